/*
 * Checks overlay permission after its settings screen. If it is granted, it toggles the float
 * switch, directly or through a clickDelay coroutine when the feature is enabled, and at level 3
 * it shows the permission dialog when accessibility is off. If it is not granted, it shows the
 * permission dialog with the payload's string element.
 */
package app.floating

import androidx.lifecycle.lifecycleScope
import app.binding.HomeFragmentBinding
import app.util3.AppHelper
import app.result.ResultUtils
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.launch

/**
 * After the overlay permission screen, the Screen tab's float mode [level] starts (kind 0). (The
 * merged class also held kotlinx.serialization's descriptor builder as kind 1; that library code
 * is left to kotlinx.serialization.)
 */
class PermissionTask : Function0<Any> {
    @JvmField val kind: Int
    @JvmField val level: Int
    @JvmField val owner: Any
    @JvmField val payload: Any

    constructor(owner: HomeFragment, level: Int, payload: ObjectRef<*>) {
        // The only constructor sets kind to 0, so invoke always takes the first branch.
        kind = 0
        this.owner = owner
        this.level = level
        this.payload = payload
    }

    override fun invoke(): Any {
        val payload = this.payload
        val owner = this.owner
        val level = this.level
        when (kind) {
            0 -> {
                val canDrawOverlays = AppHelper.canDrawOverlays()
                val ref = payload as ObjectRef<*>
                val fragment = owner as HomeFragment
                if (canDrawOverlays) {
                    if (UsageTracker.isFeatureEnabled()) {
                        // Tied to the fragment's lifecycle scope; clickDelay skips its own click
                        // while the feature stays enabled, so the switch is not toggled twice.
                        fragment.lifecycleScope.launch { fragment.clickDelay() }
                    } else {
                        (fragment.binding as HomeFragmentBinding).floatSwitch.performClick()
                    }
                    if (level == 3) {
                        if (!ResultUtils.isAccessibilityEnabled()) {
                            fragment.showPermissionDialog(0, ref.element as String)
                        }
                    }
                } else {
                    fragment.showPermissionDialog(0, ref.element as String)
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
