/*
 * Adapts many unrelated callback interfaces onto one final class. Each method casts the shared
 * `target` field to the type it needs, so only the methods that match the object a constructor
 * stored will work. `kind` tags which variant was built, and `toString` reads it. The Matroska
 * methods share state on one extractor: `startElement` creates `currentTrack` and per-block state
 * that `applyElementLong` and `readBinaryElement` then fill. The session methods `checkForeground`
 * and `onSessionCheck` both end in `startSession`, which owns the session id and the pending flag.
 */
package app.dispatch;

import mediacommon.Assertions;
import mediacommon.LongList;
import mediacommon.OutputConsumer;
import mediacommon.ParsableByteArray;
import mediacommon.StringHelper;

import errors.ParserError;
import errors.DecoderFactory;
import errors.OverlayLauncher;
import errors.ReadError;
import errors.SourceError;
import errors.StreamError;

import recycler.LayoutHost;
import recycler.ItemLayoutParams;
import recycler.DecorationHost;

import video.RenderTask;
import video.FrameCallback;
import video.VideoRenderer;

import android.app.ActivityManager;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbhw;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzdhk;
import com.google.android.gms.internal.ads.zzgkr;
import com.google.android.gms.internal.ads.zzgks;
import com.google.android.gms.internal.ads.zzguf;

import measurement.ParseState;
import measurement.CharEncoder;
import measurement.EventTracker;
import measurement.AppLogger;
import measurement.SessionState;
import app.media.ClockHost;
import app.media.HandlerTimer;

import transport.StreamController;
import transport.ResultListener;
import transport.EventCallback;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import app.client.AdsSettings;

import mediacore.ColorInfo;
import mediacore.MediaConstants;
import mediacore.ParserException;

import app.subtitle.SubtitleDecoder;
import subtitle.SubtitleOptions;
import subtitle.SubtitleResult;

import content.ContentCompat;

import mediacodec.BufferEnqueuer;

import metrics.Counter;

import matroska.MatroskaExtractor;
import matroska.Track;
import matroska.VarintReader;

import collection.ArrayMap;

import drm.DrmError;
import drm.Listener;

import crypto.CryptoConfig;
import crypto.SampleData;

import playback.OverlayHolder;
import playback.VideoEventDispatcher;

import app.extractor.ConstantSeekMap;
import extractor.CryptoData;
import app.extractor.ExtractorInput;

import text.Cue;
import text.MutableCue;

import webvtt.CueBuilder;
import webvtt.VttParser;

import base.Encodings;

import tasks.EventRunnable;

import timing.Clock;

import checks.Preconditions;

import paths.ResourcePath;

import bitflags.FlagSetBuilder;

import wrap.ObjectWrapper;

import adlog.AdLog;

import adload.AdLoadResult;

import http.HeadersBuilder;

import widgets.EditTextHelper;

/**
 * Every interface method is served by this one class, so a call whose interface does not match the
 * stored `target` fails with a ClassCastException rather than being rejected up front.
 */
public final class TypedDelegate implements SubtitleDecoder, ContentCompat, BufferEnqueuer, DecorationHost, FrameCallback, zzbhw, EventCallback, ResultListener, zzgks, Counter, zzguf {
    /**
     * Backing object for every forwarding method; which concrete type it holds is fixed by the
     * constructor that ran.
     */
    public Object target;
    /**
     * Variant tag; the int-only constructor uses it to pick a backing object and `toString`
     * branches on values 5 and 22.
     */
    public final int kind;
    /**
     * Stores the given object as-is with no null check, so any type-specific method fails later if
     * the object does not match.
     */
    public TypedDelegate(Object obj, int kind) { this.kind = kind; this.target = obj; }

