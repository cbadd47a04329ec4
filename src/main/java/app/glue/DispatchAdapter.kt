/*
 * Routes many single-method callback interfaces through one class, with `target` holding the
 * object each behaviour works on and `kind` choosing the branch inside methods that serve more
 * than one use. Both values are fixed at construction and the class keeps no other state, so each
 * method casts `target` to the type its branch expects and throws ClassCastException if the
 * adapter was built with a mismatched target. Behaviours cover forwarding player events into
 * observers or metrics collectors, reflective object creation, waveform results, codec matching,
 * and transactional maintenance of an event store. It also sends gzip-compressed JSON POST
 * requests and commits input-method content into an editor.
 */
package app.glue

import analytics.EventMoment
import analytics.MetricsCollector
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import async.PendingResult
import async.Work
import audio.Waveform
import backend.Reader
import backend.Request
import bridge.Callback2
import codec.Candidate
import codec.CodecNames
import codec.Matcher
import com.google.android.gms.tasks.OnSuccessListener
import com.linc.amplituda.AmplitudaResult
import com.linc.amplituda.callback.AmplitudaErrorListener
import com.linc.amplituda.callback.AmplitudaSuccessListener
import com.linc.amplituda.exceptions.AmplitudaException
import compat.Builder
import content.InputContent
import creation.Allocator
import creation.ObjectFactory
import encoding.EncodingFailure
import events.Callback
import extras.Holder
import extras.Receiver
import futures.Completable
import futures.Completer
import json.EncoderSettings
import json.JsonContext
import logging.Logger
import mapping.RowMapper
import metrics.DropMetrics
import metrics.Reason
import net.HttpResult
import payload.Builder2
import payload.PayloadBuilder
import payload.Session
import player.DeviceDetails
import player.MediaDetails
import player.PlaybackError
import player.PlayerObserver
import player.TrackFormat
import player.TrackSet
import reflection.ReflectionHelper
import render.HandlerFactory
import scheduling.Wrapper
import signin.ResultCallback
import signin.ResultHandler
import source.LoadInfo
import source.Response
import storage.EventStore
import supply.ValueHolder
import text.CaptionGroup
import transport.Config
import views.EditorView
import wrappers.Input
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.Ref

