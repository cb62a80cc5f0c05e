/*
 * Pairs local milliseconds with a time zone, and orders, equates and hashes values by the derived
 * UTC instant only. toString prints a lazily built calendar as year-month-day hour:minute:second.
 */
package app.values

import app.runtime2.SwitchTask
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

class ZonedTimestamp(
    val millis: Long,
    val timezone: TimeZone
) : Comparable<ZonedTimestamp> {
    /**
     * Only the raw offset is subtracted, ignoring daylight saving, so 3,600,000 in a +1h zone
     * gives 0.
     */
    val utcMillis: Long = millis - timezone.rawOffset
    /**
     * The calendar is built on first use without synchronization.
     */
    private val calendar: Calendar by lazy(LazyThreadSafetyMode.NONE) {
        SwitchTask(this, 18).invoke() as Calendar
    }

    override fun compareTo(other: ZonedTimestamp): Int = utcMillis.compareTo(other.utcMillis)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZonedTimestamp) return false
        return utcMillis == other.utcMillis
    }

    override fun hashCode(): Int = utcMillis.hashCode()

    override fun toString(): String {
        val cal = calendar
        // Calendar months start at zero, so one is added before padding.
        return "" +
                cal.get(1).toString() + "-" +
                (cal.get(2) + 1).toString().padStart(2, '0') + "-" +
                cal.get(5).toString().padStart(2, '0') + " " +
                cal.get(11).toString().padStart(2, '0') + ":" +
                cal.get(12).toString().padStart(2, '0') + ":" +
                cal.get(13).toString().padStart(2, '0')
    }

    companion object {
        val UTC_ZONE: SimpleTimeZone = SimpleTimeZone(0, "UTC")
    }
}
