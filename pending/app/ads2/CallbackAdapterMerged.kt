/*
 * Implements two callbacks over one untyped target. sendRequest posts a batch of events as
 * gzip-compressed JSON over HTTP and turns the outcome into a TransportResponse. interruptWorker
 * asks a remote worker process, over Binder, to interrupt a worker. The target must be a
 * BackendConfig for the first method and a RemoteListenableDelegatingWorker for the second, so an
 * instance can serve only one of the two. Neither method keeps state between calls, and each
 * builds its own connection or parcel per call.
 */
package app.ads2

// Parked in pending/, out of the build: the library methods of CallbackAdapter with the interfaces they implement:
// the Google Datatransport CCT backend's HTTP send (sendRequest) and WorkManager's remote worker interrupt
// (interruptWorker). The app uses onActivityResult and onPaidEvent only.

import android.app.Activity
import android.content.Intent
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.work.multiprocess.RemoteListenableDelegatingWorker
import app.screen.capture.CaptureResultDispatcher
import cct.BackendConfig
import cct.TransportRequest
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.screen.MediaProjectionCreateActivity
import com.easy.all.language.translate.ui.screen.MediaProjectionService
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import common.Logging
import encoders.EncodingException
import encoding.ProtoJsonEventEncoder
import app.util3.AppHelper
import json.JsonEncoderConfig
import json.JsonEventWriter
import model.ServerResponse
import parcel.InterruptRequest
import pricing.LogCleaner
import remote.ListenableWorkerImpl
import remote.ListenableWorkerStub
import remote.WorkerCallback
import remote.WorkerHandler
import retries.Listener
import app.support.ToastUtils
import transport.TransportResponse
import utils.ParcelUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * The target is cast when a method runs, not at construction, so a target of the wrong type fails
 * with ClassCastException only when that method is called.
 */
class CallbackAdapterMerged(
    val target: Any,
    val type: Int
) : Listener, WorkerHandler {
    /**
     * Writes the whole body before reading responseCode, and reading the code is what sends the
     * request and waits for the status. Connect and encoding failures while writing become status
     * 500 or 400 responses instead of exceptions. Redirects and non-200 codes come back without
     * reading a body.
     */
    @Throws(IOException::class)
    public override fun sendRequest(requestObj: Any?): TransportResponse? {
        val request = requestObj as TransportRequest
        val config = target as BackendConfig
        val actualUrl = request.url
        if (Log.isLoggable("TRuntime.$TAG", Log.INFO)) {
            String.format("Making request to: %s", actualUrl)
        }
        val connection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms (30 s), while the read timeout comes from the
        // config.
        connection.connectTimeout = 30000
        connection.readTimeout = config.readTimeout
        connection.doOutput = true
        // Redirects are not followed here, so a 301, 302 or 307 reaches the caller with its
        // Location as a URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"))
        // Matches the GZIPOutputStream that wraps the body below, so the server receives only
        // compressed bytes.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        // The reply is unzipped below only when its own Content-Encoding header says gzip, so an
        // uncompressed reply can still be read.
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        // The key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream first, which writes its trailer, and
            // then the connection stream, so the body is complete before the status is read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipOutputStream ->
                    val output: ProtoJsonEventEncoder =
                        config.bridge

                    val events = request.events

                    val writer = BufferedWriter(
                        OutputStreamWriter(
                            gzipOutputStream
                        )
                    )
                    val encoder = output.encoder as JsonEncoderConfig
                    val eventWriter = JsonEventWriter(
                        writer, encoder.objectEncoders, encoder.valueEncoders, encoder.fallbackEncoder,
                        encoder.ignoreNullValues
                    )
                    eventWriter.write(events)
                    eventWriter.finish()
                    // The BufferedWriter is never closed itself, so this flush is what moves its
                    // buffered text into the gzip stream before that stream closes; without it,
                    // the tail of the JSON would be lost.
                    eventWriter.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses, so their
            // handlers must stay ahead of the IOException handler. These network failures map to
            // 500, while encoding and other I/O failures map to 400, each with no URL and 0.
            Log.isLoggable("TRuntime.$TAG", Log.ERROR)
            return TransportResponse(500, null, 0)
        } catch (e: UnknownHostException) {
            Log.isLoggable("TRuntime.$TAG", Log.ERROR)
            return TransportResponse(500, null, 0)
        } catch (e: EncodingException) {
            Log.isLoggable("TRuntime.$TAG", Log.ERROR)
            return TransportResponse(400, null, 0)
        } catch (e: IOException) {
            Log.isLoggable("TRuntime.$TAG", Log.ERROR)
            return TransportResponse(400, null, 0)
        }
        // An IOException thrown while reading the status is not caught here and propagates to the
        // caller.
        val responseCode = connection.responseCode
        if (Log.isLoggable("TRuntime.$TAG", Log.INFO)) {
            String.format("Status Code: %d", responseCode)
        }
        Logging.logLoose(
            TAG,
            "Content-Type: %s",
            connection.getHeaderField("Content-Type")
        )
        Logging.logLoose(
            TAG,
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )
        // Only these three codes are returned with a URL; a 303, for example, falls through to the
        // next check and returns with no URL.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val redirect = connection.getHeaderField("Location")
            return TransportResponse(responseCode, URL(redirect), 0)
        }
        if (responseCode != 200) {
            return TransportResponse(responseCode, null, 0)
        }
        // Only a 200 reaches this point, and the value parsed from the body becomes the third
        // field, which is 0 on every other path.
        connection.inputStream.use { inputStream ->
            (if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(
                inputStream
            ) else inputStream).use { stream ->
                val wait =
                    ServerResponse.read(BufferedReader(InputStreamReader(stream))).value
                return TransportResponse(responseCode, null, wait)
            }
        }
    }

    @Throws(
        RemoteException::class
    )
    /**
     * Marshals the worker's id and stop reason into an InterruptRequest byte array. It sends that
     * with the callback binder in a one-way transaction, so the call returns without a reply
     * parcel.
     */
    override fun interruptWorker(iListenableWorkerImpl: IInterface, callback: WorkerCallback) {
        val worker = target as RemoteListenableDelegatingWorker
        val id = worker.workerParameters.id.toString()
        val interruptRequest = ParcelUtils.marshall(
            InterruptRequest(
                id,
                worker.stopReason
            )
        )
        val stub = iListenableWorkerImpl as ListenableWorkerStub
        val parcel = Parcel.obtain()
        try {
            // The write order sets the transaction's layout: interface token, then request bytes,
            // then callback binder.
            parcel.writeInterfaceToken(ListenableWorkerImpl.DESCRIPTOR)
            parcel.writeByteArray(interruptRequest)
            parcel.writeStrongInterface(callback)
            // Transaction 2 is the interrupt call, sent one-way
            stub.remote.transact(2, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            // Recycling in finally returns the parcel even when transact throws RemoteException.
            parcel.recycle()
        }
    }

    companion object {
        /**
         * Appended to "TRuntime." to form the tag checked with Log.isLoggable, and passed as the
         * tag to Logging.logLoose.
         */
        private const val TAG: String = "CctTransportBackend"
    }
}
