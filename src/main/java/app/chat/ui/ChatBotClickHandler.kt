/*
 * Dispatches the chat-bot screen's events by a fixed kind. Each ChatBotClickHandler instance is
 * built for one kind, and each call to invoke runs that kind's branch against the activity's
 * binding, view model and dialogs. Kinds 0 to 10 and 16 to 19 ignore the argument and act as click
 * actions. Kinds 11 to 15 read the argument as a ChatMessage or a Boolean and update views from
 * it. Any kind outside 0 to 19 sends the typed input text. Every branch returns Unit, so the
 * result only satisfies the Function1 type.
 */
package app.chat.ui

import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.view.View
import app.analytics.EventReporter
import app.camera.MiscClickAction
import app.core.KeyboardUtils
import app.dialog3.ConverSettingsDialog
import app.dialog3.LanguagePickerDialog
import app.runnable.ScrollRunnable
import app.support.KvStore
import app.support.PromoController
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.chat.ChatBotActivity

/**
 * kind is fixed at construction, so a given handler always runs the same branch no matter how
 * often it is invoked.
 */
class ChatBotClickHandler(
    private val activity: ChatBotActivity,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Only kinds 11 to 15 read value; every other kind accepts anything, including null.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                ConverSettingsDialog().showSafely(activity.supportFragmentManager)
                Unit
            }

            1 -> {
                val dialog = LanguagePickerDialog()
                // The picker starts from the activity's current language code with both the source
                // and target flags turned off, and its selection callback is MiscClickAction(3).
                dialog.setLanguageCode(activity.languageCode)
                dialog.isSourceEnabled = false
                dialog.isTargetEnabled = false
                dialog.onLanguageSelected = MiscClickAction(3)
                dialog.showSafely(activity.supportFragmentManager)
                Unit
            }

            2 -> {
                // When no dialog message is set, nothing plays; the early return still yields
                // Unit.
                val item = activity.viewModel.dialogMessage.value ?: return Unit
                val drawable = activity.binding.ivDialogPlay.drawable as? AnimationDrawable
                // The play event is logged only when the icon holds an AnimationDrawable that is
                // not running. Taps while the animation runs, or when the icon holds another
                // drawable type, are not logged.
                if (drawable?.isRunning == false) {
                    EventReporter.logEvent2("DT_Bot_trans_play", null)
                }
                // The drawable is passed on as is and may be null.
                ChatBotActivity.playText(
                    item.displayText(),
                    item.showLang,
                    drawable
                )
                Unit
            }

            3 -> {
                // The switch event is logged before the null check, so it is recorded even when no
                // dialog message exists.
                EventReporter.logEventWithArg("DT_Bot_switch", "dialog")
                val item = activity.viewModel.dialogMessage.value ?: return Unit
                // The dialog switch passes 1 to ChatItemAction, while the tips switch at kind 5
                // passes 0.
                activity.viewModel.switchMessage(item, ChatItemAction(activity, item, 1))
                Unit
            }

            4 -> {
                val item = activity.viewModel.tipsMessage.value ?: return Unit
                // Unlike kind 2, tips playback logs no event.
                val drawable = activity.binding.ivTipsPlay.drawable as? AnimationDrawable
                ChatBotActivity.playText(
                    item.displayText(),
                    item.showLang,
                    drawable
                )
                Unit
            }

            5 -> {
                EventReporter.logEventWithArg("DT_Bot_switch", "tips")
                val item = activity.viewModel.tipsMessage.value ?: return Unit
                activity.viewModel.switchMessage(item, ChatItemAction(activity, item, 0))
                Unit
            }

            6 -> {
                val activity1 = activity
                // This is the same promo call as kind 8, but it leaves the input and speak panels
                // as they are. BotMessageAction receives the current language code and 0.
                PromoController.showWithFallback(
                    activity1,
                    false,
                    null,
                    null,
                    false,
                    null,
                    BotMessageAction(activity1, activity1.languageCode, 0),
                    60
                )
                Unit
            }

            7 -> {
                // Leftover text is cleared before the text input is revealed and the speak panel
                // is hidden. The keyboard is then raised on the field.
                activity.binding.edtInput.setText("")
                activity.binding.edtInput.visibility = View.VISIBLE
                activity.binding.clInput.visibility = View.VISIBLE
                activity.binding.clSpeak.visibility = View.GONE
                KeyboardUtils.showKeyboard(activity.binding.edtInput)
                Unit
            }

            8 -> {
                val activity2 = activity
                // Reverses kind 7: the input panel is hidden and the speak panel is shown, then
                // the same promo call as kind 6 runs.
                activity2.binding.clInput.visibility = View.GONE
                activity2.binding.clSpeak.visibility = View.VISIBLE
                PromoController.showWithFallback(
                    activity2,
                    false,
                    null,
                    null,
                    false,
                    null,
                    BotMessageAction(activity2, activity2.languageCode, 0),
                    60
                )
                Unit
            }

            9 -> {
                val item = activity.viewModel.dialogMessage.value ?: return Unit
                val drawable = activity.binding.ivDialogPlay.drawable as? AnimationDrawable
                ChatBotActivity.playText(
                    item.displayText(),
                    item.showLang,
                    drawable
                )
                Unit
            }

            10 -> {
                // The end text's animator is kept as a view tag. The safe cast yields null when
                // there is no tag or the tag is of another type.
                val anim = activity.binding.tvEndTxt.getTag(R.id.tag_chat_bot_text_anim)
                val animator = (anim as? ValueAnimator?)
                if (animator != null) {
                    // Cancel runs only when the animator is running or started. Any throwable is
                    // swallowed so that the end hint text below is always set.
                    try {
                        if (animator.isRunning || animator.isStarted) {
                            animator.cancel()
                        }
                    } catch (e: Throwable) {
                        // 取消动画出错时忽略
                    }
                }
                // After the animation is stopped, the full end hint text replaces whatever text
                // the animation left.
                activity.binding.tvEndTxt.text = activity.endHintText.value
                Unit
            }

            11 -> {
                // value must be a non-null ChatMessage; anything else makes the cast throw.
                val item = value as ChatMessage
                val lastMsg = activity.lastMessage
                // A message whose text matches the last one is re-animated only while the tagged
                // animator is still running; otherwise its display text is set directly. A message
                // with different text is always animated. Example: the same text arriving twice
                // after the first animation has ended just sets the text.
                if (lastMsg?.text == item.text) {
                    val anim = activity.binding.tvEndTxt.getTag(R.id.tag_chat_bot_text_anim)
                    val animator = (anim as? ValueAnimator)
                    if (animator != null && animator.isRunning) {
                        ChatBotActivity.animateText(activity.binding.tvEndTxt, item.displayText())
                    } else {
                        activity.binding.tvEndTxt.text = item.displayText()
                    }
                } else {
                    ChatBotActivity.animateText(activity.binding.tvEndTxt, item.displayText())
                }
                // ScrollRunnable kind 2 is posted on ivTrans with a 100 ms delay. This happens
                // only when the guide is not skipped and the stored boolean is false or absent.
                if (!activity.shouldSkipGuide() && !KvStore.getBoolean("qqQdKOiyAd", false)) {
                    activity.binding.ivTrans.postDelayed(ScrollRunnable(activity, 2), 100L)
                }
                // lastMessage is updated after the comparison, so the next call compares against
                // this item.
                activity.lastMessage = item
                Unit
            }

            12 -> {
                // The cast is nullable: null hides the suggestion and shows the empty placeholder
                // instead.
                val item = value as ChatMessage?
                if (item != null) {
                    activity.binding.tvSuggestion.text = item.displayText()
                    activity.binding.tvSuggestion.visibility = View.VISIBLE
                    activity.binding.vEmptySuggestion.visibility = View.GONE
                } else {
                    activity.binding.tvSuggestion.visibility = View.GONE
                    activity.binding.vEmptySuggestion.visibility = View.VISIBLE
                }
                Unit
            }

            13 -> {
                // value must be a non-null ChatMessage, or the cast throws.
                val item = value as ChatMessage
                activity.binding.tvMessage.text = item.displayText()
                Unit
            }

            14 -> {
                // true swaps the end text for the loading label and starts loadingAnimator. false
                // reverses both and cancels it.
                val animateNew = value as Boolean
                if (animateNew) {
                    activity.binding.tvEndTxt.visibility = View.GONE
                    activity.binding.tvLoading.visibility = View.VISIBLE
                    (activity.loadingAnimator.value).start()
                } else {
                    activity.binding.tvEndTxt.visibility = View.VISIBLE
                    activity.binding.tvLoading.visibility = View.GONE
                    (activity.loadingAnimator.value).cancel()
                }
                Unit
            }

            15 -> {
                val shouldShow = value as Boolean
                activity.binding.llTip.visibility = if (shouldShow) View.VISIBLE else View.GONE
                Unit
            }

            16 -> {
                // The popup event is logged before the dialog is shown. Confirming runs
                // ChatBotFactory kind 4.
                EventReporter.logEvent2("DT_Bot_sub_popup", null)
                val dialog = ChatBotConfirmDialog()
                dialog.onConfirm = ChatBotFactory(activity, 4)
                dialog.showSafely(activity.supportFragmentManager)
                Unit
            }

            17 -> {
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the default behaviour.
                activity.onBackPressedDispatcher.onBackPressed()
                Unit
            }

            18 -> {
                // Kinds 18 and 19 both forward to the view model's onActionClick.
                activity.viewModel.onActionClick()
                Unit
            }

            19 -> {
                activity.viewModel.onActionClick()
                Unit
            }

            else -> {
                // This is the fallback for every kind not listed above: it sends the typed text.
                val sendText =
                    activity.binding.edtInput.text?.toString()
                // Null or empty input does nothing: no event is logged, nothing is sent, and the
                // keyboard stays as it is.
                if (!sendText.isNullOrEmpty()) {
                    EventReporter.logEventWithArg("DT_Bot_enter_content", "type")
                    activity.sendMessage(sendText)
                    // The field is cleared and the keyboard hidden only after sendMessage has been
                    // called.
                    activity.binding.edtInput.setText("")
                    KeyboardUtils.hideKeyboard(activity.binding.edtInput)
                }
                Unit
            }
        }
    }
}
