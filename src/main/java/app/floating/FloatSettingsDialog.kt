/*
 * Shows a bottom sheet that edits three settings of the floating button: a text size of 34, 46 or
 * 56, a level that indexes IconListAdapter.icons, and an opacity percentage. setupViews reads each
 * value from KvStore and applies it only to the preview in this sheet. setupListeners then wires
 * the list, the reset button, the size labels and the seek bar. Each setter updates the preview,
 * and when its needApply flag is true it also writes the value to KvStore and changes
 * FloatingWindow.get() to match.
 */
package app.floating

import android.content.DialogInterface
import android.graphics.Typeface
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventReporter
import androidx.viewbinding.ViewBinding
import app.binding.FloatSettingsBinding
import app.dialog2.BindingBottomSheetFragment
import app.dialog3.SeekSettingsListener
import app.ui.DimenUtils
import app.overlay.FloatingWindow
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.support.KvStore
import app.ui.AppUtils
import app.view.ViewBinder

class FloatSettingsDialog : BindingBottomSheetFragment<FloatSettingsBinding>() {
    /**
     * The callback persists and applies the chosen level through setFloatSizeLevel, which reads
     * binding, so it must fire only after the view exists.
     */
    val fontSizeAdapter =
        IconListAdapter().apply {
            callback = { idx ->
                setFloatSizeLevel(idx, true)
            }
        }

    /**
     * missingId holds the ID about to be looked up, so the thrown exception names the first
     * missing child. IDs 2131363239 and 2131364149 are only checked for presence and are not kept
     * in the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558856, null, false)
        // id of the view that is looked up last, reported if it is missing
        var missingId = 2131362442
        val btnFloating = ViewBinder.findChildView(2131362442, view) as AppCompatImageView?
        if (btnFloating != null) {
            missingId = 2131362464
            val btnReset = ViewBinder.findChildView(2131362464, view) as AppCompatImageView?
            if (btnReset != null) {
                // The cast runs only after the first two lookups succeed; a root of any other type
                // throws ClassCastException.
                val root = view as LinearLayout
                missingId = 2131363155
                val ivSearch = ViewBinder.findChildView(2131363155, view) as AppCompatImageView?
                if (ivSearch != null) {
                    missingId = 2131363239
                    if (ViewBinder.findChildView(2131363239, view) as LinearLayout? != null) {
                        missingId = 2131363695
                        val recycler = ViewBinder.findChildView(2131363695, view) as RecyclerView?
                        if (recycler != null) {
                            missingId = 2131363723
                            val seekBar = ViewBinder.findChildView(2131363723, view) as AppCompatSeekBar?
                            if (seekBar != null) {
                                missingId = 2131364006
                                val tvDefault = ViewBinder.findChildView(2131364006, view) as TextView?
                                if (tvDefault != null) {
                                    missingId = 2131364055
                                    val tvLarge = ViewBinder.findChildView(2131364055, view) as TextView?
                                    if (tvLarge != null) {
                                        missingId = 2131364080
                                        val tvPercent = ViewBinder.findChildView(2131364080, view) as TextView?
                                        if (tvPercent != null) {
                                            missingId = 2131364125
                                            val tvSmall = ViewBinder.findChildView(2131364125, view) as TextView?
                                            if (tvSmall != null) {
                                                missingId = 2131364149
                                                if (ViewBinder.findChildView(2131364149, view) as TextView? != null) {
                                                    missingId = 2131364150
                                                    val dividerView = ViewBinder.findChildView(2131364150, view)
                                                    if (dividerView != null) {
                                                        missingId = 2131364239
                                                        val lineView = ViewBinder.findChildView(2131364239, view)
                                                        if (lineView != null) {
                                                            return FloatSettingsBinding(
                                                                root, btnFloating, btnReset, ivSearch,
                                                                recycler, seekBar, tvDefault, tvLarge, tvPercent, tvSmall,
                                                                dividerView, lineView
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup, with missingId naming it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each setter runs with needApply false, so opening the sheet only updates the preview and
     * writes nothing back; when a key is absent the defaults are 46, 0 and 50.
     */
    override fun setupViews() {
        val textSize = KvStore.getInt("WFCZabiZhh", 46)
        applyTextSize(textSize, false)

        val floatStyle = KvStore.getInt("KhwisZusaH", 0)
        setFloatSizeLevel(floatStyle, false)

        val opacity = KvStore.getInt("yBnwJcMIhe", 50)
        setOpacity(opacity, false)

        // The slider is set separately because setOpacity changes only the label and the preview
        // alpha.
        binding.seekBar.progress =
            KvStore.getInt("yBnwJcMIhe", 50)
    }

    override fun setupListeners() {
        EventReporter.logEvent2("ET_float_settings_show", null)
        // With no peek height and skipCollapsed, the sheet never rests at a collapsed height.
        val sheetBehavior = (dialog as? BottomSheetDialog)?.getBehavior()
        if (sheetBehavior != null) {
            sheetBehavior.setPeekHeight(0)
            sheetBehavior.skipCollapsed = true
            sheetBehavior.setState(3)
        }
        // The adapter is attached here rather than in setupViews; its callback persists each
        // selection.
        binding.recycler.adapter = fontSizeAdapter
        // Indices as FloatSettingsClickListener reads them: 0 resets, 1 picks 34, 2 picks 56, and
        // 3 reaches its else branch, which picks 46.
        AppUtils.clickWithDebounce(FloatSettingsClickListener(this, 0), binding.btnReset)
        AppUtils.clickWithDebounce(FloatSettingsClickListener(this, 1), binding.tvSmall)
        AppUtils.clickWithDebounce(FloatSettingsClickListener(this, 2), binding.tvLarge)
        AppUtils.clickWithDebounce(FloatSettingsClickListener(this, 3), binding.tvDefault)

        // SeekSettingsListener receives this dialog and the index 3.
        binding.seekBar.setOnSeekBarChangeListener(SeekSettingsListener(this, 3))
    }

