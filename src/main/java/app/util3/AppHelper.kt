package app.util3


import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat

import androidx.core.content.ContextCompat

import app.analytics.EventReporter


import app.support.KvStore
import app.support.NotificationPermissionObserver
import app.support.PermissionCheckObserver
import app.support.RemoteConfig
import app.support.ResetAppFlagJobA
import app.support.ResetAppFlagJobB
import app.support.ResetAppFlagJobC

import app.bootstrap.AdFlagResetTask

import app.dialog2.BindingActivity

import app.util4.EventTracker
import app.util4.StoragePermissionCallback

import app.ads2.BidResult2

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.Trace
import android.provider.Settings
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.SQLiteConnection

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATCustomContentInfo
import com.anythink.core.api.ATSDKGlobalSetting
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.provider.TransWidgetProvider
import com.google.firebase.messaging.RemoteMessage
import com.hjq.permissions.XXPermissions


import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

abstract class AppHelper {
    abstract fun onMessageReceived(p0: RemoteMessage)
    abstract fun onFailure(throwable: Throwable)
    abstract fun onFontRetrieved(typeface: Typeface, shouldInit: Boolean)
    abstract fun onErrorCode(code: Int)

    companion object {
        var onGrantedCallback: (() -> Unit)? = null
        var onDeniedCallback: (() -> Unit)? = null

        /**
         * Opens the app details settings screen for the given activity.
         *
         * @param activity The activity from which the settings screen is triggered.
         */
        fun openAppDetailsSettings(activity: FragmentActivity) {
            // The flag is set and the job queued before the settings screen starts. Both stay in
            // effect even if startActivity then throws.
            BaseApplication.isLeavingApp = true
            MainScope().launch(block = ResetAppFlagJobA(2, null))
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The "package" scheme with this app's package name makes the details screen open
                // for this app.
                data = Uri.fromParts("package", activity.packageName, null)
            }
            activity.startActivity(intent)
        }

        fun requestActivityPermission(
            activity: FragmentActivity,
            onGranted: () -> Unit,
            onDenied: () -> Unit
        ) {
            // The callbacks are stored in companion fields, so a later call replaces those of an
            // earlier one that has not finished yet.
            onGrantedCallback = onGranted
            onDenied.let {
                onDeniedCallback = onDenied
            }

            // The fallbacks run in order: notification request, then app details, then general
            // settings. Each step runs only when the one before it throws.
            try {
                requestNotificationPermission(activity)
            } catch (e: Throwable) {
                Result.failure<Unit>(e)
                try {
                    activity?.let {
                        openAppDetailsSettings(it)
                    }
                } catch (e: Throwable) {
                    e.message
                    // Fall back to the general settings screen
                    BaseApplication.isLeavingApp = true
                    MainScope().launch(block = ResetAppFlagJobC(2, null))
                    try {
                        activity.startActivity(Intent(Settings.ACTION_SETTINGS))
                    } catch (e: Throwable) {
                        e.message
                    }
                }
            }
            // The observer is registered on every path, even when every settings launch failed.
            activity.lifecycle.addObserver(NotificationPermissionObserver(activity))
        }

