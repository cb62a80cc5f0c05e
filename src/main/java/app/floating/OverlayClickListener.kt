/*
 * Handles clicks on the floating panel, with kind choosing the action: 0 hands the panel's input
 * text to an activity, 1 hides the panel and opens SingleLanguageHolderActivity, and other kinds
 * read the shown translation aloud.
 */
package app.floating

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.helpers.Checks
import app.language.SpeechPlayer
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.start.StartActivity
import com.easy.all.language.translate.ui.tools.SingleLanguageHolderActivity

class OverlayClickListener(
	val owner: FloatingPanel,
	val kind: Int,
) : (View) -> Unit {
	override fun invoke(p0: View) {
		val inputText: String?
		when (this.kind) {
			0 -> {
				inputText = owner.inputText
				// With no input text, the click does nothing.
				if (inputText != null) {
					val context = owner.appContext
					val it: Intent
					// MainActivity is chosen only when the application is initialized and
					// Checks.isReady() holds; otherwise StartActivity gets the same two extras.
					if (BaseApplication.isInitialized && Checks.isReady()) {
						it = Intent(context, MainActivity::class.java)
					} else {
						it = Intent(context, StartActivity::class.java)
					}

					it.putExtra("KEY_JUMP_ACTION", 1)
					it.putExtra("KEY_TRANS_TEXT", inputText)
					it.addFlags(805306368)
					context.startActivity(it)
					// Speech stops and the panel is hidden only after the activity has been
					// started.
					SpeechPlayer.stop()
					owner.floatingLayout.setVisibility(View.GONE)
				}

			}

			1 -> {
				owner.isExpanded = true
				SpeechPlayer.stop()
				owner.floatingLayout.setVisibility(View.GONE)
				val context = owner.appContext
				val it = Intent(context, SingleLanguageHolderActivity::class.java)
				it.addFlags(268435456)
				context.startActivity(it)
			}

			else -> {
				val textView = owner.binding.animationView as TextView
				val engine = textView.getText()
				if (engine != null) {
					val text = engine.toString()
					if (text != null) {
						val icon = owner.binding.iconView.getDrawable()
						// The icon drawable is passed to the speaker along with the text and the
						// panel's target language.
						SpeechPlayer.speak(text, owner.targetLang, icon)
					}

				}

			}
		}

	}
}
