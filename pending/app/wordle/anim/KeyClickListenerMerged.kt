package app.wordle.anim

// Parked in pending/, out of the build: KeyClickListener's kinds other than 0 and 1, an ad SDK's own
// click forwarding (AppLovin). Nothing in the app creates them; KeyClickListener now throws for them.

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import com.applovin.impl.s1_2
import com.applovin.impl.sdk.j

class KeyClickListenerMerged(
    private val view: Any,
    private val host: KeyEvent.Callback,
    private val payload: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            else -> {
                // Any kind other than 0 or 1 forwards to s1_2.T, so view, host and payload must
                // then be s1_2, Activity and j.
                s1_2.T(view as s1_2, host as Activity, payload as j, v)
            }
        }
    }
}
