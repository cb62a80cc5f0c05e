/*
 * Shows a quote dialog whose title and author come from public fields that the caller sets. Each
 * time it is set up, it shows an illustration chosen so that none repeats until the whole set has
 * been shown. createBinding inflates the layout and checks it. setupListeners colours the views
 * for day or night by the current hour, picks the image, saves the used index to KvStore, and
 * wires three ActionClickListener actions. Callers set the callbacks before showing. Dismissal
 * clears onConfirm but keeps onDismiss.
 */
package app.home.handlers

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.ads2.StatusBarUtils
import app.binding.QuoteBinding
import app.dialog2.BindingDialogFragment
import app.view.ViewBinder
import app.floating.DailyItemManager
import app.floating.IntegerListToken
import app.floating.IntegerListTypeToken
import app.support.KvStore
import androidx.viewbinding.ViewBindings
import com.easy.all.language.translate.R
import java.util.ArrayList
import java.util.Calendar

class QuoteDialogFragment : BindingDialogFragment<QuoteBinding>() {

    /**
     * title and author are read in setupListeners, so set them before showing or before calling
     * showSafely to refresh.
     */
    var title: String? = null
    var author: String? = null
    /**
     * Overwritten in setupListeners with the themed dialog colour; ActionClickListener paints it
     * behind the shared image.
     */
    var backgroundColor: Int = Color.WHITE
    /**
     * Cleared on every dismiss, so each assignment fires at most once.
     */
    var onConfirm: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): QuoteBinding {
        val view = inflater.inflate(R.layout.dialog_quote, container, false)
        // 逐个查找必需的子视图，缺失时报告对应的 ID
        var missingId = R.id.btn_confirm
        val btnConfirm = ViewBindings.findChildViewById(view, R.id.btn_confirm) as TextView?
        if (btnConfirm != null) {
            missingId = R.id.btn_share
            val btnShare = ViewBindings.findChildViewById(view, R.id.btn_share) as TextView?
            if (btnShare != null) {
                missingId = R.id.cl_content
                val clContent = ViewBindings.findChildViewById(view, R.id.cl_content) as ConstraintLayout?
                if (clContent != null) {
                    missingId = R.id.container
                    val containerLayout = ViewBindings.findChildViewById(view, R.id.container) as ConstraintLayout?
                    if (containerLayout != null) {
                        missingId = R.id.decoration
                        // decoration is only checked for presence; it isn't passed to
                        // QuoteBinding.
                        if ((ViewBindings.findChildViewById(view, R.id.decoration) as AppCompatImageView?) != null) {
                            missingId = R.id.image
                            val imageView = ViewBindings.findChildViewById(view, R.id.image) as AppCompatImageView?
                            if (imageView != null) {
                                missingId = R.id.author
                                val authorView = ViewBindings.findChildViewById(view, R.id.author) as TextView?
                                if (authorView != null) {
                                    missingId = R.id.title
                                    val titleView = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                                    if (titleView != null) {
                                        // The layout's root must be a ConstraintLayout, or this
                                        // cast throws.
                                        return QuoteBinding(
                                            view as ConstraintLayout, btnConfirm, btnShare, clContent,
                                            containerLayout, imageView, authorView, titleView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_share is absent, missingId is still R.id.btn_share, and its resource
        // name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {}

    override fun setupListeners() {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hours 7 through 17 count as day, so 17:59 is day and 18:00 is night.
        val isDay = hour in 7..17
        // 根据时段强制使用日间或夜间主题的配置
        val config = Configuration(requireContext().resources.configuration)
        // Clears only the night bits and sets NO or YES, keeping the other uiMode bits.
        config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
                (if (isDay) Configuration.UI_MODE_NIGHT_NO else Configuration.UI_MODE_NIGHT_YES)
        // Resources resolved through this context follow the forced day or night mode instead of
        // the system setting.
        val context = requireContext().createConfigurationContext(config)
        backgroundColor = context.getColor(R.color.color_dialog_background_light)
        binding.run {
            container.background = context.getDrawable(R.drawable.shape_rounded_panel)
            title.setTextColor(context.getColor(R.color.color_text_primary))
            author.setTextColor(context.getColor(R.color.color_text_secondary))
            btnConfirm.setTextColor(context.getColorStateList(R.color.color_primary))
            btnConfirm.background = context.getDrawable(R.drawable.shape_outline_button)
            btnShare.setTextColor(context.getColorStateList(R.color.color_light_white))
            btnShare.background = context.getDrawable(R.drawable.shape_primary_button)
            // 根据当前时间选择对应的 Pref Key 和图片资源
            val isDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 7..17
            // Day and night each have their own stored key and icon list, so their rotations
            // advance separately.
            val (prefKey, ids) = if (isDay) {
                USED_DAY_INDEXES_KEY to DailyItemManager.iconIdsFirst
            } else {
                USED_NIGHT_INDEXES_KEY to DailyItemManager.iconIdsSecond
            }
            val listToken = if (isDay) IntegerListToken() else IntegerListTypeToken()
            // 取使用过的索引，如果全部用完则重置
            val usedIndexes = (KvStore.getObjectByType(prefKey, listToken) as List<Int>?)
                ?.let { if (it.size >= ids.size) emptyList() else it } ?: emptyList()
            // 过滤出未使用的资源
            val availableIds = ids.filterIndexed { idx, _ -> idx !in usedIndexes }.ifEmpty { ids }
            // 随机选择一个图片 ID
            val randomId = availableIds.random()
            // 对应真实索引
            val realIdx = ids.indexOf(randomId)
            // 更新已使用索引（下次使用时不再从已选索引里取）
            val newUsed = ArrayList<Int>().apply {
                addAll(usedIndexes)
                add(realIdx)
            }
            // Saved before the image is displayed, so the next setup skips this position.
            KvStore.putJson(newUsed, prefKey)
            image.setImageResource(randomId)
            title.text = this@QuoteDialogFragment.title
            author.text = this@QuoteDialogFragment.author
            // The author line is hidden when author is null or empty.
            author.visibility =
                if (this@QuoteDialogFragment.author.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The root fills the window, so a tap on it dismisses the dialog.
            ViewBinder.setClickAction(ActionClickListener(this@QuoteDialogFragment, GO_BACK), root)
            ViewBinder.setClickAction(ActionClickListener(this@QuoteDialogFragment, CONFIRM), btnConfirm)
            ViewBinder.setClickAction(ActionClickListener(this@QuoteDialogFragment, SHARE), btnShare)
        }
    }

    /**
     * If the fragment is already added and its binding exists, setupListeners runs again to
     * refresh the texts; this also picks and saves another image. Otherwise the dialog is shown
     * under its existing tag or the class name.
     */
    override fun showSafely(manager: FragmentManager) {
        if (isAdded) {
            if (bindingOrNull != null) {
                setupListeners()
            }
        } else {
            show(manager, tag ?: QuoteDialogFragment::class.java.name)
        }
    }

    /**
     * Clearing onConfirm keeps a stale callback from running on a later show; onDismiss is kept
     * and is invoked afterwards.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onConfirm = null
        onDismiss?.invoke()
    }

    /**
     * Makes the window full-screen and edge-to-edge, with a transparent background and status bar,
     * so only the layout and the 0.7 dim show.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.window?.run {
            val color = context.getColor(R.color.full_transparent)
            StatusBarUtils.enableEdgeToEdge(this)
            StatusBarUtils.setStatusBarColor(this, color)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(DIM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    companion object {

        private const val DIM = 0.7f
        /**
         * Action codes for ActionClickListener: 0 and 1 match its explicit branches, and any other
         * value shares.
         */
        private const val GO_BACK = 0
        private const val CONFIRM = 1
        private const val SHARE = 2
        /**
         * KvStore keys under which the used-index lists for night and day are stored.
         */
        private const val USED_NIGHT_INDEXES_KEY = "AqCtmoPuoR"
        private const val USED_DAY_INDEXES_KEY = "TsoTVEeWzy"
    }
}
