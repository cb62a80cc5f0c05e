/*
 * Offline language settings screen: a list of languages with a banner ad, a back button and a
 * search row that can sit in or above the list. onInit sets up the list, its scroll listener and
 * an observer of the available languages; onReady and refreshList start a load on the IO
 * dispatcher whose results pass through callbacks. submitData marks the keys to show as selected,
 * submits the list, resets the scroll position, restores the search row when near the top and then
 * scrolls to the selected row. The public vars hold state shared with the scroll listener and the
 * helper functions that receive this activity.
 */
package com.easy.all.language.translate.ui.offline

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdDisplayController
import app.analytics.EventReporter
import app.wordle.ActivityBackCallback
import app.dialog2.BindingActivity
import app.view.bindClick as setSafeClickListener
import app.support.AppScope
import app.support.PromoController
import app.translate.util.MultiTypeHelper
import databinding.OfflineSettingBinding
import app.util2.CompatUtils.Companion.dpToPixels
import app.history.MultiActionFunction0 as ActivityClickAction
import app.language.LanguageModels
import app.language.LanguageSettings
import app.offline.scrollToSelected
import app.offline.ListObserver
import app.offline.OffsetSmoothScroller as ListSmoothScroller
import app.offline.OfflineSettingAdapter as MultiActionList
import app.offline.OfflineSettingCallback
import app.offline.OfflineSettingCallback as OfflineActions
import app.offline.loadOfflineLanguages
import app.offline.OfflineScrollListener
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class OfflineSettingActivity : BindingActivity<OfflineSettingBinding>() {

    /**
     * Null until onInit; while null, submitData submits nothing.
     */
    var listAdapter: MultiActionList? = null
    /**
     * Taken from the intent in onInit; when null, submitData leaves the adapter's selected keys as
     * they are.
     */
    var targetId: String? = null
    /**
     * Set in submitData to the list's measured vertical scroll offset once layout has run.
     */
    var pendingCount = 0
    var rootLayout: LinearLayout? = null
    /**
     * Non-null while the search row is moved out; submitData puts it back into rootLayout and
     * clears it.
     */
    var headerView: View? = null
    /**
     * 70dp in pixels, truncated by toInt; at density 3.0 it is 210. Used both as the list's top
     * padding and as the offset threshold in submitData.
     */
    val topPadding = dpToPixels(70).toInt()
    /**
     * -1 means no selected row, and submitData then stops before scrolling to one.
     */
    var selectedPosition = -1
    var searchInput: EditText? = null
    @JvmField
    val handler = Handler()
    var searchText = ""
    /** The search row's text; the list shows only languages whose names contain it. */
    var query: String
        get() = searchText
        set(value) { searchText = value }

    // Binds the inflated layout; the id of the first missing view is reported.
    override fun createBinding(): OfflineSettingBinding {
        val view = layoutInflater.inflate(2131558447, null, false)
        // As in other bindings, id is advanced before each lookup so the failure message names the
        // missing view.
        var id = 2131362555
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
            id = 2131362753
            val bannerLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (bannerLayout != null) {
                id = 2131362755
                val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (frameLayout != null) {
                    id = 2131363073
                    val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (ivBack != null) {
                        id = 2131363244
                        val emptyView = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (emptyView != null) {
                            // The root is passed twice to the binding, as root and as its own view
                            // field.
                            val root = view as LinearLayout
                            id = 2131363699
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (recyclerView != null) {
                                id = 2131364018
                                val contentLayout = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (contentLayout != null) {
                                    id = 2131364161
                                    // Only tested for presence; it is not part of the binding.
                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                        id = 2131364207
                                        val bannerContainer = ViewBindings.findChildViewById<View>(view, id)
                                        if (bannerContainer != null) {
                                            return OfflineSettingBinding(root, bannerLayout, frameLayout, ivBack,
                                                emptyView, root, recyclerView, contentLayout, bannerContainer)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onInit(savedInstanceState: Bundle?) {
        targetId = intent.getStringExtra("KEY_TARGET_ID")
        val loader = AdDisplayController()
        loader.loadBanner(this, false, "Offline_banner", binding.bannerLayout, binding.bannerContainer)
        // The safe call and == true make a missing intent or extra count as false.
        val isFromMainTab = intent?.getBooleanExtra("KEY_MAIN_TAB", false) == true
        // The shared counter grows only when the screen is opened from the main tab.
        if (isFromMainTab) PromoController.showCount++
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(isFromMainTab, this, 12))
        setSafeClickListener({
            onBackPressed()
        }, binding.ivBack)
        // Layout manager whose smooth scroll uses ListSmoothScroller; runCatching drops any
        // exception, so a failed scroll leaves the list where it is.
        class TopEnabledLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
                runCatching {
                    val k: RecyclerView.SmoothScroller = ListSmoothScroller(recyclerView.context, 0)
                    // The target must be set before startSmoothScroll, which reads it to know
                    // where to stop.
                    k.targetPosition = position
                    this.startSmoothScroll(k)
                }
            }
        }
        val layoutManager = TopEnabledLinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        listAdapter = MultiActionList(this)
        binding.recyclerView.adapter = listAdapter
        // setOnScrollListener replaces any listener set earlier through the same method.
        binding.recyclerView.setOnScrollListener(OfflineScrollListener(this))
        LanguageModels.availableLanguages.observe(this, ListObserver(this))
        // Padding the content by topPadding keeps it aligned with the threshold submitData uses.
        binding.contentLayout.setPadding(0, topPadding, 0, 0)

    }

    override fun onReady() {
        launchCallback(OfflineActions(this, 1))
    }

    fun submitData(data: List<Any>) {
        // When isActivityGone reports true, neither the list nor the views are touched.
        if (isActivityGone()) return

        listAdapter?.let { adapter ->
            targetId?.let { id ->
                adapter.selectedKeys.clear()
                adapter.selectedKeys.add(id)
                if (!LanguageModels.isDownloaded(LanguageSettings.targetLanguage)) {
                    adapter.selectedKeys.add(LanguageSettings.targetLanguage)
                }
                if (!LanguageModels.isDownloaded(LanguageSettings.sourceLanguage)) {
                    adapter.selectedKeys.add(LanguageSettings.sourceLanguage)
                }
            }
            // Submitted after the keys are set, so the new rows are bound with the current
            // selection.
            adapter.submitList(data)
        }

        // More than three items hide emptyView but keep its space; with 3 items it is visible,
        // with 4 it is invisible.
        val emptyViewVisibility = if (data.size > 3) View.INVISIBLE else View.VISIBLE
        binding.emptyView.visibility = emptyViewVisibility

        // Position 1 while headerView is set, otherwise 0.
        val targetIndex = if (headerView == null) 0 else 1
        binding.recyclerView.scrollToPosition(targetIndex)

        // scrollToPosition reports no dy to OfflineScrollListener, so its running offset is taken
        // from the list once the jump is laid out; at or under topPadding a moved-out search row
        // goes back into the list, as the listener does on a downward crossing.
        binding.recyclerView.post {
            pendingCount = binding.recyclerView.computeVerticalScrollOffset()
            val header = headerView
            if (pendingCount <= topPadding && header != null) {
                (header.parent as ViewGroup).removeView(header)
                rootLayout?.addView(header)
                // Cleared here, so the next submitData scrolls to position 0.
                headerView = null
            }
        }
        if (selectedPosition == -1) return
        // MainScope runs scrollToSelected on the main dispatcher, after the jump above has been
        // requested.
        MainScope().launch { scrollToSelected(this@OfflineSettingActivity) }
    }

    /** Loads the list again (after a search or a switch change). */
    fun refreshList() = launchCallback(OfflineSettingCallback(this, 2))

    /**
     * The load runs in AppScope on the IO dispatcher; onResult is handed to loadOfflineLanguages,
     * which decides when to call it.
     */
    fun launchCallback(onResult: (Any?) -> Unit) {
        AppScope.launch(Dispatchers.IO) { loadOfflineLanguages(this@OfflineSettingActivity, onResult) }
    }

    companion object {
        const val DEFAULT_MODE = 0

        /** Opens this screen, with [targetId] (a language id, or null) selected. */
        @JvmStatic
        fun startOfflineSettings(context: FragmentActivity, targetId: String?) =
            MultiTypeHelper.startOfflineSettings(context, targetId)

        @JvmStatic
        fun showTransPopup(activity: OfflineSettingActivity) {
            EventReporter.logEvent2("DT_Offline_trans_popup", null)
            val dialog = TransPopupDialog()
            dialog.onClick = ActivityClickAction(activity, 1)
            dialog.show(activity.supportFragmentManager)
        }
    }
}
