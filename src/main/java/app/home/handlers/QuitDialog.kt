/*
 * A quit confirmation bottom sheet built on AdBottomSheetFragment, which it supplies with the
 * binding, a native ad slot, an ad unit id, and spinner and fallback views from that binding.
 * setupViews fills the message and wires cancel and confirm to QuitDialogClickListener with
 * indexes 0 and 1. onConfirm must be set before confirm is tapped for that tap to do anything
 * beyond dismissing.
 */
package app.home.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.binding.QuitDialogBinding
import app.dialog2.AdBottomSheetFragment
import app.filetrans.BackKeyListener
import app.views.setSingleClickListener

/**
 * 退出确认弹窗
 */
class QuitDialog : AdBottomSheetFragment<QuitDialogBinding>() {
    /**
     * Read only when confirm is tapped. If it is null, confirm just dismisses.
     */
    var onConfirm: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return QuitDialogBinding.inflate(inflater)
    }

    override fun getAdContainer(): FrameLayout = requireBinding().flAd

    override fun getAdUnitId(): String = "Quit_native"

    override fun getSpinnerView(): View = requireBinding().vBannerLine

    override fun getFallbackView(): View = requireBinding().vBannerLine1

    override fun useNativeAd(): Boolean = true

    override fun setupViews() {
        val binding = requireBinding()
        // 退出提示文案
        binding.tvContent.text = getString(2131952045, getString(2131953255))

        setSingleClickListener(QuitDialogClickListener(this, 0), binding.btnCancel)
        setSingleClickListener(QuitDialogClickListener(this, 1), binding.btnConfirm)

        dialog?.setOnKeyListener(BackKeyListener(this, 1))
    }

    override fun setupListeners() {}
}