// Shared implementation behind several small callbacks; [kind] selects which behaviour runs.
class DispatchAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    ValueHolder, Callback, ObjectFactory, Completable, Matcher,
    AmplitudaSuccessListener, AmplitudaErrorListener, HandlerSource, OnSuccessListener<Any?>, DatabaseTask {

    /**
     * Keeps only `response` as the target and fixes the kind at 9, which matches no case in
     * `invoke` and so falls into its last branch, copying the response's type into the collector's
     * `ioErrorType`; the moment, load info, error and cancel flag are not stored.
     */
    constructor(
        moment: EventMoment?,
        loadInfo: LoadInfo?,
        response: Response?,
        error: IOException?,
        canceled: Boolean
    ) : this(response, 9)

    /**
     * Drops `moment` and delegates to the primary constructor unchanged.
     */
    constructor(moment: EventMoment?, target: Any?, kind: Int) : this(target, kind)

    /**
     * Casts `context` to a player observer for kinds 2 through 6 and to a metrics collector for
     * kinds 7, 8 and any other value, so the caller must pass a context of the type matching the
     * kind the adapter was built with.
     */
    override fun invoke(context: Any) {
        when (kind) {
            2 -> (context as PlayerObserver).onDetailsChanged(target as MediaDetails?)
            3 -> (context as PlayerObserver).onTracksChanged(target as TrackSet?)
            4 -> (context as PlayerObserver).onCaptions(target as CaptionGroup?)
            // Overwrites any earlier pending error rather than keeping the first one.
            8 -> (context as MetricsCollector).pendingError = target as PlaybackError?
            5 -> (context as PlayerObserver).onDetailsChanged((target as EventRelay).player.mediaDetails)
            6 -> (context as PlayerObserver).onDeviceChanged(target as DeviceDetails?)
            // accumulate decoder counters
            7 -> {
                // Adds to the running totals instead of replacing them: a collector at 10 dropped
                // frames that receives stats with 3 dropped buffers ends at 13.
                val collector = context as MetricsCollector
                val stats = target as DecoderStats
                collector.droppedFrames += stats.droppedBuffers
                collector.playedFrames += stats.renderedBuffers
            }
            else -> (context as MetricsCollector).ioErrorType = (target as Response).type
        }
    }

    /**
     * Kind 11 treats the target as a constructor and calls it with no arguments; every other kind
     * treats the target as a class and hands it to the allocator, and each failure is rethrown as
     * a RuntimeException that carries a descriptive message.
     */
    override fun createInstance(): Any = when (kind) {
        // ensure no-arg constructor instantiation
        11 -> {
            val ctor = target as Constructor<*>
            try {
                ctor.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.describe(ctor)}' with no args", e)
            } catch (e: InvocationTargetException) {
                // Uses the wrapped cause, so the exception thrown inside the constructor body
                // becomes the cause rather than the reflection wrapper.
                throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.describe(ctor)}' with no args", e.cause)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(
                    "Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e
                )
            }
        }
        // create the instance through the allocator
        else -> {
            val clazz = target as Class<*>
            try {
                Allocator.instance.allocate(clazz)
            } catch (e: Exception) {
                throw RuntimeException(
                    "Unable to create instance of $clazz. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e
                )
            }
        }
    }

    /**
     * Writes the result into the shared reference's `element`, where the code that created the
     * reference reads it after extraction finishes.
     */
    override fun onSuccess(result: AmplitudaResult) {
        (target as Ref.ObjectRef<Any?>).element = result
    }

    override fun onError(e: AmplitudaException) {
        // Logs under the waveform object's class name and returns nothing, so the shared result
        // reference stays unchanged on failure.
        Log.w((target as Waveform).javaClass.name, "Error extracting waveform", e)
    }

    override fun buildHandlers(
        handler: Handler,
        appVersion: EventRelay,
        platformInfo: EventRelay,
        installIds: EventRelay,
        firstLaunchInfo: EventRelay
    ): Array<MediaHandler> {
        val holder = target as Holder
        // Appends one Receiver built from the holder after the factory's handlers, so it is always
        // last and the array has one more entry than the factory returned.
        return HandlerFactory(holder.context, 6).buildHandlers(handler, appVersion, platformInfo, installIds, firstLaunchInfo) + Receiver(holder)
    }

    /**
     * Returns 1 only when the candidate's name equals the format's MIME type or its alternative
     * MIME name and the candidate supports the format with the flag false, and returns 0
     * otherwise.
     */
    override fun accepts(input: Any): Int {
        val candidate = input as Candidate
        val format = target as TrackFormat
        val name = candidate.name
        // A candidate named like the format but failing `supports` still falls through to 0.
        if (name == format.mimeType || name == CodecNames.alternativeMime(format)) {
            if (candidate.supports(format, false)) return 1
        }
        return 0
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            // Kind 22 passes the result to a static helper along with the target as a result
            // callback; any other kind invokes the target as a result handler.
            22 -> CredentialProviderPlayServicesImpl.`$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8`(target as ResultCallback?, o)
            else -> (target as ResultHandler).invoke(o)
        }
    }

    override fun attachCompleter(completer: Completer): Any {
        val job: Work = target as PendingResult
        // The completer is notified through Callback2 once the pending job finishes, whether it
        // succeeded or not.
        job.invokeOnCompletion(Callback2(0, completer, job))
        // The returned string only labels the completer and carries no result.
        return "Deferred.asListenableFuture"
    }

    /**
     * Each branch opens the store's database and runs inside one transaction whose `finally` ends
     * it, so an exception before `setTransactionSuccessful` rolls the work back.
     */
    override fun runDatabaseTask(): Any? = when (kind) {
        // Load dropped-event counts and map them into metrics.
        27 -> {
            val store = target as EventStore
            // The builder's fields are reset before the row mapper fills it while reading rows.
            val builder = com.google.firebase.messaging.y_2()
            builder.b = null
            builder.c = ArrayList()
            builder.d = null
            builder.a = ""
            // This map is shared with the row mapper, which accumulates counts into it while the
            // cursor is read.
            val counts = HashMap<Any?, Any?>()
            val db = store.openDatabase()
            db.beginTransaction()
            try {
                val cursor = db.rawQuery(
                    "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                    arrayOf()
                )
                val mapped = EventStore.mapCursor(
                    cursor,
                    RowMapper(store, counts, builder, 3)
                ) as DropMetrics
                // Marked successful only after the mapping finished, and the mapped metrics become
                // the task result.
                db.setTransactionSuccessful()
                mapped
            } finally {
                db.endTransaction()
            }
        }
        // Delete events older than the configured max age and record their drop reason.
        28 -> {
            val store = target as EventStore
            // With a clock reading of 1,000,000 ms and a max age of 600,000 ms, the cutoff is
            // 400,000, and events stamped before it are counted and then deleted.
            val cutoff = store.clock.time() - store.config.maxAge
            val db = store.openDatabase()
            db.beginTransaction()
            try {
                // The same argument array feeds both the count query and the delete, so within the
                // transaction the recorded drops and the removed rows use one cutoff.
                val whereArgs = arrayOf(cutoff.toString())
                val cursor = db.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                    whereArgs
                )
                try {
                    // One row per transport name, each recorded as dropped for being too old
                    // before anything is deleted.
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0).toLong()
                        val transportName = cursor.getString(1)
                        store.recordDropped(
                            count,
                            Reason.MESSAGE_TOO_OLD,
                            transportName
                        )
                    }
                } finally {
                    // Closes the cursor even if recording a drop throws, before the delete runs.
                    cursor.close()
                }
                // The number of deleted rows becomes the task result.
                val deleted = db.delete("events", "timestamp_ms < ?", whereArgs)
                db.setTransactionSuccessful()
                deleted
            } finally {
                db.endTransaction()
            }
        }
        // Clear drop-reason metrics and persist last upload timestamp, inside a transaction.
        else -> {
            // The event store is reached through the wrapper's `store` field.
            val store = (target as Wrapper).store as EventStore
            val db = store.openDatabase()
            db.beginTransaction()
            try {
                // Clearing the drop counts and stamping the upload time share one transaction, so
                // neither change is kept without the other.
                db.compileStatement("DELETE FROM log_event_dropped").execute()
                db.compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                        store.clock.time()
                ).execute()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            null
        }
    }

    /**
     * Kind 0 returns the target as a load policy; any other kind returns it as another
     * DispatchAdapter, and both casts accept null.
     */
    override fun get(): Any? = when (kind) {
        0 -> target as LoadPolicy?
        else -> target as DispatchAdapter?
    }

    /**
     * Sends an HTTP POST with a gzip-compressed JSON body and returns the backend's status,
     * redirect target or requested wait time.
     */
    @Throws(IOException::class)
    fun sendRequest(request: android.support.v4.media.session.t_2): HttpResult {
        // The config supplies the read timeout and the encoder used for the body.
        val config = target as Config
        val tag = Logger.tag("CctTransportBackend")
        // Checked once for the request-URL message; the status message checks the log level again.
        val loggable = Log.isLoggable(tag, Log.INFO)
        val url = request.b as URL
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val conn = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // config.
        conn.connectTimeout = 30000
        conn.readTimeout = config.readTimeout
        conn.doOutput = true
        // Redirects are not followed, so 301, 302 and 307 reach the redirect check below and are
        // returned to the caller with their Location.
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.d as String?
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // compress request body using gzip
            conn.outputStream.use { output ->
                GZIPOutputStream(output).use { gzipStream ->
                    val encoder = config.encoder
                    val body = request.c as Request
                    val writer = BufferedWriter(OutputStreamWriter(gzipStream))
                    val settings = encoder.value as EncoderSettings
                    val context = JsonContext(
                        writer,
                        settings.objectEncoders,
                        settings.valueEncoders,
                        settings.fallback,
                        settings.ignoreNulls
                    )
                    context.add(body)
                    context.close()
                    context.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            Logger.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return HttpResult(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logger.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return HttpResult(500, null, 0L)
        } catch (e: EncodingFailure) {
            Logger.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return HttpResult(400, null, 0L)
        } catch (e: IOException) {
            Logger.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return HttpResult(400, null, 0L)
        }

        // fetch response status code
        val responseCode = conn.responseCode
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Status Code: %d", responseCode))
        }
        Logger.debug("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"))
        Logger.debug("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"))

        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = conn.getHeaderField("Location")
            return HttpResult(responseCode, URL(location), 0L)
        }
        // Any status other than 200 or the three redirects returns the bare code with no redirect
        // and zero wait.
        if (responseCode != 200) {
            return HttpResult(responseCode, null, 0L)
        }
        // parse the response body for the requested wait time
        conn.inputStream.use { httpStream ->
            val stream = if ("gzip" == conn.getHeaderField("Content-Encoding")) {
                GZIPInputStream(httpStream)
            } else {
                httpStream
            }
            val waitMillis = stream.use { bodyStream ->
                Reader.parse(BufferedReader(InputStreamReader(bodyStream))).waitMillis
            }
            // For example, a 200 response whose parsed body gives 5000 yields status 200, no
            // redirect and a wait of 5000 ms.
            return HttpResult(responseCode, null, waitMillis)
        }
    }

    /**
     * Returns false only when the permission request fails; otherwise the result depends on
     * whether the editor session accepted the payload.
     */
    fun commitContent(
        input: Input,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        var extras: Bundle? = opts
        // The permission request and the extra entry happen only on API 25 or later and only when
        // bit 1 of `flags` is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and 1) != 0) {
            try {
                (input.value as InputContent).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (input.value as InputContent).unwrap() as Parcelable?
            if (extras == null) {
                extras = Bundle()
            } else {
                extras = Bundle(extras)
            }
            extras.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                parcelable
            )
        }
        val info = input.value as InputContent
        // The clip holds a single item built from the content URI, labelled with the content's
        // description.
        val clip = ClipData(
            info.getDescription(),
            ClipData.Item(info.contentUri())
        )
        // API 31 and later use Builder with source 2, while older versions set the same clip and
        // source 2 as fields on Builder2, so both paths carry the same data.
        val builder: PayloadBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Builder(clip, 2)
        } else {
            Builder2().also {
                it.clip = clip
                it.source = 2
            }
        }
        builder.setLinkUri(info.linkUri())
        builder.setExtras(extras)
        // Returns true only when `perform` returns null.
        return Session.perform(target as EditorView?, builder.build()) == null
    }
}