    /**
     * Leaves `target` null and ignores `flag`, so only methods that never touch `target`
     * (constants and no-ops) can be used on this instance.
     */
    public TypedDelegate(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Decodes only a string of exactly one character (non-empty and length at most 1); "" or "ab"
     * both fall back to ParseState.UNINITIALIZED, and the result is tagged kind 14.
     */
    public static TypedDelegate ofChar(String code) {
        return new TypedDelegate(!TextUtils.isEmpty(code) && code.length() <= 1 ? CharEncoder.decode(code.charAt(0)) : ParseState.UNINITIALIZED, 14);
    }

    /**
     * Constant, independent of `kind` and `target`.
     */
    public int typeId() { return 1; }
    /**
     * Routes one integer-valued element to extractor state by its id. Ids not listed, and mapping
     * cases whose value has no match, reach `break` and change nothing. The validation cases throw
     * ParserException for any value other than the one(s) they accept.
     */
    public void applyElementLong(int id, long value) throws ParserException {
        MatroskaExtractor st = (MatroskaExtractor) target;
        // Fails fast with NullPointerException when this instance was built without an extractor.
        Objects.requireNonNull(st);
        switch (id) {
            default: break;
            // assertInTrackEntry guards every write to `currentTrack`; that object is created by
            // startElement id 174, so these ids are only valid inside a track entry.
            case 131: st.assertInTrackEntry(id); st.currentTrack.type = (int) value; return;
            case 136: st.assertInTrackEntry(id); st.currentTrack.flagDefault = value == 1L; return;
            // Converted to microseconds here; readBinaryElement resets this to TIME_UNSET at the
            // start of every block, so it only applies to the block that follows.
            case 155: st.blockDurationUs = st.scaleTimecodeToUs(value); return;
            case 159: st.assertInTrackEntry(id); st.currentTrack.channelCount = (int) value; return;
            case 176: st.assertInTrackEntry(id); st.currentTrack.width = (int) value; return;
            // Appends to the list created by startElement 475249515; id 241 appends the matching
            // position to a parallel list.
            case 179: st.assertInCues(id); st.cueTimesUs.add(st.scaleTimecodeToUs(value)); return;
            case 186: st.assertInTrackEntry(id); st.currentTrack.height = (int) value; return;
            case 215: st.assertInTrackEntry(id); st.currentTrack.number = (int) value; return;
            case 231: st.clusterTimecodeUs = st.scaleTimecodeToUs(value); return;
            case 238: st.blockAdditionalId = (int) value; return;
            // Keeps only the first position seen per cue point: a second position before
            // startElement 187 clears the flag is silently dropped, so the two lists stay the same
            // length.
            case 241: if (!st.seenClusterPositionForCuePoint) { st.assertInCues(id); st.cueClusterPositions.add(value); st.seenClusterPositionForCuePoint = true; } return;
            // The element's presence alone sets the flag and its value is ignored; startElement
            // 160 clears it for each new group.
            case 251: st.blockHasReferenceBlock = true; return;
            case 16871: st.assertInTrackEntry(id); st.currentTrack.blockAddIdType = (int) value; return;
            // Validation only: the accepted value leaves state untouched via `break`, anything
            // else aborts parsing.
            case 16980: if (value != 3L) throw ParserException.create(null, "ContentCompAlgo " + value + " not supported"); break;
            case 17029:
                // Two versions are accepted here, 1 and 2; any other value, including 0, is
                // rejected.
                if (value < 1L || value > 2L) throw ParserException.create(null, "DocTypeReadVersion " + value + " not supported");
                break;
            case 17143: if (value != 1L) throw ParserException.create(null, "EBMLReadVersion " + value + " not supported"); break;
            case 18401: if (value != 5L) throw ParserException.create(null, "ContentEncAlgo " + value + " not supported"); break;
            case 18408: if (value != 1L) throw ParserException.create(null, "AESSettingsCipherMode " + value + " not supported"); break;
            case 20529: if (value != 0L) throw ParserException.create(null, "ContentEncodingOrder " + value + " not supported"); break;
            case 20530: if (value != 1L) throw ParserException.create(null, "ContentEncodingScope " + value + " not supported"); break;
            // The stored value is relative to the segment's content start, so it is made absolute,
            // e.g. 100 plus a segment content position of 4000 gives 4100.
            case 21420: st.seekEntryPosition = value + st.segmentContentPosition; return;
            case 21432:
                // Remaps the raw mode: 0→0, 1→2, 3→1, 15→3. Any other value leaves stereoMode at
                // the -1 default set by startElement.
                int mode = (int) value;
                st.assertInTrackEntry(id);
                Track r = st.currentTrack;
                if (mode == 0) { r.stereoMode = 0; return; }
                if (mode == 1) { r.stereoMode = 2; return; }
                if (mode == 3) { r.stereoMode = 1; return; }
                if (mode == 15) { r.stereoMode = 3; return; }
                break;
            case 21680: st.assertInTrackEntry(id); st.currentTrack.displayWidth = (int) value; return;
            case 21682: st.assertInTrackEntry(id); st.currentTrack.displayUnit = (int) value; return;
            case 21690: st.assertInTrackEntry(id); st.currentTrack.displayHeight = (int) value; return;
            case 21930:
                st.assertInTrackEntry(id);
                st.currentTrack.flagForced = value == 1L;
                return;
            // Bits per channel also marks the track as carrying color information.
            case 21938: st.assertInTrackEntry(id); Track r3 = st.currentTrack; r3.hasColorInfo = true; r3.bitsPerChannel = (int) value; return;
            case 21945:
                st.assertInTrackEntry(id);
                // Swaps the raw codes: 1 becomes 2 and 2 becomes 1; other values keep the -1
                // default.
                int range = (int) value;
                Track r4 = st.currentTrack;
                if (range == 1) { r4.colorRange = 2; return; }
                if (range == 2) { r4.colorRange = 1; return; }
                break;
            case 21946:
                st.assertInTrackEntry(id);
                // transferFromIso yields -1 for codes it does not map, and then the previous
                // colorTransfer is kept.
                int transfer = ColorInfo.transferFromIso((int) value);
                if (transfer != -1) { st.currentTrack.colorTransfer = transfer; return; }
                break;
            case 21947:
                st.assertInTrackEntry(id);
                // hasColorInfo is set before the lookup, so it becomes true even when the color
                // space code is not mapped.
                st.currentTrack.hasColorInfo = true;
                int colorSpace = ColorInfo.colorSpaceFromIso((int) value);
                if (colorSpace != -1) { st.currentTrack.colorSpace = colorSpace; return; }
                break;
            case 21948: st.assertInTrackEntry(id); st.currentTrack.maxContentLuminance = (int) value; return;
            case 21949: st.assertInTrackEntry(id); st.currentTrack.maxFrameAverageLuminance = (int) value; return;
            case 21998: st.assertInTrackEntry(id); st.currentTrack.maxBlockAdditionId = (int) value; return;
            // Kept in nanoseconds as given, unlike block timecodes, which go through
            // scaleTimecodeToUs.
            case 22186: st.assertInTrackEntry(id); st.currentTrack.codecDelayNs = value; return;
            case 22203: st.assertInTrackEntry(id); st.currentTrack.seekPreRollNs = value; return;
            case 25188: st.assertInTrackEntry(id); st.currentTrack.audioBitDepth = (int) value; return;
            case 30114: st.blockGroupDiscardPaddingNs = value; return;
            case 30321:
                st.assertInTrackEntry(id);
                int projection = (int) value;
                Track r5 = st.currentTrack;
                // Values 0 to 3 are copied directly; anything else leaves projectionType at the -1
                // default.
                if (projection == 0) { r5.projectionType = 0; return; }
                if (projection == 1) { r5.projectionType = 1; return; }
                if (projection == 2) { r5.projectionType = 2; return; }
                if (projection == 3) { r5.projectionType = 3; return; }
                break;
            // Narrowed to int; readBinaryElement uses it to space laced samples, dividing by 1000
            // to get microseconds.
            case 2352003: st.assertInTrackEntry(id); st.currentTrack.defaultSampleDurationNs = (int) value; return;
            // Stored on the extractor as given, with no range check.
            case 2807729: st.timecodeScale = value; return;
        }
    }

    /**
     * Hands out the stored next job id and advances it. The class-level lock serializes callers
     * across all instances. Example: stored 5 with max 10 returns 5 and stores 6. Stored 11 with
     * max 10 first stores 12, then overwrites it with 1 and returns 0.
     */
    public int allocateJobId(int maxJobSchedulerId) {
        int jobId;
        synchronized (TypedDelegate.class) {
            WorkDatabase db = (WorkDatabase) target;
            // The read-modify-write runs between db.c() and db.h(), with db.f() in the finally
            // block so it runs even if the read or write throws.
            db.c();
            int nextJobId;
            try {
                Long storedId = db.j().getLongValue("next_job_scheduler_id");
                // Starts at 0 so that the out-of-range path returns 0.
                jobId = 0;
                // A missing preference counts as 0.
                nextJobId = storedId != null ? storedId.intValue() : 0;
                // Wraps to 0 instead of overflowing, e.g. a stored Integer.MAX_VALUE saves 0 as
                // the next id.
                int incremented = nextJobId == Integer.MAX_VALUE ? 0 : nextJobId + 1;
                db.j().insertPreference(new workmodel.Preference("next_job_scheduler_id", incremented));
                db.h();
            } finally {
                db.f();
            }
            // This check runs after db.f(), so the reset write below sits outside the try block.
            if (nextJobId >= 0 && nextJobId <= maxJobSchedulerId) {
                jobId = nextJobId;
            } else {
                db.j().insertPreference(new workmodel.Preference("next_job_scheduler_id", 1));
            }
        }
        return jobId;
    }

    /**
     * Rejects a key only when MediaMetadataCompat.d lists it with a type other than 2; keys absent
     * from that map are accepted unchecked.
     */
    public void putBitmap(String key, Bitmap bitmap) {
        ArrayMap<String, Integer> arrayMap = MediaMetadataCompat.d;
        if (arrayMap.containsKey(key) && arrayMap.get(key) != 2) {
            throw new IllegalArgumentException(StringHelper.concat("The ", key, " key cannot be used to put a Bitmap"));
        }
        ((Bundle) target).putParcelable(key, bitmap);
    }

    /**
     * Same guard as putBitmap, but the expected type value is 0.
     */
    public void putLong(String key, long value) {
        ArrayMap<String, Integer> arrayMap = MediaMetadataCompat.d;
        if (arrayMap.containsKey(key) && arrayMap.get(key) != 0) {
            throw new IllegalArgumentException(StringHelper.concat("The ", key, " key cannot be used to put a long"));
        }
        ((Bundle) target).putLong(key, value);
    }

    /**
     * Same guard with expected type 1; the value is stored with putCharSequence, so it is read
     * back as a CharSequence.
     */
    public void putString(String key, String value) {
        ArrayMap<String, Integer> arrayMap = MediaMetadataCompat.d;
        if (arrayMap.containsKey(key) && arrayMap.get(key) != 1) {
            throw new IllegalArgumentException(StringHelper.concat("The ", key, " key cannot be used to put a String"));
        }
        ((Bundle) target).putCharSequence(key, value);
    }

    public void attachListener(Listener listener) {}

    /**
     * The view at the index may be null; then only removeViewAt runs. Otherwise RecyclerView.H is
     * called on it and its animation is cleared before removal.
     */
    public void removeChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) target;
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            RecyclerView.H(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    /**
     * Constant false for every key.
     */
    public boolean containsKey(String key) { return false; }
    /**
     * value1 and value2 carry the element's content position and size, used only by the segment
     * case. Requires extractorOutput to be set already, since the Assertions check throws before
     * any element is handled.
     */
    public void startElement(int id, long value1, long value2) throws ParserException {
        MatroskaExtractor st = (MatroskaExtractor) target;
        Assertions.checkNotNull(st.extractorOutput);
        switch (id) {
            default:
                return;
            // Resets the per-group flags that applyElementLong 251 and 30114 set, so they do not
            // leak into the next group.
            case 160:
                st.blockHasReferenceBlock = false;
                st.blockGroupDiscardPaddingNs = 0L;
                return;
            case 174:
                // Builds a track with defaults that later elements may override; -1 marks "not
                // given" for sizes, color and projection fields. The numeric defaults (1000, 200,
                // 1 channel, 8000) and "eng" apply when the file omits those elements. Any
                // previous currentTrack is replaced.
                Track track = new Track();
                track.width = -1;
                track.height = -1;
                track.bitsPerChannel = -1;
                track.displayWidth = -1;
                track.displayHeight = -1;
                track.displayUnit = 0;
                track.projectionType = -1;
                track.projectionPoseYaw = 0.0f;
                track.projectionPosePitch = 0.0f;
                track.projectionPoseRoll = 0.0f;
                track.projectionData = null;
                track.stereoMode = -1;
                track.hasColorInfo = false;
                track.colorSpace = -1;
                track.colorTransfer = -1;
                track.colorRange = -1;
                track.maxContentLuminance = 1000;
                track.maxFrameAverageLuminance = 200;
                track.primaryRChromaticityX = -1.0f;
                track.primaryRChromaticityY = -1.0f;
                track.primaryGChromaticityX = -1.0f;
                track.primaryGChromaticityY = -1.0f;
                track.primaryBChromaticityX = -1.0f;
                track.primaryBChromaticityY = -1.0f;
                track.whitePointChromaticityX = -1.0f;
                track.whitePointChromaticityY = -1.0f;
                track.maxMasteringLuminance = -1.0f;
                track.minMasteringLuminance = -1.0f;
                track.channelCount = 1;
                track.audioBitDepth = -1;
                track.sampleRate = 8000;
                track.codecDelayNs = 0L;
                track.seekPreRollNs = 0L;
                track.flagDefault = true;
                track.language = "eng";
                st.currentTrack = track;
                return;
            case 187:
                // Re-arms applyElementLong 241 so it accepts one cluster position for this cue
                // point.
                st.seenClusterPositionForCuePoint = false;
                return;
            case 19899:
                // -1 means no seek entry id or position has been read yet for this entry.
                st.seekEntryId = -1;
                st.seekEntryPosition = -1L;
                return;
            case 20533:
                st.assertInTrackEntry(id);
                st.currentTrack.hasContentEncryption = true;
                return;
            case 21968:
                st.assertInTrackEntry(id);
                st.currentTrack.hasColorInfo = true;
                return;
            case 408125543:
                // Allows re-entering the same segment, e.g. after seeking back, but throws when a
                // segment starts at a different content position.
                if (st.segmentContentPosition != -1 && st.segmentContentPosition != value1) {
                    throw ParserException.create(null, "Multiple Segment elements not supported");
                }
                st.segmentContentPosition = value1;
                st.segmentContentSize = value2;
                return;
            case 475249515:
                // Fresh lists drop any cue data from an earlier cues element.
                st.cueTimesUs = new LongList(0);
                st.cueClusterPositions = new LongList(0);
                return;
            case 524531317:
                // The seek map is sent at most once. When seeking for cues is enabled and the cues
                // position is known, it only sets seekForCues and returns without sending.
                // Otherwise a constant seek map over durationUs goes out and sentSeekMap blocks
                // any repeat.
                if (!st.sentSeekMap) {
                    if (st.seekForCuesEnabled && st.cuesContentPosition != -1) {
                        st.seekForCues = true;
                        return;
                    } else {
                        st.extractorOutput.seekMap(new ConstantSeekMap(st.durationUs));
                        st.sentSeekMap = true;
                    }
                }
                return;
        }
    }

    public void setActive(boolean active) {
        StreamController controller = (StreamController) target;
        // Reports the in-use change for the controller's delayed transport specifically, passing
        // the flag straight through.
        controller.inUseAggregator.updateInUse(controller.delayedTransport, active);
    }

    /**
     * Must run on the worker. If the session has expired at the current wall-clock time, it marks
     * a new session as pending, but starts it only when the process importance is foreground.
     * Otherwise pending stays true, so the next onSessionCheck starts the session.
     */
    public void checkForeground() {
        HandlerTimer timer = (HandlerTimer) target;
        timer.assertOnWorker();
        ClockHost host = timer.host;
        SessionState state = host.sessionState;
        ClockHost.checkState(state);
        Clock clock = host.clock;
        // getClass on a null clock throws, which makes this a null check; the time itself comes
        // from System.currentTimeMillis.
        clock.getClass();
        long nowMs = System.currentTimeMillis();
        if (state.isExpired(nowMs)) {
            SessionState state2 = host.sessionState;
            ClockHost.checkState(state2);
            state2.pendingSession.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                AppLogger logger = host.logger;
                ClockHost.checkLogger(logger);
                logger.debug.log("Detected application was in foreground");
                clock.getClass();
                // A fresh timestamp is taken, so the session start reflects the moment foreground
                // was confirmed.
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Expiry is judged against `timestampMs` before lastActivity is updated, so the previous
     * activity time decides. An expired session sets pending and resets the identity id. A pending
     * flag set earlier by checkForeground also leads to startSession here.
     */
    public void onSessionCheck(long timestampMs) {
        HandlerTimer timer = (HandlerTimer) target;
        timer.assertOnWorker();
        timer.assertReady();
        ClockHost host = timer.host;
        SessionState state = host.sessionState;
        ClockHost.checkState(state);
        boolean expired = state.isExpired(timestampMs);
        SessionState state2 = host.sessionState;
        if (expired) {
            ClockHost.checkState(state2);
            state2.pendingSession.set(true);
            host.identity().resetId();
        }
        ClockHost.checkState(state2);
        // Recorded whether or not the session expired, so each check extends the activity window.
        state2.lastActivity.set(timestampMs);
        if (state2.pendingSession.get()) startSession(timestampMs);
    }

    /**
     * Does nothing unless the host is enabled. The session id is the timestamp in whole seconds,
     * e.g. 12345678 ms gives 12345. It is stored both as a user property and in state, pending is
     * cleared, a "_s" event carries the id, and a "_ssr" event follows only when a referrer is
     * stored.
     */
    public void startSession(long timestampMs) {
        HandlerTimer timer = (HandlerTimer) target;
        timer.assertOnWorker();
        ClockHost host = timer.host;
        if (host.isEnabled()) {
            SessionState state = host.sessionState;
            ClockHost.checkState(state);
            state.lastActivity.set(timestampMs);
            host.clock.getClass();
            // Used only for the log line; the session id comes from `timestampMs`, not from this
            // value.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AppLogger logger = host.logger;
            ClockHost.checkLogger(logger);
            logger.debug.logValue("Session started, time", elapsedRealtime);
            long sessionId = timestampMs / 1000;
            EventTracker eventTracker = host.tracker;
            ClockHost.checkTracker(eventTracker);
            eventTracker.setUserProperty(timestampMs, sessionId, "auto", "_sid");
            ClockHost.checkState(state);
            state.sessionId.set(sessionId);
            // Cleared only here, so a session that could not start (host disabled) stays pending.
            state.pendingSession.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            ClockHost.checkTracker(eventTracker);
            eventTracker.logEvent("auto", "_s", bundle, timestampMs);
            String referrer = state.referrer.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", referrer);
                ClockHost.checkTracker(eventTracker);
                eventTracker.logEvent("auto", "_ssr", bundle2, timestampMs);
            }
        }
    }

    @Override
    public void queueSecureInputBuffer(int index, SampleData sampleData, long presentationTimeUs, int type) {
        MediaCodec.CryptoInfo cryptoInfo = sampleData.frameworkInfo;
        MediaCodec mediaCodec = (MediaCodec) target;
        mediaCodec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, type);
    }
    @Override
    public void onFirstFrameRendered() {
        VideoRenderer videoRenderer = (VideoRenderer) target;
        Assertions.checkNotNull(videoRenderer.displaySurface);
        Surface surface = videoRenderer.displaySurface;
        VideoEventDispatcher dispatcher = videoRenderer.eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new RenderTask(dispatcher, surface, elapsedRealtime));
        }
        videoRenderer.renderedFirstFrame = true;
    }
    @Override public void setParameters(Bundle bundle) { 
        ((MediaCodec) target).setParameters(bundle); 
    }
    @Override
    public int getFlags() {
        return ((ContentInfo) target).getFlags();
    }
    @Override 
    public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) { 
        ((MediaCodec) target).queueInputBuffer(index, 0, size, presentationTimeUs, flags); 
    }
    @Override
    public ClipData getClip() {
        return ((ContentInfo) target).getClip();
    }
    @Override 
    public void flush() {}

    @Override
    public int getChildStart(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((LayoutHost) target).getClass();
        return view.getTop() - layoutParams.decorInsets.top - layoutParams.topMargin;
    }
    @Override
    public void increment() { AtomicLong atomic = (AtomicLong) target; atomic.getAndAdd(1L); }
    @Override
    public int getParentStart() { return ((LayoutHost) target).getPaddingTop(); }
    @Override
    public int getParentEnd() {
        LayoutHost layoutHost = (LayoutHost) target;
        // Usable area ends above the bottom padding, e.g. height 800 with padding 16 gives 784.
        return layoutHost.height - layoutHost.getPaddingBottom();
    }
    @Override
    public void onFrameDropped() { ((VideoRenderer) target).updateDroppedBufferCounters(0, 1); }

    // Reads the vttc boxes of an MP4-embedded WebVTT sample into cues.
    @Override
    public void parse(byte[] data, int offset, int length, SubtitleOptions subtitleOptions, OutputConsumer outputConsumer) {
        // Needs the ParsableByteArray backing object, which the int constructor provides by
        // default. The limit is set to offset+length, so bytes past the sample are ignored.
        ParsableByteArray parsableByteArray = (ParsableByteArray) target;
        parsableByteArray.resetWithData(offset + length, data);
        parsableByteArray.setPosition(offset);
        ArrayList arrayList = new ArrayList();
        // Each top-level box starts with an 8-byte header of size then type; boxes of any other
        // type are skipped whole.
        while (parsableByteArray.bytesLeft() > 0) {
            Assertions.checkCondition("Incomplete Mp4Webvtt Top Level box header found.", parsableByteArray.bytesLeft() >= 8);
            int boxSize = parsableByteArray.readInt();
            if (parsableByteArray.readInt() == 1987343459) {
                // Bytes of child boxes left inside this box after its own header.
                int remaining = boxSize - 8;
                CharSequence cueText = null;
                MutableCue mutableCue = null;
                while (remaining > 0) {
                    Assertions.checkCondition("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = parsableByteArray.readInt();
                    int childType = parsableByteArray.readInt();
                    int payloadSize = childSize - 8;
                    // A child must be at least 8 bytes long and fit both in the parent and in the
                    // buffer; otherwise parsing fails.
                    Assertions.checkCondition("Invalid vtt cue box size found.", payloadSize >= 0 && payloadSize <= remaining - 8 && payloadSize <= parsableByteArray.bytesLeft());
                    // Decoded as UTF-8 from the current position before the skip advances past it.
                    String payload = new String(parsableByteArray.data, parsableByteArray.position, payloadSize, Encodings.UTF_8);
                    parsableByteArray.skipBytes(payloadSize);
                    remaining = (remaining - 8) - payloadSize;
                    // One child type supplies cue settings and the other the text; a later child
                    // of the same type replaces an earlier one, and other types are consumed and
                    // ignored.
                    if (childType == 1937011815) {
                        CueBuilder cueBuilder = new CueBuilder();
                        VttParser.parseSettings(payload, cueBuilder);
                        mutableCue = cueBuilder.toMutableCue();
                    } else if (childType == 1885436268) {
                        cueText = VttParser.parseText(null, payload.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A box with no text child still yields a cue, with empty text.
                if (cueText == null) {
                    cueText = "";
                }
                Cue cue;
                // Without a settings child the cue gets default CueBuilder settings.
                if (mutableCue != null) {
                    mutableCue.text = cueText;
                    cue = mutableCue.build();
                } else {
                    CueBuilder cueBuilder = new CueBuilder();
                    cueBuilder.text = cueText;
                    cue = cueBuilder.toMutableCue().build();
                }
                arrayList.add(cue);
            } else {
                // Skips the payload; the 8 header bytes were already consumed.
                parsableByteArray.skipBytes(boxSize - 8);
            }
        }
        // Emits exactly one result per call, even with no cues, and leaves both time fields as
        // TIME_UNSET.
        outputConsumer.accept(new SubtitleResult(arrayList, MediaConstants.TIME_UNSET, MediaConstants.TIME_UNSET));
    }
    @Override 
    public void awaitQueueing() {}
    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) target;
    }
    @Override
    public View getChildAt(int index) {
        return ((LayoutHost) target).getChildAt(index);
    }
    @Override
    public int getCueReplacementBehavior() { return 2; }
    @Override
    public int getSource() {
        return ((ContentInfo) target).getSource();
    }
    @Override
    public int getChildEnd(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((LayoutHost) target).getClass();
        return view.getBottom() + layoutParams.decorInsets.bottom + layoutParams.bottomMargin;
    }

    @Override
    public void shutdown() {}
    @Override 
    public void start() {}

    public void detachListener(Listener listener) {}

    /**
     * The path must have an odd segment count, e.g. "a/b/c" gives collection id "c" and parent
     * "a/b". Parents are grouped per id in the HashMap backing object. Returns true only when the
     * parent was not already recorded.
     */
    public boolean addCollectionParent(ResourcePath path) {
        Preconditions.checkArgument("Expected a collection path.", path.segments.size() % 2 == 1);
        String collectionId = path.lastSegment();
        ResourcePath parent = path.popLast();
        HashMap index = (HashMap) target;
        HashSet parents = (HashSet) index.get(collectionId);
        if (parents == null) {
            parents = new HashSet<>();
            index.put(collectionId, parents);
        }
        return parents.add(parent);
    }

    /**
     * Adds the flag only when the condition holds; otherwise it only null-checks the builder.
     */
    public void addIf(int flag, boolean condition) {
        FlagSetBuilder builder = (FlagSetBuilder) target;
        if (condition) {
            builder.add(flag);
            return;
        }
        Objects.requireNonNull(builder);
    }

    /**
     * For block ids 161 and 163, blockState records progress: 0 needs the track number, 1 needs
     * the header, and 2 means samples are being written. A call that starts again in the same
     * block skips the steps already done. The other ids read or skip one payload, and unknown ids
     * throw.
     */
    public void readBinaryElement(int id, int contentSize, ExtractorInput input) throws ParserError, ReadError, SourceError, StreamError, DecoderFactory, OverlayLauncher, EOFException, ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) target;
        SparseArray<Track> tracks = extractor.tracks;
        if (id == 161 || id == 163) {
            ParsableByteArray scratch = extractor.scratch;
            // The track number is a varint of at most 8 bytes; its byte length is kept so later
            // size arithmetic can subtract it.
            if (extractor.blockState == 0) {
                VarintReader varintReader = extractor.varintReader;
                extractor.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                extractor.blockTrackNumberLength = varintReader.lastLength;
                extractor.blockDurationUs = MediaConstants.TIME_UNSET;
                extractor.blockState = 1;
                scratch.reset(0);
            }
            Track track = tracks.get(extractor.blockTrackNumber);
            // Blocks for unregistered tracks are skipped entirely and the state returns to 0.
            if (track == null) {
                input.skipFully(contentSize - extractor.blockTrackNumberLength);
                extractor.blockState = 0;
                return;
            }
            Objects.requireNonNull(track.output);
            if (extractor.blockState == 1) {
                // Three header bytes: a 16-bit relative timecode and a flags byte.
                extractor.readScratch(input, 3);
                // 0: no lacing, 1: Xiph lacing, 2: fixed-size lacing, 3: EBML lacing
                int lacing = (scratch.data[2] & 6) >> 1;
                if (lacing == 0) {
                    // A single sample fills the rest of the block, e.g. contentSize 100 with a
                    // 1-byte track number gives 96.
                    extractor.blockSampleCount = 1;
                    int[] sizes = extractor.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        // Grows by doubling or to the needed count; old contents are not copied
                        // because every size is rewritten below.
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    extractor.blockSampleSizes = sizes;
                    sizes[0] = contentSize - extractor.blockTrackNumberLength - 3;
                } else {
                    extractor.readScratch(input, 4);
                    // The fourth byte stores the sample count minus one, e.g. 2 means 3 samples.
                    int sampleCount = (scratch.data[3] & 0xff) + 1;
                    extractor.blockSampleCount = sampleCount;
                    int[] sizes = extractor.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    extractor.blockSampleSizes = sizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Each size but the last is a run of bytes summed until one below 255,
                            // e.g. 255 then 10 gives 265.
                            int sampleIndex = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                extractor.blockSampleSizes[sampleIndex] = 0;
                                while (true) {
                                    int nextHeaderSize = headerSize + 1;
                                    extractor.readScratch(input, nextHeaderSize);
                                    int byteValue = scratch.data[headerSize] & 0xff;
                                    int sampleSize = extractor.blockSampleSizes[sampleIndex] += byteValue;
                                    if (byteValue != 255) {
                                        totalSize += sampleSize;
                                        sampleIndex++;
                                        headerSize = nextHeaderSize;
                                        break;
                                    }
                                    headerSize = nextHeaderSize;
                                }
                            }
                            // The last sample takes what remains, e.g. contentSize 300, a 1-byte
                            // track number, header 6 and earlier sizes 265 give 28.
                            extractor.blockSampleSizes[lastIndex] = contentSize - extractor.blockTrackNumberLength - headerSize - totalSize;
                        } else {
                            if (lacing != 3) {
                                throw ParserException.create(null, "Unexpected lacing value: " + lacing);
                            }
                            // Each size except the last is a varint whose leading 1-bit position
                            // gives the number of extra bytes.
                            int sampleIndex = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                extractor.blockSampleSizes[sampleIndex] = 0;
                                int readPosition = headerSize + 1;
                                extractor.readScratch(input, readPosition);
                                // A zero first byte has no marker bit, so the varint length cannot
                                // be known.
                                if (scratch.data[headerSize] == 0) {
                                    throw ParserException.create(null, "No valid varint length mask found");
                                }
                                int extraBytes = 0;
                                int readEnd;
                                long value;
                                while (true) {
                                    if (extraBytes >= 8) {
                                        value = 0L;
                                        readEnd = readPosition;
                                        break;
                                    }
                                    // Scans from the top bit for the marker, e.g. 0x81 has no
                                    // extra bytes and value 1, while 0x40 0x05 has one extra byte
                                    // and value 5.
                                    int mask = 1 << 7 - extraBytes;
                                    if ((scratch.data[headerSize] & mask) == 0) {
                                        extraBytes++;
                                        continue;
                                    }
                                    readEnd = readPosition + extraBytes;
                                    extractor.readScratch(input, readEnd);
                                    // Drops the marker bit, then appends each extra byte
                                    // big-endian.
                                    value = scratch.data[headerSize] & 0xff & ~mask;
                                    for (; readPosition < readEnd; readPosition++) {
                                        value = value << 8 | scratch.data[readPosition] & 0xff;
                                    }
                                    // Sizes after the first are signed differences to the previous size.
                                    if (sampleIndex > 0) {
                                        // Removes the bias to get a signed difference, e.g. a
                                        // one-byte 0xC0 gives 64 − 63 = 1 and 0xBF gives 0.
                                        value -= (1L << extraBytes * 7 + 6) - 1L;
                                    }
                                    break;
                                }
                                // Checked before the int cast, so a huge varint fails instead of
                                // wrapping.
                                if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
                                    throw ParserException.create(null, "EBML lacing sample size out of range.");
                                }
                                int sampleSize = (int) value;
                                int[] sampleSizes = extractor.blockSampleSizes;
                                if (sampleIndex != 0) {
                                    // Turns the difference into an absolute size by adding the
                                    // previous sample's size.
                                    sampleSize += sampleSizes[sampleIndex - 1];
                                }
                                sampleSizes[sampleIndex] = sampleSize;
                                totalSize += sampleSize;
                                sampleIndex++;
                                headerSize = readEnd;
                            }
                            extractor.blockSampleSizes[lastIndex] = contentSize - extractor.blockTrackNumberLength - headerSize - totalSize;
                        }
                    } else {
                        // All samples get the same size by integer division, e.g. (100 − 1 − 4) /
                        // 3 gives 31 each.
                        int lacedSize = contentSize - extractor.blockTrackNumberLength - 4;
                        int count = extractor.blockSampleCount;
                        Arrays.fill(sizes, 0, count, lacedSize / count);
                    }
                }
                // data[0] is a signed byte, so the timecode is a signed 16-bit offset from the
                // cluster timecode, e.g. 0xFF 0xFE gives -2.
                int timecode = scratch.data[0] << 8 | scratch.data[1] & 0xff;
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode) + extractor.clusterTimecodeUs;
                // Flag value 1 applies to every sample of a track whose type is 2, and for id 163
                // also when the flags byte's top bit is set; otherwise 0.
                extractor.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                extractor.blockState = 2;
                extractor.blockSampleIndex = 0;
            }
            // Every sample is written and committed at once, spaced by the default duration, e.g.
            // index 2 at 20000000 ns adds 40000 µs. The state then returns to 0.
            if (id == 163) {
                while (true) {
                    int sampleIndex = extractor.blockSampleIndex;
                    if (sampleIndex >= extractor.blockSampleCount) {
                        break;
                    }
                    int written = extractor.writeSampleData(input, track, extractor.blockSampleSizes[sampleIndex], false);
                    extractor.commitSampleToOutput(track, extractor.blockTimeUs + extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000, extractor.blockFlags, written, 0);
                    extractor.blockSampleIndex++;
                }
                extractor.blockState = 0;
                return;
            }
            // For id 161 the samples are written with the final argument true but not committed
            // here. The returned byte counts replace the stored sizes, and blockState stays 2 for
            // the id 165 handling.
            while (true) {
                int sampleIndex = extractor.blockSampleIndex;
                if (sampleIndex >= extractor.blockSampleCount) {
                    return;
                }
                int[] sampleSizes = extractor.blockSampleSizes;
                sampleSizes[sampleIndex] = extractor.writeSampleData(input, track, sampleSizes[sampleIndex], true);
                extractor.blockSampleIndex++;
            }
        }
        if (id != 165) {
            if (id != 16877) {
                if (id != 16981) {
                    if (id != 18402) {
                        if (id != 21419) {
                            if (id != 25506) {
                                if (id != 30322) {
                                    throw ParserException.create(null, "Unexpected id: " + id);
                                }
                                extractor.assertInTrackEntry(id);
                                // Each of these branches reads exactly contentSize bytes into a
                                // new array on the current track.
                                input.readFully(extractor.currentTrack.projectionData = new byte[contentSize], 0, contentSize, false);
                                return;
                            }
                            extractor.assertInTrackEntry(id);
                            input.readFully(extractor.currentTrack.codecPrivate = new byte[contentSize], 0, contentSize, false);
                            return;
                        }
                        ParsableByteArray seekEntryIdBytes = extractor.seekEntryIdBytes;
                        // Right-aligns the id bytes in a zeroed 4-byte buffer and reads them
                        // unsigned, e.g. two bytes 0x12 0x34 give 0x1234.
                        Arrays.fill(seekEntryIdBytes.data, (byte) 0);
                        input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize, false);
                        seekEntryIdBytes.setPosition(0);
                        extractor.seekEntryId = (int) seekEntryIdBytes.readUnsignedInt();
                        return;
                    }
                    // The key id is read before the track-entry check.
                    byte[] keyId = new byte[contentSize];
                    input.readFully(keyId, 0, contentSize, false);
                    extractor.assertInTrackEntry(id);
                    extractor.currentTrack.cryptoData = new CryptoData(1, keyId, 0, 0);
                    return;
                }
                extractor.assertInTrackEntry(id);
                input.readFully(extractor.currentTrack.sampleStrippedBytes = new byte[contentSize], 0, contentSize, false);
                return;
            }
            extractor.assertInTrackEntry(id);
            Track currentTrack = extractor.currentTrack;
            int blockAddIdType = currentTrack.blockAddIdType;
            // Config bytes are kept only for the two blockAddIdType values set through
            // applyElementLong 16871; any other type skips the payload.
            if (blockAddIdType != 1685485123 && blockAddIdType != 1685480259) {
                input.skipFully(contentSize);
                return;
            }
            input.readFully(currentTrack.dolbyVisionConfigBytes = new byte[contentSize], 0, contentSize, false);
            return;
        }
        // Handled only while a block is being written (state 2); in any other state the method
        // returns without reading or skipping the payload.
        if (extractor.blockState == 2) {
            Track track = tracks.get(extractor.blockTrackNumber);
            // Data is kept only when the additional id is 4 on a "V_VP9" track; everything else is
            // skipped.
            if (extractor.blockAdditionalId == 4 && "V_VP9".equals(track.codecId)) {
                ParsableByteArray additionalData = extractor.blockAdditionalData;
                additionalData.reset(contentSize);
                input.readFully(additionalData.data, 0, contentSize, false);
                return;
            }
            input.skipFully(contentSize);
            return;
        }
    }

    public CryptoConfig getCryptoConfig() {
        // Always null.
        return null;
    }

    public DrmError getError() {
        return (DrmError) target;
    }

    public UUID getSchemeUuid() {
        // Always the nil UUID, whatever the backing object.
        return MediaConstants.NIL_UUID;
    }

    /**
     * Kind 5; a null ContentInfo is rejected immediately.
     */
    public TypedDelegate(ContentInfo info) {
        this.kind = 5;
        Objects.requireNonNull(info);
        this.target = info;
    }

    public TypedDelegate(OverlayHolder holder) {
        this.kind = 24;
        Objects.requireNonNull(holder);
        this.target = holder;
    }

    public TypedDelegate(HandlerTimer timer) {
        this.kind = 15;
        Objects.requireNonNull(timer);
        this.target = timer;
    }

    /**
     * Kind 22; stores a snapshot array of the builder's names and values in alternating order,
     * which toString walks in pairs.
     */
    public TypedDelegate(HeadersBuilder builder) {
        this.kind = 22;
        List<String> values = builder.namesAndValues;
        this.target = values.toArray(new String[values.size()]);
    }

    // The backing object depends on the kind.
    public TypedDelegate(int kind) {
        this.kind = kind;
        // Kinds 4, 11, 18, 19 and 29 get a specific container. Any other kind, including 1 or 14,
        // gets a ParsableByteArray, which `parse` requires.
        switch (kind) {
            case 4:
                this.target = new SparseArray<>();
                return;
            case 11:
                this.target = new Bundle();
                return;
            case 18:
                this.target = new HashMap<>();
                return;
            case 19:
                this.target = new AtomicLong();
                return;
            case 29:
                this.target = new FlagSetBuilder();
                return;
            default:
                this.target = new ParsableByteArray();
                return;
        }
    }

    public TypedDelegate(EditText editText) {
        this.kind = 23;
        // Kind 23; the helper wraps the given EditText with the argument 4.
        this.target = new EditTextHelper(editText, 4);
    }

    public TypedDelegate(MediaMetadataCompat compat) {
        this.kind = 11;
        // Kind 11; the bundle is a new copy of compat.a, passed to t_2.O after being stored.
        Bundle bundle = new Bundle(compat.a);
        this.target = bundle;
        android.support.v4.media.session.t_2.O(bundle);
    }

    @Override
    public String toString() {
        // Kinds 5 and 22 get custom text; every other kind uses Object.toString.
        switch (kind) {
            case 5: {
                return "ContentInfoCompat{" + target + "}";
            }
            case 22: {
                StringBuilder sb = new StringBuilder();
                String[] pairs = (String[]) target;
                // Integer division drops an unpaired trailing entry, e.g. ["A","1","B"] prints
                // only "A: 1\n".
                int length = pairs.length / 2;
                for (int i = 0; i < length; i++) {
                    int nameIndex = i * 2;
                    String value = null;
                    String name = (nameIndex < 0 || nameIndex >= pairs.length) ? null : pairs[nameIndex];
                    int valueIndex = nameIndex + 1;
                    if (valueIndex >= 0 && valueIndex < pairs.length) {
                        value = pairs[valueIndex];
                    }
                    sb.append(name).append(": ").append(value).append("\n");
                }
                return sb.toString();
            }
        }
        return super.toString();
    }

    @Override
    public void zza(ImageView.ScaleType scaleType) {
        zzbim delegate = ((NativeAdView) target).b;
        if (delegate != null && scaleType != null) {
            try {
                delegate.zzdG(new ObjectWrapper(scaleType));
                return;
            } catch (RemoteException e) {
                AdLog.error("Unable to call setMediaViewImageScaleType on delegate", e);
                return;
            }
        }
    }

    @Override
    public void zzb(Object result) {
        ((zzdhk) target).zza((AdLoadResult) result);
    }

    @Override
    public void zza(Throwable error) {
        ((zzdhk) target).zzb(error.getMessage());
    }

    @Override
    public void zza(zzgkr event) {
        OverlayHolder holder = (OverlayHolder) target;
        Objects.requireNonNull(holder);
        if (!TextUtils.isEmpty(event.zzb()) && !((Boolean) AdsSettings.instance.flagReader.zzd(zzbeu.zzmy)).booleanValue()) {
            holder.sessionToken = event.zzb();
        }
        switch (event.zza()) {
            case 8152:
                zzcbv.zzf.execute(new EventRunnable(holder, "onLMDOverlayOpened", new HashMap<>(), 19));
                return;
            case 8153:
                zzcbv.zzf.execute(new EventRunnable(holder, "onLMDOverlayClicked", new HashMap<>(), 19));
                return;
            case 8155:
                zzcbv.zzf.execute(new EventRunnable(holder, "onLMDOverlayClose", new HashMap<>(), 19));
                return;
            case 8157:
                // Clears token, pending item and showing flag together, so the holder returns to
                // its idle state.
                holder.sessionToken = null;
                holder.pending = null;
                holder.showing = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                // The code is reported as a decimal string, e.g. "8160" under the key "error".
                HashMap<String, String> params = new HashMap<>();
                params.put("error", String.valueOf(event.zza()));
                zzcbv.zzf.execute(new EventRunnable(holder, "onLMDOverlayFailedToOpen", params, 19));
                return;
            default:
                return;
        }
    }

}
