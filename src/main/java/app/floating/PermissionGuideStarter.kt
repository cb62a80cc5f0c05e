/*
 * Opens the permission guide screen from the fragment's activity, passing type 2 for kind 0 and
 * type 1 for any other kind; nothing happens when the fragment is detached.
 */
package app.floating

import android.content.Intent
import androidx.fragment.app.Fragment
import com.easy.all.language.translate.ui.tools.PermissionGuideActivity

class PermissionGuideStarter(@JvmField val owner: HomeFragment, @JvmField val kind: Int) : Runnable {

    override fun run() {
        val fragment: Fragment = owner
        when (kind) {
            0 -> {
                val activity = fragment.activity
                if (activity != null) {
                    val intent = Intent(activity, PermissionGuideActivity::class.java)
                    // Kind 0 asks the guide for type 2 and also adds a launch flag that the other
                    // branch leaves out.
                    intent.putExtra("type", 2)
                    intent.addFlags(268435456)
                    activity.startActivity(intent)
                }
            }
            else -> {
                val activity = fragment.activity
                if (activity != null) {
                    val intent = Intent(activity, PermissionGuideActivity::class.java)
                    intent.putExtra("type", 1)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
