/*
 * Acts by kind: kind 0 saves and applies the floating toggle and reports enable events, kind 1
 * tests whether a pair's first value equals text, and other kinds throw.
 */
package app.floating

import app.analytics.EventReporter

class ToggleHandler(@JvmField val text: String?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        var text = this.text
        when (kind) {
            0 -> {
                val enabled = value as Boolean
                // Events fire only on enabling, with text attached when present; saving and
                // applying happen either way.
                if (enabled) {
                    if (text != null) {
                        EventReporter.reportWithValue("ET_Perm_top_enable", text)
                    } else {
                        EventReporter.report("ET_Perm_top_enable", null)
                    }
                    EventReporter.report("ET_float_on", null)
                }
                UsageTracker.setFloatingEnabled(enabled)
                UsageTracker.applyFloatingState()
                return Unit
            }
            1 -> return (value as Pair<*, *>).first == text
            else -> throw UnsupportedOperationException()
        }
    }
}
