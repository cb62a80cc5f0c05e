/*
 * Serves two callback roles, chosen by how the object is built. As an activity-result callback it
 * takes the screen-capture permission result for MediaProjectionCreateActivity. On success it
 * starts MediaProjectionService in the foreground with the result; on failure it hands a pending
 * file back to CaptureResultDispatcher or shows a toast. As an AdMob paid-event listener it serves
 * an interstitial adapter (type 0) or an app-open provider (any other type). For either one it
 * fills in the ad source id once, extracts revenue, records the bid price when it changed and
 * applies the result. target must match the role in use, or the casts throw.
 */
package app.ads2

import android.app.Activity
import android.content.Intent
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.screen.capture.CaptureResultDispatcher
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.screen.MediaProjectionCreateActivity
import com.easy.all.language.translate.ui.screen.MediaProjectionService
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import app.util3.AppHelper
import app.ads2.PriceFormat as LogCleaner
import app.support.ToastUtils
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

class CallbackAdapter(
    val target: Any,
    val type: Int
) : ActivityResultCallback<Any?>, OnPaidEventListener {
    public override fun onActivityResult(result: Any?) {
        // Both casts throw if this instance was built for the paid-event role.
        val activityResult = result as ActivityResult
        val activity = target as MediaProjectionCreateActivity
        val resultCode = activityResult.resultCode
        val data = activityResult.data
        // Success needs both RESULT_OK and non-null data; RESULT_OK with null data takes the
        // failure path.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val type = activity.serviceType
            val pendingFile = activity.pendingFile
            val context = AppHelper.getAppContext()
            val intent = Intent(context, MediaProjectionService::class.java)
            intent.putExtra("EXTRA_SERVICE_TYPE", type)
            intent.putExtra("EXTRA_RESULT_CODE", resultCode)
            intent.putExtra("EXTRA_RESULT_DATA", data)
            if (pendingFile != null) {
                intent.putExtra("EXTRA_FILE", pendingFile)
            }
            // A service started this way must call startForeground promptly, or Android stops it.
            context.startForegroundService(intent)
            // Cleared only on success; on failure the pending file is handed to the dispatcher and
            // the field is left set.
            activity.pendingFile = null
            activity.finish()
        } else {
            val pendingFile = activity.pendingFile
            if (pendingFile != null) {
                CaptureResultDispatcher.deliverResult(
                    pendingFile,
                    2
                )
            } else {
                // Service type 2 uses the record string and any other type the capture string,
                // with the permission text appended directly.
                ToastUtils.show(
                    activity,
                    (if (activity.serviceType == 2) activity.getString(R.string.record) else activity.getString(
                        R.string.capture
                    )) +
                            activity.getString(R.string.permission)
                )
            }
            activity.finish()
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        // type 0 is the interstitial adapter; every other value is taken as the app-open provider.
        when (this.type) {
            0 -> {
                val adapter = target as AdmobInterstitialAdapter
                // Filled only while empty; if any step in the response chain is null, it stays
                // empty and the next event tries again.
                if (adapter.adSourceId.isEmpty()) {
                    val interstitialAd =
                        adapter.interstitialAd
                    adapter.adSourceId =
                        interstitialAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
                }
                val info = AdRequestFactory.extractRevenue(
                    adValue,
                    adapter.priceTracker
                )
                val price = adapter.price
                // A price at or below 1e-9 counts as unset and skips recording; applyResult still
                // runs. Example: a price of 0 records nothing but still applies the revenue info.
                if (price > 1.0E-9) {
                    val convertedPrice = LogCleaner.convert(info.price)
                    // The extracted price is recorded only when its converted value differs from
                    // the adapter's ecpm.
                    if (convertedPrice != adapter.ecpm) {
                        MmkvBidCache.recordBidPrice(
                            info.price,
                            adapter.unitId
                        )
                    }
                }
                adapter.applyResult(info)
            }

            else -> {
                val adapter = target as AdMobAppOpenProvider
                if (adapter.requestKey.isEmpty()) {
                    val appOpenAd = adapter.appOpenAd
                    adapter.requestKey =
                        appOpenAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
                }
                val info = AdRequestFactory.extractRevenue(
                    adValue,
                    adapter.bidTracker
                )
                val price = adapter.price
                // Same gate as the interstitial branch, compared against lastPrice and recorded
                // under placement.
                if (price > 1.0E-9) {
                    val convertedPrice = LogCleaner.convert(info.price)
                    if (convertedPrice != adapter.lastPrice) {
                        MmkvBidCache.recordBidPrice(
                            info.price,
                            adapter.placement
                        )
                    }
                }
                adapter.applyResult(info)
            }
        }
    }

    companion object {
        private const val TAG: String = "CctTransportBackend"
    }
}