    /**
     * level is a percentage; 75 shows "75%" and alpha 0.75. Dividing by 100.0f keeps the fraction,
     * where integer division would give 0 for anything below 100.
     */
    fun setOpacity(level: Int, needApply: Boolean) {
        binding.tvPercent.text = "$level%"
        binding.btnFloating.alpha = level / 100.0f
        if (needApply) {
            KvStore.putValue(level, "yBnwJcMIhe")
            // Only the button inside the live floating window changes; its window parameters stay
            // as they are.
            FloatingWindow.get().binding.btnFloating.alpha = level / 100.0f
        }
    }

    /**
     * level indexes IconListAdapter.icons, so it must be in range for that collection; the stored
     * default and the reset value, 0, select the first entry.
     */
    fun setFloatSizeLevel(
        level: Int,
        needApply: Boolean,
    ) {
        val resId = IconListAdapter.icons[level]
        // Passes level to the adapter's liveData whether the call came from the list callback, the
        // reset button or setupViews.
        fontSizeAdapter.liveData.update(level)
        binding.btnFloating.setBackgroundResource(resId)

        if (needApply) {
            KvStore.putValue(level, "KhwisZusaH")
            FloatingWindow.get().binding.btnFloating.setBackgroundResource(resId)
        }
    }

    /**
     * Any size other than 34 or 56 falls back to 46 for the dp size and the bold label, so 40
     * becomes 46; iconSize, textPadding and the stored value still use the textSize passed in.
     */
    fun applyTextSize(
        textSize: Int,
        needApply: Boolean,
    ) {
        // All three labels are reset first, so exactly one ends up bold and selected below.
        binding.tvDefault.typeface = Typeface.DEFAULT
        binding.tvDefault.isSelected = false
        binding.tvSmall.typeface = Typeface.DEFAULT
        binding.tvSmall.isSelected = false
        binding.tvLarge.typeface = Typeface.DEFAULT
        binding.tvLarge.isSelected = false
        val realSize =
            when (textSize) {
                34, 56 -> textSize
                else -> 46
            }
        // Converts dp to pixels with the system display metrics, not this dialog's context; at
        // density 2.0, 46 dp gives 92 px.
        val sizeInPixels =
            DimenUtils.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    realSize.toFloat(),
                    Resources.getSystem().displayMetrics,
                ),
            )
        // Both come from UsageTracker, looked up by the textSize passed in: a width and height for
        // the search icon and the window, and a padding value.
        val iconSize = UsageTracker.getIconSizeForStyle(textSize)
        val textPadding = UsageTracker.getTextSizeForStyle(textSize)

        when (realSize) {
            34 -> {
                binding.tvSmall.typeface = Typeface.DEFAULT_BOLD
                binding.tvSmall.isSelected = true
            }
            46 -> {
                binding.tvDefault.typeface = Typeface.DEFAULT_BOLD
                binding.tvDefault.isSelected = true
            }

            56 -> {
                binding.tvLarge.typeface = Typeface.DEFAULT_BOLD
                binding.tvLarge.isSelected = true
            }
        }
        // Apply size changes to this dialog panel
        with(binding.btnFloating) {
            // Assigning layoutParams back is what makes the view lay out again at the new size.
            val dialogLayoutParams = this.layoutParams
            dialogLayoutParams.width = sizeInPixels
            dialogLayoutParams.height = sizeInPixels
            this.layoutParams = dialogLayoutParams
        }
        with(binding.ivSearch) {
            val dialogLayoutParams = this.layoutParams
            dialogLayoutParams.width = iconSize.width
            dialogLayoutParams.height = iconSize.height
            this.layoutParams = dialogLayoutParams
        }
        // The preview button stays a sizeInPixels square with textPadding on all four sides.
        binding.btnFloating.setPadding(
            textPadding, textPadding, textPadding, textPadding,
        )
        // Cross-apply to service UI if requested
        if (needApply) {
            // The textSize passed in is stored as given; a value outside 34, 46 and 56 is
            // normalized again the next time the sheet opens.
            KvStore.putValue(textSize, "WFCZabiZhh")
            FloatingWindow.get().binding.btnFloating.apply {
                val viewLayoutParams = this.layoutParams
                viewLayoutParams.width = sizeInPixels
                viewLayoutParams.height = sizeInPixels
                this.layoutParams = viewLayoutParams
                setPadding(textPadding, textPadding, textPadding, textPadding)
            }
            // The floating window itself is resized to iconSize while its button uses
            // sizeInPixels; updateLayout receives the same params object after the block has
            // edited it.
            val windowController = FloatingWindow.get().windowController
            val resizeBlock: (WindowManager.LayoutParams) -> Unit = { params ->
                params.height = iconSize.height
                params.width = iconSize.width
            }
            val windowParams = windowController.layoutParams
            resizeBlock(windowParams)
            windowController.updateLayout(windowParams)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
