/*
 * Builds objects for the chat-bot screen and runs deferred actions, with the kind chosen at
 * construction deciding which. Kinds 0, 2, 3 and the default return built objects: a styled hint
 * string, an arrow guide binding, or animators. Kinds 1 and 4 perform actions and return Unit.
 * Kind 0 ties into kind 1: the highlighted part of its string is given a kind 1 factory through
 * Spans.highlight, so the resend runs later rather than at build time.
 */
package app.chat.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.TypedValue
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.anim.ValueUpdateListener
import app.binding.ArrowBinding
import app.camera.MiscClickAction
import app.effects.ListAnimatorListener
import app.span.Spans
import app.support.AttachStateListener
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import com.easy.all.language.translate.ui.main.MainRippleView
import com.easy.all.language.translate.ui.vip.VipActivity

/**
 * invoke returns Any?, so callers must cast the result to whatever their kind builds.
 */
class ChatBotFactory(
    private val activity: ChatBotActivity,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val item =
                    SpannableStringBuilder(activity.getString(R.string.dialog_english_practice_bot_in_label))
                // The retry phrase inside the label is highlighted in color_478a38, and a kind 1
                // factory is passed along as its action.
                Spans.highlight(
                    item,
                    activity.getString(R.string.dialog_english_practice_bot_again),
                    0,
                    activity.getColor(R.color.color_478a38),
                    ChatBotFactory(activity, 1),
                    54
                )
                // Copying into an immutable SpannedString means later edits to the builder cannot
                // change the returned text.
                SpannedString(item)
            }

            1 -> {
                // The retry flag is cleared first. The suggestion text is resent only when it is
                // non-empty.
                activity.viewModel.showRetry.value = false
                val input = activity.binding.tvSuggestion.text?.toString()
                if (!input.isNullOrEmpty()) activity.sendMessage(input)
                Unit
            }

            2 -> {
                // The view is inflated without a parent, so it has no layout params until it is
                // attached somewhere.
                val view = activity.layoutInflater.inflate(R.layout.layout_bot_arrow_guide, null, false)
                // missingId tracks the next required child, and each successful lookup advances
                // it. This way the exception names the first child that was not found; for
                // example, if ivArrow is absent, the message names R.id.ivArrow.
                var missingId = R.id.space
                if (ViewBindings.findChildViewById<Space>(view, R.id.space) != null) {
                    missingId = R.id.ivArrow
                    val ivArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivArrow)
                    if (ivArrow != null) {
                        missingId = R.id.ivArrowBg
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivArrowBg) != null) {
                            missingId = R.id.ivGuide
                            val ivGuide = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivGuide)
                            if (ivGuide != null) {
                                missingId = R.id.rippleView
                                if (ViewBindings.findChildViewById<MainRippleView>(view, R.id.rippleView) != null) {
                                    val layout = view as ConstraintLayout
                                    // Only the root, arrow and guide views are kept in
                                    // ArrowBinding. space, ivArrowBg and rippleView are only
                                    // checked for presence.
                                    val binding = ArrowBinding(layout, ivArrow, ivGuide)
                                    val resources = layout.context.resources
                                    // 箭头上下往复移动 8dp
                                    val offset = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        8f,
                                        resources.displayMetrics
                                    )
                                    // The animation moves only vertically, from 0 to offset. With
                                    // REVERSE and INFINITE repeat it travels down and back, 600 ms
                                    // each way, without end.
                                    val animation: Animation = TranslateAnimation(0.0f, 0.0f, 0.0f, offset)
                                    animation.duration = 600L
                                    animation.repeatCount = Animation.INFINITE
                                    animation.repeatMode = Animation.REVERSE
                                    // The animation is not started here; it is handed to an
                                    // AttachStateListener registered on the arrow.
                                    ivArrow.addOnAttachStateChangeListener(
                                        AttachStateListener(ivArrow, animation, 0)
                                    )
                                    return binding
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            3 -> {
                // No duration is set, so the ValueAnimator default of 300 ms applies. The update
                // listener and the lifecycle listener both receive the two images.
                val animator = ValueAnimator.ofFloat(0.0f, 1f)
                val targets = listOf(
                    activity.binding.ivAnimFirst,
                    activity.binding.ivAnimSecond
                )
                animator.addUpdateListener(
                    ValueUpdateListener(
                        targets,
                        4
                    )
                )
                animator.addListener(
                    ListAnimatorListener(
                        targets,
                        (targets),
                        targets,
                        2
                    )
                )
                animator
            }

            4 -> {
                // MiscClickAction(4) is applied to the intent before startActivity, so anything it
                // sets is present when VipActivity opens.
                val closeListener = MiscClickAction(4)
                val intent = Intent(activity, VipActivity::class.java)
                closeListener.invoke(intent)
                activity.startActivity(intent)
                Unit
            }

            else -> {
                // Every other kind sets the loading label and returns an animator that has not
                // been started. The animator steps 0 to 4 every 500 ms and repeats forever, since
                // -1 is INFINITE. Its updates go to ValueUpdateListener kind 3 with the activity.
                activity.binding.tvLoading.text = activity.getString(R.string.chat_bot_loading_coming)
                val animator = ValueAnimator.ofInt(0, 4)
                animator.duration = 500L
                animator.repeatCount = -1
                animator.addUpdateListener(
                    ValueUpdateListener(
                        activity,
                        3
                    )
                )
                animator
            }
        }
    }
}
