/*
 * Shows the favourites list in the same list panel as history, relabelled with its own caption,
 * second label and second icon. Each resume launches LoadAllTask on DisplayUtils.appScope and then
 * starts a sync. onReady observes viewModel.favorites through MarkActivityCallback variant 0 and
 * also observes SyncManager.syncState, where every emitted value launches another LoadAllTask.
 * onInit attaches a banner ad, logs the page view by KEY_FROM, and wires the back, clear-all and
 * go-translate views to the other callback variants.
 */
package com.easy.all.language.translate.ui.history

import app.ads.AdDisplayController
import app.analytics.EventReporter
import app.dialog2.BindingActivity
import app.wordle.ActivityBackCallback
import app.view.bindClick
import app.binding.ListPanelBinding
import app.history.ui.FavoriteViewModel
import app.history.ui.LoadAllTask
import app.history.ui.MarkActivityCallback
import app.history.ui.MarkAdapter
import kotlinx.coroutines.launch
import app.floating.DelegatingObserver
import app.support.DisplayUtils
import app.support.PromoController
import app.history.ui.contentFrame
import app.history.ui.dividerView
import app.history.ui.ivBack
import app.history.ui.tvClearAll
import app.history.ui.btnGoTranslate
import app.history.ui.recyclerView
import app.history.ui.captionText
import app.history.ui.labelTwo
import app.history.ui.iconTwo
import android.os.Bundle
import androidx.activity.viewModels
import app.sync2.SyncManager

class MarkActivity : BindingActivity<ListPanelBinding>() {

    private val viewModel: FavoriteViewModel by viewModels()
    val adapter = MarkAdapter(this)

    override fun createBinding() = ListPanelBinding.inflate(layoutInflater)

    override fun onReady() {
        viewModel.favorites.observe(this, DelegatingObserver(MarkActivityCallback(this, 0)))
        // A finished favourites sync reloads the list with what it brought.
        SyncManager.syncState.observe(this) { DisplayUtils.appScope.launch(block = LoadAllTask(viewModel, null)) }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        AdDisplayController().attach(
            this,
            adGroup = "Fav_banner",
            container = binding.contentFrame,
            divider = binding.dividerView,
        )

        val desc = intent?.getIntExtra("KEY_FROM", -1) ?: -1
        when (desc) {
            0 -> EventReporter.logEventWithArg("DT_Favor_page", "home")
            1 -> EventReporter.logEventWithArg("DT_Favor_page", "settings")
            else -> EventReporter.logEvent("DT_Favor_page", null)
        }

        // 是否是Tab页
        val isTab = intent?.getBooleanExtra("KEY_MAIN_TAB", false) == true
        if (isTab) {
            // Incremented only here and only when KEY_MAIN_TAB is true; other openings leave the
            // count unchanged.
            PromoController.showCount++
        }
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(isTab, this, 8))

        // These raw resource ids replace the panel's caption, second label and second icon;
        // HistoryActivity leaves them at the layout's values.
        binding.captionText.setText(2131952212)
        binding.labelTwo.setText(2131952026)
        binding.iconTwo.setImageResource(2131231748)

        bindClick(MarkActivityCallback(this, 1), binding.ivBack)

        bindClick(MarkActivityCallback(this, 2), binding.tvClearAll)

        bindClick(MarkActivityCallback(this, 3), binding.btnGoTranslate)

        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        DisplayUtils.appScope.launch(block = LoadAllTask(viewModel, null))
        // The load is launched before the sync starts. Any syncState value the sync produces
        // reloads the list again through the observer set in onReady, so one resume can load the
        // list more than once.
        SyncManager.startSync()
    }
}
