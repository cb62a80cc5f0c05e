/*
 * Shows a fixed grid of 6 rows by 5 columns of letter cells built once in init, with accessors to
 * read a row's letters and set one cell's letter. On each layout it works out the largest square
 * cell size that fits both width and height, keeps base padding on the limiting side and centers
 * the grid along the other. Cell sizes and padding are rewritten only when the view's size has
 * changed since the previous layout.
 */
package com.easy.all.language.translate.ui.wordle.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.easy.all.language.translate.R

class LettersGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GridLayout(context, attrs, 0) {

    private val rowCount = 6
    private val columnCount = 5
    /**
     * Row-major and holding the same TextViews added as children, so changing a cell here changes
     * what the grid shows.
     */
    val cells = Array(rowCount) { arrayOfNulls<TextView>(columnCount) }

    private var lastLayoutWidth = 0
    private var lastLayoutHeight = 0

    init {
        setRowCount(rowCount)
        setColumnCount(columnCount)

        for (row in 0 until rowCount) {
            for (col in 0 until columnCount) {
                val cell = TextView(context).apply {
                    layoutParams = LayoutParams()
                    gravity = Gravity.CENTER
                    includeFontPadding = false
                    textSize = 38f
                    maxLines = 6
                    setTypeface(null, Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(context, R.color.keyboard_text_primary))
                    background = ContextCompat.getDrawable(context, R.drawable.bg_wordle_cell)
                }
                cells[row][col] = cell
                addView(cell)
            }
        }
    }

    /**
     * Returns null instead of throwing for any row or column outside the grid.
     */
    fun getCell(row: Int, col: Int): TextView? = cells.getOrNull(row)?.getOrNull(col)

    /**
     * Empty cells add nothing, so a partly filled row gives fewer than five characters; a row
     * outside the grid gives an empty string.
     */
    fun getRowLetters(row: Int): String {
        return if (row in 0 until rowCount) {
            (0 until columnCount).joinToString("") { col ->
                getCell(row, col)?.text?.toString() ?: ""
            }
        } else {
            ""
        }
    }

    fun setLetter(row: Int, col: Int, letter: String) {
        getCell(row, col)?.text = letter
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // Children are placed with their current params first; sizes changed below take effect on
        // the layout pass they request.
        super.onLayout(changed, l, t, r, b)

        val currentWidth = width
        val currentHeight = height

        val margin = (3 * context.resources.displayMetrics.density).toInt()
        val marginHeight = (1.2f * context.resources.displayMetrics.density).toInt()
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val extraPadding = (5f * context.resources.displayMetrics.density).toInt()

        val cols = columnCount
        val rows = rowCount

        // 1. Compute max cell size that fits both width and height
        val maxWidthPerCell = (currentWidth - padding * 2 - margin * cols * 2) / cols
        val maxHeightPerCell = (currentHeight - padding * 2 - marginHeight * rows * 2) / rows

        // 2. The limiting side keeps the base padding, the other side centers the grid
        val maxCellSize: Int
        val finalPadding: Int
        val finalVerticalPadding: Int
        // In that example width limits, so cells are 178 with 48 px side padding and (1500 - 36 -
        // 1068) / 2 = 198 px top and bottom.
        if (maxWidthPerCell < maxHeightPerCell) {
            maxCellSize = maxWidthPerCell
            finalPadding = padding
            finalVerticalPadding = (currentHeight - marginHeight * rows * 2 - rows * maxCellSize) / 2
        } else {
            maxCellSize = maxHeightPerCell
            finalPadding = (currentWidth - margin * cols * 2 - cols * maxCellSize) / 2
            finalVerticalPadding = padding
        }

        // setPadding and setting layout params each request another layout; checking for a size
        // change lets the pass that follows a resize see the same size and stop instead of
        // looping.
        if (lastLayoutWidth != currentWidth || lastLayoutHeight != currentHeight) {

            val heightAfterPadding = this@LettersGridView.getHeight()

            setPadding(
                finalPadding,
                finalVerticalPadding,
                finalPadding,
                finalVerticalPadding
            )

            // resize cells
            for (row in 0 until rows) {
                for (col in 0 until cols) {
                    val cell = getCell(row, col)
                    if (cell != null) {
                        val params = cell.layoutParams as LayoutParams
                        params.apply {
                            width = maxCellSize
                            height = maxCellSize
                            setMargins(margin, marginHeight, margin, marginHeight)
                        }
                        cell.layoutParams = params
                    }
                }
            }
        }

        lastLayoutWidth = currentWidth
        lastLayoutHeight = currentHeight
    }
}
