/*
 * Serves several roles through one class. Fourteen shared instances differ only by a type code,
 * which picks what getValue returns. create builds a subtitle decoder for a format's MIME type.
 * supportsFormat and getCueReplacementBehavior cover the same eight MIME types as create, so all
 * three must change together. The seeker methods report an unknown offset and a constant seek map.
 * Static helpers size a sample queue and launch an ad overlay, either through the runtime's
 * overlay launcher or through an explicit activity intent.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import app.alloc.DefaultAllocator;
import app.buffer.SampleQueue;
import app.client.AdClickListener;
import app.client.AdsSettings;
import app.dispatch.TypedDelegate;
import app.dvb.DvbSubtitleDecoder;
import app.extractor.ConstantSeekMap;
import app.extractor.ExtractorInput;
import app.extractor.SeekMap;
import app.format.Format;
import app.handler.HandlerFactory;
import app.launch.AdConfig;
import app.pgs.PgsSubtitleDecoder;
import app.runtime.AdsRuntime;
import app.seek.StreamSeeker;
import app.signature.SignatureProvider;
import app.ssa.SsaDecoder;
import app.subrip.SubripDecoder;
import app.subtitle.SubtitleDecoder;
import app.subtitle.SubtitleDecoderProvider;
import app.ttml.TtmlDecoder;
import app.tx3g.Tx3gDecoder;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzbel;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzdgv;
import com.google.android.gms.internal.ads.zzdvi;
import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpr;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.internal.measurement.zzre;
import com.google.android.gms.internal.measurement.zzrn;

import java.util.List;
import java.util.Objects;

import mediacommon.StringHelper;
import mediacore.MediaConstants;

public class SubtitleDecoderFactory
    implements FlagSupplier, SignatureProvider, StreamSeeker, SubtitleDecoderProvider {
  /**
   * The TYPE_n constants are shared instances whose only state is the code passed here; type 13
   * and any code above 12 take getValue's final Boolean branch.
   */
  public static final SubtitleDecoderFactory TYPE_0 = new SubtitleDecoderFactory(0);

  public static final SubtitleDecoderFactory TYPE_1 = new SubtitleDecoderFactory(1);

  public static final SubtitleDecoderFactory TYPE_2 = new SubtitleDecoderFactory(2);

  public static final SubtitleDecoderFactory TYPE_3 = new SubtitleDecoderFactory(3);

  public static final SubtitleDecoderFactory TYPE_4 = new SubtitleDecoderFactory(4);

  public static final SubtitleDecoderFactory TYPE_5 = new SubtitleDecoderFactory(5);

  public static final SubtitleDecoderFactory TYPE_6 = new SubtitleDecoderFactory(6);

  public static final SubtitleDecoderFactory TYPE_7 = new SubtitleDecoderFactory(7);

  public static final SubtitleDecoderFactory TYPE_8 = new SubtitleDecoderFactory(8);

  public static final SubtitleDecoderFactory TYPE_9 = new SubtitleDecoderFactory(9);

  public static final SubtitleDecoderFactory TYPE_10 = new SubtitleDecoderFactory(10);

  public static final SubtitleDecoderFactory TYPE_11 = new SubtitleDecoderFactory(11);

  public static final SubtitleDecoderFactory TYPE_12 = new SubtitleDecoderFactory(12);

  public static final SubtitleDecoderFactory TYPE_13 = new SubtitleDecoderFactory(13);

  public final int type;

  public SubtitleDecoderFactory(int type) {
    this.type = type;
  }

  /**
   * For example, maxBytes 100 becomes 4096, 2000000 becomes 1048576, and 65536 is kept as is.
   */
  public static SampleQueue createSampleQueue(int maxBytes) {
    // capacity is clamped between 4 KiB and 1 MiB
    return new SampleQueue(new DefaultAllocator(), Math.min(1048576, Math.max(4096, maxBytes)));
  }

  public static final void launchAdOverlay(
      Context context, AdOverlayInfoParcel adOverlay, boolean isClientCustom, zzdvi listener) {
    // The direct path is taken only when A is 4 and c is null; any other parcel is sent through an
    // intent instead.
    if (adOverlay.A == 4 && adOverlay.c == null) {
      AdClickListener clickListener = adOverlay.b;
      if (clickListener != null) {
        clickListener.onAdClicked();
      }
      zzdgv eventListener = adOverlay.K;
      if (eventListener != null) {
        eventListener.zzdz();
      }
      // On this path d must be non-null, or the zzj call throws NullPointerException.
      Activity client = adOverlay.d.zzj();
      AdConfig adConfig = adOverlay.a;
      // The client activity replaces the caller's context only when the config exists, has
      // useActivityContext set, and the client is non-null; otherwise the given context is used.
      if (!(adConfig == null || !adConfig.useActivityContext || client == null)) {
        context = client;
      }
      AdsRuntime.instance.overlayLauncher.launch(
          context,
          adOverlay.a,
          adOverlay.y,
          adConfig != null ? adConfig.launchListener : null,
          listener,
          adOverlay.G);
      return;
    }
    // The explicit component name sends the intent to AdActivity in the caller's package context.
    Intent intent = new Intent();
    intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
    intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlay.C.d);
    intent.putExtra("shouldCallOnOverlayOpened", isClientCustom);
    zzbel<Boolean> flag = zzbeu.zzof;
    Bundle bundle = new Bundle(1);
    // The parcel is wrapped in a one-entry Bundle, and that Bundle is stored as an extra under the
    // same key.
    bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlay);
    intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    // The flag decides whether the starter also receives the listener and adOverlay.G; when it is
    // false, the activity starts without them.
    if (((Boolean) AdsSettings.instance.flagReader.zzd(flag)).booleanValue()) {
      AdsRuntime.instance.activityStarter.startActivityWithListener(
          context, intent, listener, adOverlay.G);
    } else {
      AdsRuntime.instance.activityStarter.startActivity(context, intent);
    }
  }

  @Override
  public SubtitleDecoder create(Format format) {
    String mimeType = format.sampleMimeType;
    if (mimeType != null) {
      List<byte[]> initializationData = format.initializationData;
      switch (mimeType) {
        case "text/vtt":
          return new HandlerFactory(5, (byte) 0);
        case "text/x-ssa":
          return new SsaDecoder(initializationData);
        case "application/ttml+xml":
          return new TtmlDecoder();
        case "application/x-quicktime-tx3g":
          return new Tx3gDecoder(initializationData);
        case "application/x-subrip":
          return new SubripDecoder();
        case "application/x-mp4-vtt":
          return new TypedDelegate(1);
        case "application/dvbsubs":
          return new DvbSubtitleDecoder(initializationData);
        case "application/pgs":
          // The PGS decoder is created with the argument 15.
          return new PgsSubtitleDecoder(15);
        default:
          break;
      }
    }
    throw new IllegalArgumentException(StringHelper.concat("Unsupported MIME type: ", mimeType));
  }

  @Override
  public boolean supportsFormat(Format format) {
    String mimeType = format.sampleMimeType;
    return Objects.equals(mimeType, "text/x-ssa")
        || Objects.equals(mimeType, "text/vtt")
        || Objects.equals(mimeType, "application/x-mp4-vtt")
        || Objects.equals(mimeType, "application/x-subrip")
        || Objects.equals(mimeType, "application/x-quicktime-tx3g")
        || Objects.equals(mimeType, "application/pgs")
        || Objects.equals(mimeType, "application/dvbsubs")
        || Objects.equals(mimeType, "application/ttml+xml");
  }

  @Override
  public int getCueReplacementBehavior(Format format) {
    String mimeType = format.sampleMimeType;
    if (mimeType != null) {
      switch (mimeType) {
        case "application/dvbsubs":
        case "application/pgs":
        case "application/x-mp4-vtt":
        case "application/x-quicktime-tx3g":
          return 2;
        case "text/vtt":
        case "text/x-ssa":
        case "application/x-subrip":
        case "application/ttml+xml":
          return 1;
        default:
          break;
      }
    }
    throw new IllegalArgumentException(StringHelper.concat("Unsupported MIME type: ", mimeType));
  }

  @Override
  public long getTimestampOffset(ExtractorInput extractorInput) {
    return -1;
  }

  @Override
  public SeekMap createSeekMap() {
    return new ConstantSeekMap(MediaConstants.TIME_UNSET);
  }

  @Override
  public void seek(long position) {}

  public Signature[] getSignatures(PackageManager packageManager, String packageName)
      throws PackageManager.NameNotFoundException {
    // A package that is not installed throws NameNotFoundException.
    return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
  }

  @Override
  public Object getValue() {
    if (type == 0) {
      return Integer.valueOf((int) zzpc.zzd());
    }
    if (type == 1) {
      return Integer.valueOf((int) zzpc.zzx());
    }
    if (type == 2) {
      return zzpc.zzaa();
    }
    if (type == 3) {
      return zzpc.zzk();
    }
    if (type == 4) {
      return Integer.valueOf((int) zzpc.zzW());
    }
    if (type == 5) {
      return zzpc.zzc();
    }
    if (type == 6) {
      return zzpu.zzb();
    }
    if (type == 7) {
      return zzrn.zzb();
    }
    if (type == 8) {
      return zzpr.zzc();
    }
    if (type == 9) {
      return Integer.valueOf((int) zzpc.zzam());
    }
    if (type == 10) {
      return zzqp.zzc();
    }
    if (type != 11) {
      if (type == 12) {
        return zzpc.zza();
      }
      // This branch is reached for type 13 and for any code outside 0 to 12.
      boolean enabled = zzre.zza();
      return new Boolean(enabled);
    }
    return zzow.zza();
  }
}
