/*
 * Shows the list of recent translated files. `initialize` attaches a banner, counts the visit on
 * `AdUtils.showCount` when the screen was opened from the main tab, and wires back and sort.
 * `initData` loads recent files from the `viewModel` using the current `sortType` and
 * `sortDescending`. Each list the view model emits replaces the adapter contents and scrolls back
 * to the top.
 */
package com.easy.all.language.translate.ui.file

import app.filetrans.FileTransBanner as BaseBannerHelper
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.dialog2.BindingActivity as BaseBindingActivity
import databinding.FileTransRecentBinding
import app.view.bindClick
import app.filetrans.FileTransRecentAdapter
import app.filetrans.FileTransRecentLambda
import app.filetrans.SampleViewModel
import app.filetrans.SortType
import app.filetrans.FileTransBackAds as AdUtils

class FileTransRecentActivity :
    BaseBindingActivity<FileTransRecentBinding>() {

    /**
     * Within this class, these two values are read only by the first load in `initData`, which
     * defaults to time order with newest first.
     */
    var sortType = SortType.TIME
    var sortDescending = true

    val sortOrder get() = sortDescending

    val recentAdapter = FileTransRecentAdapter(this)

    val viewModel: SampleViewModel by viewModels()

    override fun initialize(savedInstanceState: Bundle?) {
        BaseBannerHelper().attach(
            activity = this,
            isShowTop = false,
            firstAdUnitId = "File_recent_banner",
            adContainer = binding.bannerContainer,
            adPlaceholder = binding.adView
        )

        // Comparing with `true` means a missing intent counts as not opened from the main tab.
        val fromMain = intent?.getBooleanExtra("KEY_MAIN_TAB", false) == true
        if (fromMain) {
            AdUtils.showCount++
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only visits opened from the main tab leave through `AdUtils.onBackActivity`,
                // which pairs with the `showCount` increment above. Every other visit simply
                // finishes.
                if (fromMain)
                    AdUtils.onBackActivity(this@FileTransRecentActivity)
                else finish()
            }
        })
        bindClick({
            onBackPressedDispatcher.onBackPressed()
        }, binding.ivBack)
        // The sort popup: choosing the current order again flips its direction (ActionHandler 3).
        bindClick(FileTransRecentLambda(this, 2), binding.ivSort)
        // 列表不要闪动
        binding.recyclerView.adapter = recentAdapter
        binding.recyclerView.itemAnimator = null
    }

    // Nothing on this screen holds back.
    fun isBackBlocked(): Boolean = false

    override fun createBinding(): FileTransRecentBinding {
        return FileTransRecentBinding.inflate(layoutInflater)
    }

    override fun initData() {
        viewModel.loadRecentFilesAction(sortType, sortDescending)
        // Every emission replaces the whole list, and the view then jumps to the first row, so a
        // re-sorted list starts from its top.
        viewModel.samples.observe(this) {
            recentAdapter.submitList(it)
            binding.recyclerView.scrollToPosition(0)
        }
    }
}
