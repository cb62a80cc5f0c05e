/*
 * Shows an animated permission guide chosen by the "type" extra and closes on any tap. Type 1
 * gives a background, a 312:188 aspect ratio, 24dp side margins and the overlay animation. Type 2
 * shows the tips text and next arrow, a 332:159 ratio and the accessibility animation. Any other
 * value, including a missing extra (-1), leaves the inflated layout unchanged and plays nothing.
 */
package com.easy.all.language.translate.ui.tools

import android.os.Bundle
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.dialog2.BindingActivity
import com.easy.all.language.translate.R
import app.binding.PermissionGuideBinding
import app.ui.DimenUtils
import app.view.clicksThrottle as clicks
import app.ads2.StatusBarUtils

class PermissionGuideActivity : BindingActivity<PermissionGuideBinding>() {

    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setupWindow(window)
        StatusBarUtils.setupActivity(this)

        val type = intent.getIntExtra("type", -1)
        when (type) {
            1 -> {
                binding.lotGuide.setBackgroundResource(R.drawable.bg_overlay)
                (binding.lotGuide.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "312:188"
                    // For example, 24dp at density 2.0 gives 48f pixels before DimenUtils rounds
                    // it.
                    marginStart = DimenUtils.roundToPx(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
                    )
                    marginEnd = DimenUtils.roundToPx(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
                    )
                }.also {
                    binding.lotGuide.layoutParams = it
                }
                binding.lotGuide.setAnimation(R.raw.overlay_guide)
                binding.lotGuide.playAnimation()
            }

            2 -> {
                val title = getString(R.string.tips_perm_need_on_service, getString(R.string.product_name))
                binding.tvTips.text = title
                binding.tvTips.isVisible = true
                binding.ivNext.isVisible = true

                (binding.lotGuide.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Only the ratio changes here; the margins stay as they were inflated.
                    dimensionRatio = "332:159"
                }.also {
                    binding.lotGuide.layoutParams = it
                }
                binding.lotGuide.setAnimation(R.raw.access_guide)
                binding.lotGuide.playAnimation()
            }
        }

        binding.root.clicks {
            finish()
        }
    }

    override fun createBinding() = PermissionGuideBinding.inflate(layoutInflater)
}
