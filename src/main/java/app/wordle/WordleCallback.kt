/*
 * Three callbacks in one class, chosen by kind, each reading its two captured objects by cast.
 * Kind 0 handles key presses on the Wordle keyboard: it enters letters and, when a row first
 * fills, restyles the OK key and animates in a tips banner. Kind 1 stores coroutine context
 * elements into a shared array at a shared counter. Any other kind applies a new source and target
 * language pair to the popup translation screen. Every kind returns Unit.
 */
package app.wordle

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import app.action.ClickAction
import app.binding.WordleActivityBinding
import app.view.ViewBinder as ClickHelper
import app.compat.ColorResolver
import app.compat.DrawableResolver
import app.bridge2.ViewRunnable
import app.support.KvStore
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.text.PopupTransActivity
import com.easy.all.language.translate.ui.wordle.WordleActivity
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class WordleCallback(
    private val kind : Int,
    private val capturedFirst: Any,
    private val capturedSecond: Any,
) : (Any?,Any?) -> Any {
    override fun invoke(first: Any?, second: Any?): Any {
        when (kind) {
            0 -> {
                first as View
                second as String
                val binding = this.capturedFirst as WordleActivityBinding
                val activity = this.capturedSecond as WordleActivity
                with(activity) {
                    // Presses while the keyboard is disabled are dropped, with no save.
                    if (!binding.keyboard.keyboardEnabled) return Unit
                    when (second) {
                        "OK" -> submitGuess()
                        "\u232b" -> {
                            deleteLetter()
                            saveProgress()
                        }
                        else -> {
                            // Letters past the row's length are ignored, but saveProgress below
                            // still runs. setLetter uses the column before the increment: with
                            // wordLength 5 and currentCol 4, the letter goes to column 4 and
                            // currentCol becomes 5, which passes the check below.
                            if (currentCol < wordLength) {
                                currentWords.add(second)
                                binding().apply {
                                    lettersGrid.setLetter(currentRow, currentCol, second)
                                    currentCol++
                                }
                            }
                            // The first completed row shows the OK key tips once
                            if (isInitialized && currentCol == wordLength) {
                                try {
                                    val binding = binding() as WordleActivityBinding
                                    val keyboard = binding.keyboard
                                    val okBtn = binding.okKey
                                    okBtn.apply {
                                        elevation = 8f
                                        setTypeface(null, android.graphics.Typeface.BOLD)
                                        val keyWidth = keyboard.getOkKeyWidth()
                                        layoutParams?.apply {
                                            width = keyWidth
                                            // The 58dp height is converted to pixels using the
                                            // screen density, for example 116 px at density 2.0.
                                            height = TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                58f,
                                                activity.resources.displayMetrics
                                            ).toInt()
                                        }
                                        text = "OK"
                                        gravity = Gravity.CENTER
                                        textSize = 22f
                                        setTextColor(ColorResolver.getColor(context, R.color.wordle_ok))
                                        background = DrawableResolver.getDrawable(context, R.drawable.bg_wordle_ok)
                                        setOnClickListener(FavoriteFailureJob(0,
                                            binding,
                                            this@with
                                        ))
                                    }
                                    val tipsGroup = binding.tipsGroup
                                    // One flag object is shared by the delayed ClickAction and the
                                    // vTips click action, so each sees the other's changes.
                                    val tipsState = Ref.BooleanRef()
                                    tipsGroup.apply {
                                        alpha = 0f
                                        visibility = View.VISIBLE
                                        animate()
                                            .alpha(1f)
                                            .setDuration(400)
                                            .setInterpolator(DecelerateInterpolator())
                                            .start()
                                        postDelayed(ClickAction(7, tipsState, this), 1000)
                                        // After 5 s the group fades out over 300 ms and is set
                                        // GONE, but only if it is still visible at that point.
                                        postDelayed(HideGroupRunnable(this,2), 5000)
                                    }
                                    ClickHelper.setOnClick(ClickAction(6, tipsState, tipsGroup), binding.vTips)
                                    binding.ivCorner.apply {
                                        scaleX = 0.3f
                                        scaleY = 0.3f
                                        alpha = 0f
                                        animate()
                                            .scaleX(1f)
                                            .scaleY(1f)
                                            .alpha(1f)
                                            .setDuration(500)
                                            .setInterpolator(OvershootInterpolator(1.3f))
                                            .start()
                                    }
                                    binding.ivBadge.apply {
                                        translationX = -200f
                                        alpha = 0f
                                        animate()
                                            .translationX(0f)
                                            .alpha(1f)
                                            .setDuration(600)
                                            .setInterpolator(OvershootInterpolator(1.2f))
                                            .start()
                                    }
                                    binding.tvSubtitle.apply {
                                        alpha = 0f
                                        translationX = -200f
                                        postDelayed(ViewRunnable(this, 4), 100)
                                    }
                                    // Both flags are cleared only when every step above succeeded.
                                    // If any step throws, they stay set and the tips setup runs
                                    // again on the next completed row.
                                    isInitialized = false
                                    KvStore.put(false, WordleState.okTipsPref.key)
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }
                            saveProgress()
                        }
                    }
                }
            }
            1 ->{
                // Collects the elements of a coroutine context into an array
                first as Unit
                second as CoroutineContext.Element
                val contexts = capturedFirst as Array<CoroutineContext?>
                val counter = capturedSecond as Ref.IntRef
                // Post-increment stores the element at the old counter value, so a counter at 0
                // fills slot 0 and becomes 1. More elements than the array holds throw.
                val index = counter.element++
                contexts[index] = second
            }
            else ->{
                first as String
                second as String
                // capturedFirst is compared with the new target language before the assignment
                // below. With capturedFirst "en" and second "en", the names are updated but no
                // translation starts. No translation starts while loading is true either.
                val sameLanguage = this.capturedFirst == second
                with(this.capturedSecond as PopupTransActivity) {
                    srcLang = first
                    dstLang = second
                    updateLanguageNames()
                    if (!sameLanguage && !loading) translateCurrentText()
                }
            }
        }
        return Unit

    }
}
