/*
 * Handles the quit dialog's buttons. Index 0 only dismisses. Any other index runs onConfirm, if
 * set, and then dismisses.
 */
package app.home.handlers

/**
 * QuitDialog 按钮点击回调
 */
class QuitDialogClickListener(
    private val dialog: QuitDialog,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(it:Any?) {
        when (index) {
            0 -> dialog.dismissAllowingStateLoss()  // 取消
            else -> {  // 确定
                dialog.onConfirm?.invoke()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
