/*
 * Keeps a stored on/off flag and usage counters in KvStore and exposes them through LiveData.
 * setFeatureEnabled stores the flag, posts it to enabledFlag and recomputes serviceActive, which
 * is true only when the flag is set and overlays may be drawn. resetDailyCounters first rolls the
 * monthly and daily counters over when the formatted month or day differs from the stored one. It
 * then increments the counters and signals resetSignal. The style helpers convert fixed dp sizes
 * to pixels using the system display metrics.
 */
package app.floating

import android.util.Size
import android.util.TypedValue
import app.overlay.OverlayManager
import app.support.KvStore
import app.ui.DimenUtils
import app.util3.AppHelper
import java.text.SimpleDateFormat
import java.util.Date
import androidx.lifecycle.MutableLiveData

object UsageTracker {
    /**
     * Read once when the object is first used; later changes arrive through setFeatureEnabled.
     */
    val enabledFlag = MutableLiveData(isFeatureEnabled())

    /**
     * Starts from the stored flag alone, without the overlay permission check, until
     * refreshServiceState runs.
     */
    val serviceActive = MutableLiveData(isFeatureEnabled())
    /**
     * Carries no data, and each posted Unit tells observers that the counters changed.
     */
    val resetSignal = MutableLiveData(Unit)

    fun isFeatureEnabled(): Boolean {
        val kv = KvStore
        // Returns false when the flag has never been stored.
        return kv.getBoolean("PbyGZWWOHM", false)
    }

    fun setFeatureEnabled(enabled: Boolean) {
        val kv = KvStore
        kv.putValue(enabled, "PbyGZWWOHM")
        // postValue delivers later on the main thread, so observers may see this value after
        // serviceActive has already changed.
        enabledFlag.postValue(enabled)
        // refreshServiceState uses setValue, which LiveData allows only on the main thread, so
        // this method must be called there.
        refreshServiceState()
    }

    /**
     * setFloatingEnabled and setFloatEnabled both forward to setFeatureEnabled. applyFloatingState
     * and applyFloatState both forward to refreshOverlayStatus.
     */
    fun setFloatingEnabled(enabled: Boolean) = setFeatureEnabled(enabled)

    fun applyFloatingState() = refreshOverlayStatus()

    fun setFloatEnabled(enabled: Boolean) = setFeatureEnabled(enabled)

    fun applyFloatState() = refreshOverlayStatus()

    /**
     * A null value counts as inactive.
     */
    fun isServiceActive(): Boolean = serviceActive.value == true

    fun refreshServiceState(): Boolean {
        // For example, a flag that is on while overlay permission is not granted gives false.
        val running = isFeatureEnabled() && AppHelper.canDrawOverlays()
        // Set only on a change: the Screen tab refreshes (and calls this) from its observer of
        // serviceActive, so setting an equal value would notify it again without end.
        if (serviceActive.value != running) serviceActive.setValue(running)
        return running
    }

    /** Counts one more use in the total, monthly and daily counters. */
    fun resetDailyCounters() {
        // Rolling over first means a stale daily count of 7 is cleared to 0 and then becomes 1. No
        // rollover clears the first counter, so it only grows.
        rolloverUsageLimits()
        val kv = KvStore
        var count = kv.getInt("ssikaGYImT", 0)
        kv.putValue(count + 1, "ssikaGYImT")
        count = kv.getInt("eomILiAHWD", 0)
        kv.putValue(count + 1, "eomILiAHWD")
        count = kv.getInt("kcprxpBhHc", 0)
        kv.putValue(count + 1, "kcprxpBhHc")
        // Posted, so this method can run off the main thread.
        resetSignal.postValue(Unit)
    }

