package com.easy.all.language.translate.ui.offline

import androidx.fragment.app.FragmentManager
import app.dialog2.MessageDialog
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.R

/**
 * The popup telling that offline translation needs VIP: its confirm button runs [onClick] (the VIP
 * page), cancel only closes it.
 */
class TransPopupDialog {
    var onClick: (() -> Any)? = null

    fun show(manager: FragmentManager) {
        val context = BaseApplication.localizedContext()
        MessageDialog().apply {
            title = context.getString(R.string.offline_trans_popup_title)
            message = context.getString(R.string.offline_trans_popup_message)
            onConfirm = { this@TransPopupDialog.onClick?.invoke() }
        }.showSafely(manager)
    }
}
