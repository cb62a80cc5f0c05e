/*
 * Builds RelativeLayout parameters of a given size with one anchor-free rule, such as centring in
 * the parent.
 */
package app.ads2

import android.widget.RelativeLayout

/** RelativeLayout parameters with one rule. */
object RelativeParams {
    @JvmStatic
    fun withRule(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams =
        RelativeLayout.LayoutParams(width, height).apply { addRule(rule) }
}