    /** Clears the monthly and daily counters once the stored month or day has passed. */
    fun rolloverUsageQuotas() {
        val kv = KvStore
        // A null value on the first run never equals the formatted date. The first call therefore
        // clears the counters and stores the current month and day.
        val savedMonth = kv.getString("fAaCXKzWXL", null)
        val savedDay = kv.getString("OmrFdOzIak", null)
        val currentMonth = monthFormat.format(Date())
        val currentDay = dayFormat.format(Date())
        // Any difference resets the counter, including a clock set backwards. A month change also
        // changes the day, so both checks fire.
        if (savedMonth != currentMonth) {
            kv.putValue(0, "lGkuGKPMQB")
            kv.putValue(currentMonth, "fAaCXKzWXL")
        }
        if (savedDay != currentDay) {
            kv.putValue(0, "WxgUYtqUNv")
            kv.putValue(currentDay, "OmrFdOzIak")
        }
    }

    /** Clears the monthly and daily counters once the stored month or day has passed. */
    fun rolloverUsageLimits() {
        val kv = KvStore
        val savedMonth = kv.getString("VTVVbYBZgm", null)
        val savedDay = kv.getString("HLlNYBoISG", null)
        val currentMonth = monthFormat.format(Date())
        val currentDay = dayFormat.format(Date())
        if (savedMonth != currentMonth) {
            kv.putValue(0, "eomILiAHWD")
            kv.putValue(currentMonth, "VTVVbYBZgm")
        }
        if (savedDay != currentDay) {
            kv.putValue(0, "kcprxpBhHc")
            kv.putValue(currentDay, "HLlNYBoISG")
        }
    }

    /** Clears the monthly and daily counters once the stored month or day has passed. */
    fun rolloverUsageCounters() {
        val kv = KvStore
        val savedMonth = kv.getString("xyVEWgDvhs", null)
        val savedDay = kv.getString("qUSYbeDIVK", null)
        val currentMonth = monthFormat.format(Date())
        val currentDay = dayFormat.format(Date())
        if (savedMonth != currentMonth) {
            kv.putValue(0, "MdWLDbofHn")
            kv.putValue(currentMonth, "xyVEWgDvhs")
        }
        if (savedDay != currentDay) {
            kv.putValue(0, "KUpriPEKqI")
            kv.putValue(currentDay, "qUSYbeDIVK")
        }
    }

    /**
     * Both branches call the same refresh, so the flag does not change what happens.
     */
    fun refreshOverlayStatus() {
        if (isFeatureEnabled()) {
            OverlayManager.get().refresh()
        } else {
            OverlayManager.get().refresh()
        }
    }

    /** Icon size in pixels for a style: 34 small, 56 large, anything else default. */
    fun getIconSizeForStyle(style: Int): Size {
        // System resources give the device's display metrics, independent of any app-level
        // configuration.
        val resources = android.content.res.Resources.getSystem()
        return when (style) {
            // At a density of 2.0, 33 by 44 dp becomes 66 by 88 pixels. The large style uses 52 by
            // 68 dp and the default uses 41 by 54 dp.
            34  -> Size(
                DimenUtils.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33f, resources.displayMetrics)),
                DimenUtils.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, resources.displayMetrics))
            )
            56  -> Size(
                DimenUtils.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, resources.displayMetrics)),
                DimenUtils.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68f, resources.displayMetrics))
            )
            else -> Size(
                DimenUtils.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 41f, resources.displayMetrics)),
                DimenUtils.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54f, resources.displayMetrics))
            )
        }
    }

    /**
     * Uses dp rather than sp, so the user's font scale has no effect. At density 3.0 the default
     * 12 dp gives 36 pixels.
     */
    fun getTextSizeForStyle(style: Int): Int {
        val dp = when (style) {
            56  -> 14
            34  -> 8
            else -> 12
        }
        return DimenUtils.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), android.content.res.Resources.getSystem().displayMetrics))
    }

    /**
     * Both formats use the default locale and time zone, so month and day boundaries follow the
     * device's time zone.
     */
    val monthFormat = SimpleDateFormat("yyyy-MM")
    val dayFormat = SimpleDateFormat("yyyy-MM-dd")
}
