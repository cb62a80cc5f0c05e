package app.floating

import ac.g_2
import ac.j
import androidx.lifecycle.lifecycleScope
import app.binding.HomeFragmentBinding
import app.util3.AppHelper
import app.utils.ResultUtils
import cc.y_2
import com.facebook.applinks.b_2
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.launch

/**
 * Two behaviours share this class: the constructor used fixes kind, and invoke casts owner and
 * payload to match it.
 */
class PermissionTask : Function0<Any> {
    @JvmField val kind: Int
    @JvmField val level: Int
    @JvmField val owner: Any
    @JvmField val payload: Any

    /**
     * level is the number of descriptors built and must not exceed the size of nameInfo.e.
     */
    constructor(level: Int, serialName: String, nameInfo: y_2) {
        kind = 1
        this.level = level
        owner = serialName
        payload = nameInfo
    }

    constructor(owner: HomeFragment, level: Int, payload: ObjectRef<*>) {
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
                    // Once overlay permission is granted, the switch is toggled, through
                    // clickDelay when the feature flag is on.
                    if (UsageTracker.isFeatureEnabled()) {
                        fragment.lifecycleScope.launch { fragment.clickDelay() }
                    } else {
                        (fragment.binding as HomeFragmentBinding).floatSwitch.performClick()
                    }
                    // Level 3 also needs accessibility; ref.element must then be a String.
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
            else -> {
                // One descriptor per element name, named "<serialName>.<elementName>"
                return Array(level) { i ->
                    b_2.d((owner as String) + "." + (payload as y_2).e[i], j.e, arrayOf<g_2>())
                }
            }
        }
    }
}
