/*
 * Shows the history list in the shared list panel and reloads it on every resume. onInit logs a
 * page view tagged by the KEY_FROM extra, attaches a banner ad, and wires the back, clear-all and
 * go-translate views to HistoryActivityCallback built with different numbers. onReady observes
 * viewModel.historyList through variant 0 of the same callback, so each reload launched from
 * onResume reaches the screen through that observer.
 */
package com.easy.all.language.translate.ui.history

import app.ads.AdDisplayController
import app.analytics.EventReporter
import app.dialog2.BindingActivity
import app.wordle.ActivityBackCallback
import app.view.bindClick
import app.binding.ListPanelBinding
import app.history.ui.HistoryActivityCallback
import app.history.ui.HistoryAdapter
import app.history.ui.HistoryViewModel
import app.history.ui.LoadHistoryCoroutine
import kotlinx.coroutines.launch
import app.floating.FunctionObserver
import app.support.DisplayUtils
import app.history.ui.contentFrame
import app.history.ui.dividerView
import app.history.ui.ivBack
import app.history.ui.tvClearAll
import app.history.ui.btnGoTranslate
import app.history.ui.recyclerView
import android.os.Bundle
import androidx.activity.viewModels

class HistoryActivity : BindingActivity<ListPanelBinding>() {

    val viewModel: HistoryViewModel by viewModels()
    val adapter = HistoryAdapter(this)

    override fun createBinding() = ListPanelBinding.inflate(layoutInflater)

    override fun onReady() {
        viewModel.historyList.observe(this, FunctionObserver(5, HistoryActivityCallback(this, 0)))
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // A missing intent or extra gives -1, which falls through to the untagged event.
        val from = intent?.getIntExtra("KEY_FROM", -1) ?: -1
        when (from) {
            0 -> EventReporter.logEventWithArg("DT_History_page", "txt")
            1 -> EventReporter.logEventWithArg("DT_History_page", "settings")
            else -> EventReporter.logEvent("DT_History_page", null)
        }

        AdDisplayController().attach(
            this,
            adGroup = "His_banner",
            container = binding.contentFrame,
            divider = binding.dividerView,
        )

        // A null intent and an absent extra both read as false.
        val mainTab = intent?.getBooleanExtra("KEY_MAIN_TAB", false) == true
        onBackPressedDispatcher.addCallback(
            this,
            ActivityBackCallback(mainTab, this, 7)
        )

        bindClick(HistoryActivityCallback(this, 1), binding.ivBack)

        bindClick(HistoryActivityCallback(this, 2), binding.tvClearAll)

        bindClick(HistoryActivityCallback(this, 3), binding.btnGoTranslate)

        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Launched on DisplayUtils.appScope rather than a lifecycle scope, so the load is not tied
        // to this activity; reloading on each resume refreshes the list after returning from
        // another screen.
        DisplayUtils.appScope.launch(block = LoadHistoryCoroutine(viewModel, null))
    }
}