        /**
         * Requests notification permission, handling different Android versions and authorization states.
         *
         * For Android 13+ (API 33), it first checks the runtime permission.
         * - If permission is not granted and the app hasn't exceeded its request limit, it requests the permission.
         * - If permission is granted or the request limit is reached, it opens the app's notification settings page.
         * For older Android versions, it directly opens the app's notification settings page.
         *
         * @param activity The activity from which the permission request or settings screen is triggered.
         */
        fun requestNotificationPermission(activity: FragmentActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Runtime prompts are allowed while CHECK_NOTIFICATION_PERMISSION_COUNT is below
                // the limit. The limit is 1 once AL_OPEN_NOTI is true and 2 otherwise. Example: a
                // count of 1 with AL_OPEN_NOTI true goes straight to settings.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                    // Check if the app is permitted to request the permission again
                    if (KvStore.getInt("CHECK_NOTIFICATION_PERMISSION_COUNT", 0) < if (KvStore.getBoolean("AL_OPEN_NOTI",false)) {1} else {2}) {
                        // Request code 1525 is the same one the settings screens below use. A
                        // result handler cannot tell the prompt and the settings return apart by
                        // code alone.
                        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1525)
                    } else {
                        openNotificationSettings(activity)
                    }
                } else {
                    // If permission is granted, open settings
                    openNotificationSettings(activity)
                }
            } else {
                // For pre-Tiramisu devices, just open the settings
                openNotificationSettings(activity)
            }
        }

        /**
         * Opens the application's notification settings screen.
         * It uses ACTION_APP_NOTIFICATION_SETTINGS and falls back to Application Details Settings if needed.
         *
         * @param activity The activity from which the settings screen is triggered.
         */
        fun openNotificationSettings(activity: FragmentActivity) {
            BaseApplication.isLeavingApp = true
            MainScope().launch(block = ResetAppFlagJobB(2, null))
            try {
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    putExtra(Settings.EXTRA_CHANNEL_ID, activity.applicationInfo.uid)
                }
                activity.startActivityForResult(intent, 1525)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    // Fallback to the generic app details settings page
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    ).apply {
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivityForResult(intent, 1525)
                } catch (e: Exception) {
                    // If both fail, there's not much more to do.
                    e.printStackTrace()
                }
            }
        }

        /**
         * Asks the launcher to pin the translation widget.
         *
         * @param context The context used to reach the widget manager.
         * @param from The origin passed along with the widget callback.
         * @return `true` if the pin request was accepted, `false` otherwise.
         */
        fun requestPinWidget(context: Context, from: String?): Boolean {
            try {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // Launchers without pin support return false before any PendingIntent is created.
                if (!appWidgetManager.isRequestPinAppWidgetSupported) {
                    return false
                }
                val provider = ComponentName(context, TransWidgetProvider::class.java)
                val callbackIntent = Intent(context, TransWidgetProvider::class.java)
                callbackIntent.action = "ACTION_WIDGET_ADDED"
                callbackIntent.putExtra("EXTRA_FROM", from)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
                // The EXTRA_FROM of the most recent call replaces earlier ones. FLAG_IMMUTABLE is
                // given on API 31 and above, where a mutability flag is required.
                val successCallback = PendingIntent.getBroadcast(
                    context,
                    0,
                    callbackIntent,
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                )
                val extras = Bundle()
                extras.putString("EXTRA_FROM", from)
                // true only means the request was handed to the launcher. The user confirms later,
                // and the callback broadcast arrives then.
                return appWidgetManager.requestPinAppWidget(provider, extras, successCallback)
            } catch (e: Throwable) {
                e.printStackTrace()
                Result.failure<Unit>(e)
                return false
            }
        }

        /**
         * Finishes all activities that are currently in the `BaseApplication.activities` list,
         * and then clears the list.
         */
        fun finishAllActivities() {
            // finish() only starts closing each activity. The list is cleared at once, so later
            // checks no longer see activities that are still finishing.
            BaseApplication.activities.forEach { it.finish() }
            BaseApplication.activities.clear()
        }

        /** getAppContext under the other names callers use. */
        @JvmStatic
        fun getContext(): Context = getAppContext()

        @JvmStatic
        fun context(): Context = getAppContext()

        @JvmStatic
        fun appContext(): Context = getAppContext()

        val appContext: Context
            @JvmName("appContextValue") get() = getAppContext()

        @JvmStatic
        fun application(): Application = getAppContext()

        /** checkPushNotificationEnabled under the name some callers use. */
        fun hasNotificationPermission(force: Boolean): Boolean = checkPushNotificationEnabled(force)

        /** requestPinWidget under the name some callers use. */
        fun requestWidgetPin(context: Context, from: String?): Boolean = requestPinWidget(context, from)

        /** findEcpmInAdLoader under the name the ad listeners use. */
        fun requestWidgetPin(target: Any, info: ATAdInfo, loaderFieldName: String): Double =
            findEcpmInAdLoader(target, info, loaderFieldName)

        /** startDelayedJob: the app counts as being left for [delayTime] ms (no return-to-app ad). */
        fun ignoreResumeFor(delayTime: Long) = startDelayedJob(delayTime)

        /** requestPermissionWithChecks on [activity] under the name some callers use. */
        fun awaitPermission(
            activity: FragmentActivity,
            checkPermission: (FragmentActivity) -> Any?,
            onPermissionCallback: (Boolean) -> Any?
        ) = activity.requestPermissionWithChecks({ checkPermission(it) == true }, { onPermissionCallback(it) })

        /** No open ad while an activity that is not one of the app's screens (an ad, a system page) is open. */
        fun isOpenAdBlocked(): Boolean = hasNonMainActivity()

        @JvmStatic
        fun getAppContext(): Application = BaseApplication.context



        fun checkPushNotificationEnabled(force : Boolean = false): Boolean {
            // -1 means the value has not been loaded from KvStore yet. After the first call the
            // in-memory copy is used, and it is rewritten whenever a new day is reported.
            if (lastReportedDay == -1) {
                lastReportedDay =  KvStore.getInt(
                    "PUSH_PER_ENABLED_REPORTED",
                    0

                )
            }
            // This shortcut applies only when forced checking is off and the device is below API
            // 33. It also requires that the stored fbsjsepitj flag is not true.
            if (RemoteConfig.isPreinstallOff() && !force && Build.VERSION.SDK_INT < 33 && !(KvStore.containsKey("fbsjsepitj") && KvStore.getBoolean("fbsjsepitj",true))) {
                return false
            }
            val context = getAppContext()
            // 1. Runtime permission check
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (lastDeniedDay == -1) {
                    lastDeniedDay = KvStore.getInt(
                        "NOTIFY_DISABLE_REPORTED_DATE",
                        0
                    )
                }
                // Days are compared by DAY_OF_MONTH only. A report on 5 February followed by no
                // call until 5 March means March's event is skipped.
                val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                if (today != lastDeniedDay) {
                    EventReporter.logEventWithArg(
                        "DT_push_failed",
                        "nopermission"
                    )
                    lastDeniedDay = today
                    KvStore.putValue(
                        lastDeniedDay,
                        "NOTIFY_DISABLE_REPORTED_DATE"
                    )
                }
                // The no-permission and switch-off failures share NOTIFY_DISABLE_REPORTED_DATE. At
                // most one of the two failure events is logged per day.
                return false
            }

            // 2. System notification switch check
            try {
                val notificationManager = NotificationManagerCompat.from(context)
                val notificationChannelsEnabled = notificationManager.areNotificationsEnabled()

                if (!notificationChannelsEnabled) {
                    if (lastDeniedDay == -1) {
                        lastDeniedDay = KvStore.getInt(
                            "NOTIFY_DISABLE_REPORTED_DATE",
                            0
                        )
                    }
                    val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                    if (today != lastDeniedDay) {
                        EventReporter.logEventWithArg(
                            "DT_push_failed",
                            "switchoff"
                        )
                        lastDeniedDay = today
                        KvStore.putValue(
                            lastDeniedDay,
                            "NOTIFY_DISABLE_REPORTED_DATE"
                        )
                    }
                } else {
                    val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                    if (today != lastReportedDay) {
                        EventTracker.logEventWithParams(
                            "aytr",
                            mapOf("lpq1" to "1"))
                        // Setting AL_OPEN_NOTI here lowers the request limit in
                        // requestNotificationPermission from 2 to 1.
                        KvStore.putValue(true, "AL_OPEN_NOTI")
                        lastReportedDay = today
                        KvStore.putValue(lastReportedDay, "PUSH_PER_ENABLED_REPORTED")
                    }
                }

                return notificationChannelsEnabled
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Only an exception from the channel check reaches here, and it is treated as
            // notifications enabled.
            return  true
        }


        fun canDrawOverlays(): Boolean {
            val context = getAppContext()
            try {
                return Settings.canDrawOverlays(context)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        /**
         * Truncates a string to a maximum length of 127 characters.
         *
         * @param original The string to be truncated.
         * @return The truncated string or the original string if its length is within the limit.
         */
        fun truncateToLimit(original: String): String {
            val maxLength = 127
            return if (original.length > maxLength) {
                original.substring(0, maxLength)
            } else {
                original
            }
        }

        /**
         * Throws an SQLException with a formatted error message.
         *
         * The message includes the result code and an optional description
         * to provide more context for debugging.
         *
         * @param resultCode The result code that indicates what went wrong.
         * @param description An optional string providing more details about the error.
         */
        fun throwSqlError(resultCode: Int, description: String?): Nothing {
            val message = buildString {
                append("Error code: $resultCode")
                if (description != null) {
                    append(", message: $description")
                }
            }
            throw SQLException(message)
        }

        /**
         * Writes a [Parcelable] object to a [Parcel], handling null values.
         *
         * A flag is written first to indicate whether the object is present.
         *
         * @param parcel The Parcel to write to.
         * @param parcelable The object to write, or null.
         */
        fun writeParcelableNullable(parcel: Parcel, parcelable: Parcelable?) {
            // The 1/0 marker must be read back first; the object is read only when the marker is
            // 1.
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Converts a PictureDrawable to a Bitmap.
         *
         * This method extracts the intrinsic dimensions of the PictureDrawable,
         * creates a Bitmap of the same dimensions, and draws the PictureDrawable
         * onto a Canvas backed by the Bitmap.
         *
         * @param pictureDrawable The PictureDrawable to convert.
         * @return A Bitmap representing the PictureDrawable.
         */
        fun pictureDrawableToBitmap(pictureDrawable: PictureDrawable): Bitmap {
            val width = pictureDrawable.intrinsicWidth
            val height = pictureDrawable.intrinsicHeight

            // Save the original bounds
            val originalBounds = pictureDrawable.bounds
            // getBounds returns the drawable's own Rect, which setBounds changes. The four values
            // are copied first so the old bounds can be restored.
            val oldLeft = originalBounds.left
            val oldTop = originalBounds.top
            val oldRight = originalBounds.right
            val oldBottom = originalBounds.bottom

            // A zero or negative intrinsic size makes createBitmap throw IllegalArgumentException.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Draw the PictureDrawable onto the Canvas
            pictureDrawable.setBounds(0, 0, width, height)
            pictureDrawable.draw(canvas)

            // Restore the original bounds
            pictureDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)

            return bitmap
        }

        /**
         * Registers an observer on the activity that checks the permission
         * and reports the result through the given callbacks.
         *
         * @param checkPermission Callback used to check the permission.
         * @param onPermissionCallback Callback that receives the result.
         */
        fun FragmentActivity.requestPermissionWithChecks(
            checkPermission: (FragmentActivity) -> Boolean,
            onPermissionCallback: (Boolean) -> Unit
        ) {
            lifecycle.addObserver(PermissionCheckObserver(onPermissionCallback, checkPermission, this, this)    )
        }

        var permissionAttempts = 0
        fun hasStoragePermission(): Boolean {
            val context = getAppContext()
            return XXPermissions.isGranted(
                context,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        }

        fun requestStoragePermission ( activity: AppCompatActivity,
            onGranted: (Boolean) -> Unit, onDenied: () -> Unit )
        {
            permissionAttempts = 0
            if (hasStoragePermission())
            {
                // The counter was just reset, so onGranted(false) runs on every call where
                // permission is already held.
                if (permissionAttempts == 0) {
                    onGranted(false)
                }
                permissionAttempts++
                return
            }
            EventReporter.logEvent(
                "DT_Perm_storage_show",
                null
            )
            XXPermissions.with(activity)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(
                    StoragePermissionCallback(
                        onGranted,
                        activity,
                        onDenied,
                        5
                    )
                )
        }

        /**
         * Executes a SQL statement on the connection.
         *
         * The statement is prepared, stepped once and closed afterwards.
         *
         * @param sql The SQL statement to execute.
         */
        @JvmStatic
        fun SQLiteConnection.executeSql(sql: String) {
            // `use` closes the statement even when stepping it throws.
            prepare(sql).use { stmt ->
                stmt.step()
            }
        }

        fun md5Digest(): MessageDigest {
            try {
                // MD5 is a required algorithm on Java platforms, so the wrap is rarely hit. Each
                // call returns a new digest, so callers do not share its state.
                return MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }

        @JvmStatic
        fun getContextOrApp(): Context =
            BaseApplication.currentContext ?: getAppContext()


        /**
         * Checks if any activity of a specific class is currently open.
         *
         * It compares the class of each activity in the `BaseApplication.activities` list
         * with the provided target class.
         *
         * @param targetActivityClass The class of the activity to check for.
         * @return `true` if an instance of the target activity is currently open, `false` otherwise.
         */
        fun isActivityOpen(targetActivityClass: Class<*>): Boolean {
            // The classes must be equal exactly, so an instance of a subclass does not count.
            return BaseApplication.activities.any { it.javaClass == targetActivityClass }
        }

        fun hasNonMainActivity(): Boolean {
            val existMoreActivity =
                BaseApplication.activities.any { it !is BindingActivity<*> }
            if (existMoreActivity) {
                BaseApplication.activities.forEach { println(it) }
            }
            return existMoreActivity
        }

        fun startDelayedJob(delayTime: Long) {
            // Any previous job is passed to b(null) first, so at most one job is kept. A delay of
            // zero or less clears the flag at once and queues nothing.
            BaseApplication.leavingAppResetJob?.b(null)
            if (delayTime <= 0) {
                BaseApplication.isLeavingApp = false
                return
            }
            BaseApplication.isLeavingApp = true
            BaseApplication.leavingAppResetJob =
                MainScope().launch(block = AdFlagResetTask(delayTime, null))
        }

        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun getEcpmIfSourceMatches(entry: Any, info: ATAdInfo): Double? {
            // getDeclaredField searches only the runtime class of the entry, not its superclasses.
            // A missing W or M field throws to the caller.
            val sourceIdField = entry.javaClass.getDeclaredField("W")
            sourceIdField.isAccessible = true
            val sourceId = sourceIdField.get(entry)

            // M is read only when the W value is a String equal to the ad's adsourceId. Otherwise
            // null lets the caller keep searching.
            if (sourceId is String && sourceId == info.adsourceId) {
                val ecpmField = entry.javaClass.getDeclaredField("M")
                ecpmField.isAccessible = true
                return ecpmField.getDouble(entry)
            }
            return null
        }

        // Reads the ecpm of the ad matching [info] from the SDK's internal loader via reflection.
        fun findEcpmInAdLoader(target: Any, info: ATAdInfo, loaderFieldName: String): Double {
            try {
                val managerField = target.javaClass.getDeclaredField("mAdLoadManager").apply {
                    isAccessible = true
                }
                // A null at any step of the field chain gives 0.0. Callers cannot tell "not found"
                // apart from a real 0.0 value.
                val adLoadManager = managerField.get(target) ?: return 0.0

                val loaderField =
                    adLoadManager.javaClass.getDeclaredField(loaderFieldName).apply {
                        isAccessible = true
                    }
                val adLoader = loaderField.get(adLoadManager) ?: return 0.0

                val cacheField = adLoader.javaClass.getDeclaredField("c").apply {
                    isAccessible = true
                }
                val alreadyReadyMap = cacheField.get(adLoader) as? ConcurrentHashMap<*, *>
                    ?: return 0.0

                // Adapters are visited in map iteration order and the first match wins. Within one
                // adapter, P is checked before the l list of I, which is checked before the g
                // list.
                if (alreadyReadyMap.isNotEmpty()) {
                    for (adapterInfo in alreadyReadyMap.values) {
                        // Check 'P' field
                        val pField = adapterInfo!!.javaClass.getDeclaredField("P").apply {
                            isAccessible = true
                        }
                        val pValue = pField.get(adapterInfo)
                        if (pValue != null) {
                            val ecpm = getEcpmIfSourceMatches(pValue, info)
                            if (ecpm != null) return ecpm
                        }

                        // Check 'I' field
                        try {
                            val iField = adapterInfo.javaClass.getDeclaredField("I").apply {
                                isAccessible = true
                            }
                            val iValue = iField.get(adapterInfo)
                            if (iValue != null) {
                                // Check 'l' List inside I
                                val lField = iValue.javaClass.getDeclaredField("l").apply {
                                    isAccessible = true
                                }
                                val lList = lField.get(iValue) as List<*>?
                                lList?.forEach { item ->
                                    val ecpm = getEcpmIfSourceMatches(item!!, info)
                                    if (ecpm != null) return ecpm
                                }

                                // Check 'g' List inside I
                                val gField = iValue.javaClass.getDeclaredField("g").apply {
                                    isAccessible = true
                                }
                                val gList = gField.get(iValue) as List<*>?
                                gList?.forEach { item ->
                                    val ecpm = getEcpmIfSourceMatches(item!!, info)
                                    if (ecpm != null) return ecpm
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            return 0.0
        }

        // Estimates the price threshold by probing the SDK's custom content review with test values.
        fun searchEcpmThreshold(
            offer1: String,
            minEcpm: Double,
            maxEcpm: Double
        ): Double {
            try {
                val customContentInfo0 = ATCustomContentInfo(offer1, null)
                val contentInfos = mutableListOf(customContentInfo0)

                // Variables to hold the lowest and highest bounds
                var lowerBound = minEcpm
                var upperBound = -1.0

                // Step 1: Check if minEcpm itself wins.
                var isMinEcpmBetter = false
                val customContentInfo1 = ATCustomContentInfo(lowerBound, null)
                contentInfos.clear()
                contentInfos.add(customContentInfo0)
                contentInfos.add(customContentInfo1)
                var result = ATSDKGlobalSetting.customContentReviewResult(contentInfos)
                // A probe counts as a win only when the returned double equals the probe value
                // exactly. The list order is always [offer1, probe]. Example: minEcpm 10 wins, so
                // upperBound becomes 10 and lowerBound 2; if 2 then loses, the search below runs
                // between 2 and 10.
                if (result.customContentDouble == lowerBound) {
                    isMinEcpmBetter = true
                }

                // Step 2: If minEcpm wins, we need to find a lower bound.
                if (isMinEcpmBetter) {
                    upperBound = lowerBound
                    lowerBound = lowerBound / 5

                    // Step 3: Continuously lower the check value until it fails.
                    while (true) {
                        val customContentInfo2 = ATCustomContentInfo(lowerBound, null)
                        contentInfos.clear()
                        contentInfos.add(customContentInfo0)
                        contentInfos.add(customContentInfo2)
                        result = ATSDKGlobalSetting.customContentReviewResult(contentInfos)

                        if (result.customContentDouble == lowerBound) {
                            // The price is good, go even lower.
                            upperBound = lowerBound
                            lowerBound = lowerBound / 5
                        } else {
                            // The value fell below the winning threshold,
                            // so it becomes our new lowerBound.
                            break
                        }
                    }
                }

                // Step 4: Find the upper bound if necessary
                if (upperBound == -1.0) {
                    upperBound = maxEcpm
                    while (true) {
                        val customContentInfo_i = ATCustomContentInfo(upperBound, null)
                        contentInfos.clear()
                        contentInfos.add(customContentInfo0)
                        contentInfos.add(customContentInfo_i)
                        result = ATSDKGlobalSetting.customContentReviewResult(contentInfos)
                        // Here -1.0 marks a losing probe. Each loss raises lowerBound to that
                        // probe and doubles the next one. Example: with minEcpm 3 and maxEcpm 20,
                        // if 20 loses and 40 wins, the bounds become 20 and 40.
                        if (result.customContentDouble == -1.0) {
                            (if (upperBound > lowerBound) upperBound else lowerBound).also {
                                lowerBound = it
                            }
                            upperBound = upperBound * 2
                        } else {
                            break
                        }
                    }
                    // upperBound is now a winning price
                }

                // Step 5: Binary search between the non-winning lowerBound and winning upperBound
                if (lowerBound >= upperBound) {
                    return lowerBound
                }
                // The stop width shrinks as prices get smaller: 1.0 at 25 and above, 0.3 below 25,
                // 0.1 below 7. It is rechecked after each probe and never widens again. Example:
                // bounds 2 and 10 give step 0.3, so the loop stops once they are less than 0.3
                // apart.
                var step = if (upperBound < 25) 0.3 else 1.0
                if (upperBound < 7) {
                    step = 0.1
                }
                while (upperBound - lowerBound >= step) {
                    val offer_i = (upperBound + lowerBound) / 2

                    val customContentInfo_i = ATCustomContentInfo(offer_i, null)
                    contentInfos.clear()
                    contentInfos.add(customContentInfo0)
                    contentInfos.add(customContentInfo_i)

                    result = ATSDKGlobalSetting.customContentReviewResult(contentInfos)
                    if (result.customContentDouble == -1.0) {
                        lowerBound = offer_i // This offer did not win, so it's the new lower bound.
                    } else {
                        upperBound =
                            offer_i // This offer won, so it's the new upper bound candidate.
                    }
                    if (upperBound < 25) {
                        step = 0.3
                    }
                    if (upperBound < 7) {
                        step = 0.1
                    }
                }

                // The estimated value is the midpoint.
                return if (lowerBound > 0 && upperBound > 0) (lowerBound + upperBound) / 2.0 else 0.0

            } catch (e: Throwable) {
                return 0.0
            }
        }

        /**
         * Maps an ad network firm id to the internal network id.
         * Ids above 100 are returned unchanged; unlisted ids map to 26.
         */
        fun mapNetworkFirmId(networkFirmId: Int): Int {
            when {
                // The check for ids above 100 comes first, so a large id is never remapped. Any
                // other unlisted id, including 0 and negatives, maps to 26.
                networkFirmId > 100     -> { return networkFirmId }
                networkFirmId == 1      -> { return 11 }
                networkFirmId == 2      -> { return 4 }
                networkFirmId == 3      -> { return 13 }
                networkFirmId == 6      -> { return 14 }
                networkFirmId == 13     -> { return 12 }
                networkFirmId == 28     -> { return 30 }
                networkFirmId == 33     -> { return 29 }
                networkFirmId == 48     -> { return 28 }
                networkFirmId == 50     -> { return 6 }
                networkFirmId == 57     -> { return 32 }
                networkFirmId == 59     -> { return 19 }
                else                -> { return 26 }
            }
        }

        fun buildAdRevenue(info: ATAdInfo): BidResult2 {
            val mappedNetworkFirmId: Int = mapNetworkFirmId(info.networkFirmId)
            var ecpm = info.ecpm
            val ecpmPrecision = info.ecpmPrecision
            val precisionVal: Int = when (ecpmPrecision) {
                "exact" -> 1
                "estimated" -> 2
                "ecpm_api" -> 3
                "publisher_defined" -> 4
                else -> -1
            }
            // For mapped network id 4, take the ecpm from the extInfoMap data
            if (mappedNetworkFirmId == 4) {
                val extInfoMap = info.extInfoMap
                if (extInfoMap != null) {
                    try {
                        val precisionType = extInfoMap["precision_type"]
                        // The `as? Long` cast gives null when the value is stored as any other
                        // type, for example an Int. In that case ecpm keeps the value from
                        // info.ecpm.
                        val valueMicros = extInfoMap["value_micros"] as? Long

                        val finalEcpmPrecision = when (precisionType) {
                            1, 2, 3 -> precisionType
                            else -> 0
                        }

                        if (valueMicros != null) {
                            // The value is divided by 1000 to give eCPM, rounded half-up to 6
                            // decimals. Example: 1500 micros becomes 1.5, and 1234567 becomes
                            // 1234.567.
                            val decimalValueMicros = valueMicros.toBigDecimal()
                            // Convert the micro-unit value to eCPM
                            ecpm = decimalValueMicros
                                .divide(1000.toBigDecimal(), 6, RoundingMode.HALF_UP)
                                .toDouble()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            val currency = info.currency
            return BidResult2(ecpm, mappedNetworkFirmId)
        }

        var lastReportedDay = -1
        var lastDeniedDay = -1

        fun isAdmobCustom(value: Map<String, Any?>?): Boolean {
            // A null map or a missing key turns into the string "null", so the result is false.
            return value?.get("custom").toString() == "admob"
        }


        var flag = false

        var traceTagValue : Long = 0

        var isTraceTagEnabledMethod : Method? = null
        /**
         * Handles exceptions thrown by the reflection API.
         *
         * When the failure comes from the invoked target, the underlying cause
         * is rethrown, wrapped in a RuntimeException if it is not one already.
         * Other exceptions are ignored.
         */
        fun rethrowReflectiveError(e: Exception) {
            // Only InvocationTargetException is rethrown; a RuntimeException cause is thrown as is
            // and any other cause is wrapped. All other exceptions are swallowed, so the caller's
            // default value stands.
            if (e is InvocationTargetException) {
                // If this is wrapping a RuntimeException, unwrap it
                throw e.cause as? RuntimeException ?: RuntimeException(e.cause)
            }
        }

        /**
         * Indicates whether tracing is enabled for the application tag.
         *
         * @return True if tracing with the [Trace.TRACE_TAG_APP] tag is enabled.
         */
        fun isTraceTagEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return Trace.isEnabled()
            } else {
                var isTraceTagEnabled = false
                try {
                    // The Trace lookup runs until it succeeds once, then is cached. If getMethod
                    // throws, the method stays null and the lookup is tried again next call. Any
                    // failure returns false.
                    if (isTraceTagEnabledMethod == null) {
                        val traceTagApp =
                            Trace::class.java
                                .getField("TRACE_TAG_APP")
                                .getLong(null)
                        traceTagValue = traceTagApp
                        isTraceTagEnabledMethod =
                            Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                    }
                    isTraceTagEnabled =
                        (isTraceTagEnabledMethod!!.invoke(null, traceTagValue) as Boolean)
                } catch (e: Exception) {
                    rethrowReflectiveError(e)
                }
                return isTraceTagEnabled
            }
        }

        var startTraceMethod : Method? = null

        var stopTraceMethod : Method? = null

        /**
         * Checks if the device is likely an emulator.
         *
         * This method examines several [Build] properties for common emulator identifiers.
         * It is a heuristic approach and might not be 100% accurate.
         *
         * @return true if the device is likely an emulator, false otherwise.
         */
        fun isEmulator(): Boolean {
            return (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk" == Build.PRODUCT)
        }

    }
}
