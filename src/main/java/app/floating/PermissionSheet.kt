/*
 * Bottom sheet explaining one feature's permission need, with a title, a description, an animation
 * and three usage counts chosen by mode. The caller sets mode and listener before showing it, as
 * HomeFragment.showPermissionSheet does. Content is filled in onResume, so the counts are re-read
 * each time the sheet resumes. Confirm runs the listener and then dismisses the sheet.
 */
package app.floating

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PermissionSheetBinding
import app.dialog2.BindingBottomSheetFragment
import app.support.KvStore
import app.view.clicksThrottle
import com.easy.all.language.translate.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class PermissionSheet : BindingBottomSheetFragment<PermissionSheetBinding>() {

    /**
     * Modes 1 to 4 fill the sheet; any other value leaves the layout's own text.
     */
    var mode: Int = 1
    /**
     * When null, confirm only dismisses.
     */
    var listener: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PermissionSheetBinding =
        PermissionSheetBinding.inflate(inflater)

    override fun setupViews() {
    }

    override fun setupListeners() {
        // Applied only when the dialog is a BottomSheetDialog and getBehavior() returns non-null; otherwise the sheet
        // keeps its defaults.
        val behavior = (dialog as? BottomSheetDialog)?.getBehavior()
        if (behavior != null) {
            // Peek height 0 with skipCollapsed means dragging the opened sheet down hides it
            // instead of stopping at a collapsed height.
            behavior.setPeekHeight(0)
            behavior.skipCollapsed = true
            behavior.setState(3)
        }
        binding.btnConfirm.clicksThrottle {
            // The listener runs first, so a dialog it opens is shown while this sheet is still up.
            listener?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        when (mode) {
            1 -> {
                binding.tvTitle.text = getString(R.string.perm_sheet_full_tile)
                binding.tvDesc.text = getString(R.string.perm_sheet_full_desc)
                binding.lottieView.apply {
                    setAnimation(R.raw.permission_screenshot_lottie)
                    playAnimation()
                }
                // Same keys as HomeFragment's translation, read-aloud and rewrite counts.
                binding.tvFirstCount.text = KvStore.getInt("meBVlVtbeC", 0).toString()
                binding.tvSecondCount.text = KvStore.getInt("lGkuGKPMQB", 0).toString()
                binding.tvThirdCount.text = KvStore.getInt("WxgUYtqUNv", 0).toString()
            }

            2 -> {
                binding.tvTitle.text = getString(R.string.perm_sheet_sys_tile)
                binding.tvDesc.text = getString(R.string.perm_sheet_sys_desc, getString(R.string.perm_sheet_sys_highlight))
                binding.lottieView.apply {
                    setAnimation(R.raw.permission_global_lottie)
                    playAnimation()
                }
                // Same keys as HomeFragment's three system counts.
                binding.tvFirstCount.text = KvStore.getInt("LLnFCKFDgl", 0).toString()
                binding.tvSecondCount.text = KvStore.getInt("MdWLDbofHn", 0).toString()
                binding.tvThirdCount.text = KvStore.getInt("KUpriPEKqI", 0).toString()
            }

            3 -> {
                binding.tvTitle.text = getString(R.string.perm_sheet_para_tile)
                binding.tvDesc.text = getString(R.string.perm_sheet_para_desc)
                binding.lottieView.apply {
                    setAnimation(R.raw.permission_selected_lottie)
                    playAnimation()
                }
                // Same keys as HomeFragment's selection, screenshot and quick-ask counts.
                binding.tvFirstCount.text = KvStore.getInt("ssikaGYImT", 0).toString()
                binding.tvSecondCount.text = KvStore.getInt("eomILiAHWD", 0).toString()
                binding.tvThirdCount.text = KvStore.getInt("kcprxpBhHc", 0).toString()

            }
            4 -> {
                // Mode 4 sets only the title and description; the animation and counts stay as the
                // layout gives them.
                binding.tvTitle.text = getString(R.string.perm_sheet_from_apps_tile)
                binding.tvDesc.text = getString(R.string.perm_sheet_from_apps_desc)
            }
        }
    }

}
