/*
 * Shows a list screen whose RecyclerView moves between two lazily built adapters. onInit wires the
 * back and scroll-to-top buttons, attaches the concatenated adapter and adds a scroll listener.
 * onReady moves the list to the history adapter, observes three view model LiveData streams and
 * launches the load whose results reach those streams. createBinding checks each required view
 * before building the binding. A shared set of disposables gets onTimeout for each entry when the
 * activity is destroyed.
 */
package com.easy.all.language.translate.ui.news

import androidx.viewbinding.ViewBindings
import android.animation.ObjectAnimator
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import adapters.ConcatAdapterHolder
import app.analytics.EventReporter
import app.dialog2.BindingActivity
import callbacks.StaticCallbacks
import app.view.bindClick as setSafeClickListener
import app.support.AppScope
import databinding.PopupActivityRef
import disposable.Disposable
import app.history.FixedTypeBindingDelegate
import app.history.HistoryListAdapter
import app.history.HistoryLoadCoroutine
import app.history.HistoryScrollListener
import app.history.TextViewModel
import history.TodayHistoryCallbacks
import app.history.TodayHistoryFactory
import app.floating.FunctionObserver
import supplier.AdapterSupplier
import text.MarkedPhrase
import com.easy.all.language.translate.ui.widget.TransScreenView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

open class TodayHistoryListActivity : BindingActivity<PopupActivityRef>() {
    var animator: ObjectAnimator? = null
    val viewModel: TextViewModel by viewModels()
    /**
     * Ten seconds as milliseconds (10000), exposed as adRefreshInterval.
     */
    val timeoutMillis = TimeUnit.SECONDS.toMillis(10L)

    val helper = MarkedPhrase(0)

    // Binds the inflated layout; the id of the first missing view is reported.
    final override fun createBinding(): PopupActivityRef {
        // Inflated with no parent; the root is cast to ConstraintLayout only once every lookup has
        // passed.
        val view = layoutInflater.inflate(2131558459, null, false)
        // id is set before each lookup and left as it is when one fails, so after the nested ifs
        // it still holds the id of the view that was not found.
        var id = 2131362555
        // This view and the text view checked last are only tested for presence; neither is passed
        // to the binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
            id = 2131362639
            val screenView = ViewBindings.findChildViewById<TransScreenView>(view, id)
            if (screenView != null) {
                id = 2131362731
                val fabUp = ViewBindings.findChildViewById<FloatingActionButton>(view, id)
                if (fabUp != null) {
                    id = 2131363073
                    val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (ivBack != null) {
                        id = 2131363699
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (recyclerView != null) {
                            id = 2131364161
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                return PopupActivityRef(view as ConstraintLayout, screenView, fabUp, ivBack, recyclerView)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into a readable name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun onInit(savedInstanceState: Bundle?) {
        // Logs screen entry with no event parameters.
        EventReporter.logEvent2("DT_Today_list_enter", null)
        setSafeClickListener({
            onBackPressed()
        }, binding.ivBack)
        // Reading value builds the concat adapter on first access; onReady later replaces it
        // through switchAdapter(true).
        binding.recyclerView.setAdapter((concatAdapterHolder.value as ConcatAdapterHolder).concatAdapter)
        binding.recyclerView.addOnScrollListener(HistoryScrollListener(this@TodayHistoryListActivity))
        setSafeClickListener({
            binding.recyclerView.smoothScrollToPosition(0)
        }, binding.fabUp)
    }

    final override fun onReady() {
        // Runs before the observers are added, so the history adapter is in place when their
        // callbacks fire.
        switchAdapter(true)
        // Observers are bound to this activity's lifecycle, so they stop receiving once it is
        // destroyed.
        viewModel.resultLiveData.observe(this, FunctionObserver(7, TodayHistoryCallbacks(this, 3)))
        viewModel.dataHolder.observe(this, FunctionObserver(7, StaticCallbacks(13)))
        viewModel.progressLiveData.observe(this, FunctionObserver(7, TodayHistoryCallbacks(this, 0)))
        // Results come back through the LiveData observed above, not through this call.
        AppScope.launch(block = HistoryLoadCoroutine(viewModel))
    }

    /**
     * true shows the history adapter, false the concat adapter; the current adapter is checked
     * first, so repeating the same flag does not call setAdapter again and reset the list.
     */
    fun switchAdapter(item: Boolean) {
        if (item) {
            // Checked by type, so any FixedTypeBindingDelegate already attached counts as the
            // history adapter.
            if (binding.recyclerView.adapter !is FixedTypeBindingDelegate) {
                binding.recyclerView.setAdapter(historyAdapter.value as FixedTypeBindingDelegate)
            }
        } else {
            // Checked by identity against the one concat adapter held by concatAdapterHolder.
            if (binding.recyclerView.adapter != (concatAdapterHolder.value as ConcatAdapterHolder).concatAdapter) {
                binding.recyclerView.setAdapter((concatAdapterHolder.value as ConcatAdapterHolder).concatAdapter)
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * A HashSet stores an entry once however often it is added; null entries are allowed and
     * skipped in onDestroy.
     */
    val disposables = HashSet<Disposable?>()

    /**
     * Each lazy runs its initializer on the first value read and returns the same object after
     * that.
     */
    val historyAdapter = lazy(AdapterSupplier(22))
    val contentAdapter = lazy { TodayHistoryFactory(this, 0).invoke() as HistoryListAdapter }
    val concatAdapterHolder = lazy { TodayHistoryFactory(this, 1).invoke() as ConcatAdapterHolder }
    val footerAdapter = lazy { TodayHistoryFactory(this, 2).invoke() as ObjectAnimator }
    val loadingAdapter = lazy { TodayHistoryFactory(this, 3).invoke() as ObjectAnimator }

    final override fun onDestroy() {
        // Every stored disposable gets onTimeout before super.onDestroy runs.
        disposables.forEach {
            it?.onTimeout()
        }
        super.onDestroy()
    }

    /** Ad show times by row, how long a row keeps its ad, and the ads shown (the list's ad rows). */
    val adShowTimes
        get() = helper

    val adRefreshInterval: Long
        get() = timeoutMillis

    val nativeAds: HashSet<Disposable?>
        get() = disposables
}
