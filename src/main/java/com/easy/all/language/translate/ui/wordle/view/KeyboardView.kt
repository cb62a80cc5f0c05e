/*
 * Builds a three-row on-screen keyboard entirely in code during construction, sizing each key from
 * the window width so a row fills the screen. Each key is stored in keyViews under its label and
 * forwards clicks and long clicks to caller-supplied listeners, but only while keyboardEnabled is
 * true. After a guess, updateKeyColors looks letters up in keyViews and recolors them, keeping a
 * priority number in each view's tag so a key's color can only upgrade from absent to misplaced to
 * correct. Listeners should be set after construction; keys read them at tap time.
 */
package com.easy.all.language.translate.ui.wordle.view

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.wordle.TileState
import com.easy.all.language.translate.R
import kotlin.math.roundToInt

class KeyboardView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Each label is both the key's displayed text and its keyViews entry; "OK" and "⌫" are matched
     * by exact string in init to get the wide size and, for "⌫", an image.
     */
    private val keyRows = listOf(
        listOf("Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"),
        listOf("A", "S", "D", "F", "G", "H", "J", "K", "L"),
        listOf("OK", "Z", "X", "C", "V", "B", "N", "M", "⌫")
    )

    /**
     * Filled once in init with one view per label; updateKeyColors looks up single characters, so
     * only the one-letter labels can ever be recolored.
     */
    private val keyViews = mutableMapOf<String, View>()
    /**
     * Read inside each key's handlers at tap time, so a change applies at once to keys already
     * built.
     */
    var keyboardEnabled = true
        private set
    /**
     * Set from the width computed in init and returned by getOkKeyWidth.
     */
    private var okKeyWidth = 0

    var onKeyClickListener: ((View, String) -> Unit)? = null
        private set
    var onKeyLongClickListener: ((View, String) -> Boolean)? = null
        private set

    /**
     * Until a listener is set, taps reach the key but invoke nothing.
     */
    fun setOnKeyClickListener(listener: (View, String) -> Unit) {
        onKeyClickListener = listener
    }

    fun setOnKeyLongClickListener(listener: (View, String) -> Boolean) {
        onKeyLongClickListener = listener
    }

    fun getOkKeyWidth(): Int = okKeyWidth

    /**
     * Replaces only the stored number; keys already built keep the width they were given in init.
     */
    fun setOkKeyWidth(width: Int) {
        okKeyWidth = width
    }

    init {
        orientation = VERTICAL

        clipChildren = false
        clipToPadding = false

        // Dynamic width calculation
        val keyboardPadding = (16 * context.resources.displayMetrics.density).toInt()
        val display = ContextCompat.getDisplayOrDefault(context)
        val displayMetrics = DisplayMetrics()
        display.getRealMetrics(displayMetrics)

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From API 30 the width and height come from the maximum window bounds instead of the real
        // display; the density copied in from API 34 changes only this local object, while the dp
        // sizes below use the context's density.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wm = windowManager.maximumWindowMetrics
            val bounds = wm.bounds
            displayMetrics.widthPixels = bounds.width()
            displayMetrics.heightPixels = bounds.height()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val density = wm.density
                displayMetrics.density = density
                displayMetrics.scaledDensity = density
                displayMetrics.densityDpi = (density * 160).roundToInt()
            }
        }

        val screenWidth = displayMetrics.widthPixels
        val keySpacing = (3 * context.resources.displayMetrics.density).toInt()

        val keyHeight = (58 * context.resources.displayMetrics.density).toInt()
        val availableWidth = screenWidth - keyboardPadding
        // With a width of 1080 px at density 3, availableWidth is 1032 and keySpacing 9, so
        // baseKeyWidth is (1032 - 162) / 10 = 87.
        val baseKeyWidth = (availableWidth - (keySpacing * 18)) / 10
        // Continuing the example, the bottom row's two wide keys share (1032 - 144 - 7 * 87) / 2 =
        // 139 px each, with integer division dropping the remainder.
        val okKeyWidth = (availableWidth - (keySpacing * 16) - (baseKeyWidth * 7)) / 2
        this.okKeyWidth = okKeyWidth

        keyRows.forEachIndexed { rowIndex, row ->
            val rowLayout = LinearLayout(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    // The middle row has nine keys, so 20dp side margins pull it inward relative
                    // to the ten-key top row.
                    if (rowIndex == 1) {
                        setMargins(
                            (20 * context.resources.displayMetrics.density).toInt(),
                            keySpacing,
                            (20 * context.resources.displayMetrics.density).toInt(),
                            keySpacing
                        )
                    } else {
                        setMargins(
                            0,
                            keySpacing,
                            0,
                            keySpacing
                        )
                    }
                }
                orientation = HORIZONTAL
                gravity = Gravity.CENTER
                // Letter keys get no weight, so within the bottom row only OK and ⌫, each with
                // weight 1, share any space left after the fixed widths.
                weightSum = row.size.toFloat()
            }

            row.forEachIndexed { col, key ->
                val keyView = if (key == "⌫") {
                    AppCompatImageView(context).apply {
                        elevation = 8f
                        layoutParams = LayoutParams(
                            okKeyWidth,
                            keyHeight
                        ).apply {
                            weight = 1f
                            setMargins(keySpacing, 0, keySpacing, 0)
                        }
                        setImageResource(R.drawable.ic_backspace)
                        background = ContextCompat.getDrawable(context, R.drawable.bg_wordle_key)
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        setOnClickListener {
                            if (keyboardEnabled) {
                                onKeyClickListener?.invoke(this, key)
                            }
                        }
                        setOnLongClickListener {
                            if (keyboardEnabled) {
                                // Returns the listener's result, or false when no listener is set
                                // or the keyboard is disabled, so the press is then not consumed.
                                onKeyLongClickListener?.invoke(this, key) ?: false
                            } else false
                        }
                        keyViews[key] = this
                    }
                } else {
                    TextView(context).apply {
                        elevation = 8f
                        setTypeface(null, Typeface.BOLD)
                        layoutParams = LayoutParams(
                            if (key == "OK") okKeyWidth else baseKeyWidth,
                            keyHeight
                        ).apply {
                            if (key == "OK") {
                                weight = 1f
                            }
                            setMargins(keySpacing, 0, keySpacing, 0)
                        }
                        text = key
                        gravity = Gravity.CENTER
                        textSize = 22f
                        setTextColor(ContextCompat.getColor(context, R.color.keyboard_text_primary))
                        background = ContextCompat.getDrawable(context, R.drawable.bg_wordle_key)
                        setOnClickListener {
                            if (keyboardEnabled) {
                                onKeyClickListener?.invoke(this, key)
                            }
                        }
                        setOnLongClickListener {
                            if (keyboardEnabled) {
                                onKeyLongClickListener?.invoke(this, key) ?: false
                            } else false
                        }
                        keyViews[key] = this
                    }
                }
                rowLayout.addView(keyView)
            }
            addView(rowLayout)
        }
    }

    /**
     * states must have at least word.length entries, since each character index is read from it;
     * characters with no matching label, such as lowercase letters, are skipped.
     */
    fun updateKeyColors(word: String, states: ArrayList<TileState>) {
        word.forEachIndexed { index, char ->
            keyViews[char.toString()]?.let { view ->
                val currentPriority = view.tag as Int? ?: 0
                val newColor = when (states[index]) {
                    TileState.CORRECT -> R.drawable.bg_wordle_key_correct
                    TileState.MISPLACED -> R.drawable.bg_wordle_key_misplaced
                    TileState.ABSENT -> R.drawable.bg_wordle_key_absent
                }
                val newPriority = when (newColor) {
                    R.drawable.bg_wordle_key_correct -> 3
                    R.drawable.bg_wordle_key_misplaced -> 2
                    R.drawable.bg_wordle_key_absent -> 1
                    else -> 0
                }

                // A key only moves to a stronger state, never back
                if (newPriority > currentPriority) {
                    // For example, a key first marked misplaced (2) keeps that color when a later
                    // guess reports it absent (1), but turns correct on a later 3.
                    view.tag = newPriority
                    view.background = ContextCompat.getDrawable(context, newColor)
                    (view as? TextView)?.setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            }
        }
    }

    /** The same for a list of TileState typed as ArrayList<*> (the end-of-row callback's). */
    @JvmName("updateKeyColorsOf")
    fun updateKeyColors(word: String, states: ArrayList<*>) {
        // Both overloads erase to the same JVM signature, hence the separate JvmName; each element
        // is cast, so any element that is not a TileState throws ClassCastException.
        updateKeyColors(word, ArrayList(states.map { it as TileState }))
    }

    /**
     * The property's setter is private, so this is the public way to make every key ignore taps
     * and long presses.
     */
    fun setKeyboardEnabled(enabled: Boolean) {
        keyboardEnabled = enabled
    }
}
