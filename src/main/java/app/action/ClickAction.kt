package app.action

import android.view.View
import androidx.constraintlayout.widget.Group
import app.wordle.HideGroupRunnable
import kotlin.jvm.internal.Ref

/**
 * The Wordle OK-key tip (WordleCallback): kind 6, a tap on the tip, fades the tip group out once
 * the tip may be dismissed; kind 7, run one second after the tip appears, allows that. Both share
 * the same [state] flag.
 */
class ClickAction(private val kind: Int, private val state: Ref.BooleanRef, private val group: View) :
    (View) -> Unit, Runnable {

    override fun invoke(view: View) {
        if (kind == 6 && state.element) {
            state.element = false
            HideGroupRunnable(group, 2).run()
        }
    }

    override fun run() {
        if (kind == 7) state.element = true
    }
}
