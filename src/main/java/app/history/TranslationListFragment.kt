/*
 * Hosts one category page of a news list. It inflates and binds its layout, observes the view
 * model's selected-category, loading and error states, and wires swipe-to-refresh, the refresh
 * text, the scroll-to-top button and a scroll listener. It then installs the list adapter and
 * requests a refresh. The view model, adapters and button animators are created lazily through
 * NewsFragmentLazyFactory, chosen by an integer key. Observers and click handlers go through
 * NewsFragmentCallbacks, keyed the same way. Several properties at the end only read or write
 * other fields under a second name.
 */
package app.history

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.adapter.BindingAdapter
import app.ads2.AdLoader
import app.ads2.CallbackAdapter
import app.binding.TranslationListBinding
import app.camera.MiscClickAction
import app.dialog2.BindingFragment
import app.view.ViewBinder
import com.easy.all.language.translate.ui.widget.TransScreenView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class TranslationListFragment : BindingFragment<TranslationListBinding>() {
    /**
     * All lazy values come from one factory type, where the integer picks what is built. Each is
     * typed Any?, so callers cast it, as getViewModel does.
     */
    val viewModelLazy: Lazy<Any?> = lazy(NewsFragmentLazyFactory(this, 0))
    val adapterLazy: Lazy<Any?> = lazy(NewsFragmentLazyFactory(this, 1))
    val listAdapter: FixedTypeBindingDelegate = FixedTypeBindingDelegate(MiscClickAction(10))
    /**
     * Starts at page 0; the page callback sets the selected page later.
     */
    val newsAdapter: NewsListAdapter = NewsListAdapter().also { it.expectedVersion = 0 }
    val showFabLazy: Lazy<Any?> = lazy(NewsFragmentLazyFactory(this, 2))
    val hideFabLazy: Lazy<Any?> = lazy(NewsFragmentLazyFactory(this, 3))
    /**
     * Holds whichever of the show and hide animators was started last. ScrollVisibilityListener
     * compares it with the lazy animators and replaces it.
     */
    var showFabAnimator: ObjectAnimator? = null
    val concatAdapterLazy: Lazy<Any?> = lazy(NewsFragmentLazyFactory(this, 4))
    var scrollOffset: Int = 0
    /**
     * Backs both isFirstPage and isRefreshing.
     */
    var isLoaded: Boolean = false
    /**
     * Backs index.
     */
    var pendingCount: Int = 0
    /**
     * Backs both category and listState.
     */
    var selectedEntry: CategoryEntry? = null

    /**
     * Inflates the layout without a parent and looks up each required child view in turn; every
     * one must exist. missingId follows the ID being looked up, so the first view not found is the
     * one named in the exception.
     */
    override fun createBinding(inflater: LayoutInflater): TranslationListBinding {
        val root: Int = 2131558878
        val rootView: View = inflater.inflate(root, null as ViewGroup?, false)
        val id1: Int = 2131362639
        var missingId: Int = id1
        val transscreen: TransScreenView? = ViewBindings.findChildViewById<TransScreenView>(rootView, id1)
        if (transscreen != null) {
            val id2: Int = 2131362731
            missingId = id2
            val fabUp: FloatingActionButton? = ViewBindings.findChildViewById<FloatingActionButton>(rootView, id2)
            if (fabUp != null) {
                val id3: Int = 2131363244
                missingId = id3
                val llPlaceholder: LinearLayout? = ViewBindings.findChildViewById<LinearLayout>(rootView, id3)
                if (llPlaceholder != null) {
                    val id4: Int = 2131363699
                    missingId = id4
                    val recyclerView: RecyclerView? = ViewBindings.findChildViewById<RecyclerView>(rootView, id4)
                    if (recyclerView != null) {
                        val id5: Int = 2131363770
                        missingId = id5
                        val swiperefresh: SwipeRefreshLayout? = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, id5)
                        if (swiperefresh != null) {
                            val id6: Int = 2131364101
                            missingId = id6
                            val tvrefresh: TextView? = ViewBindings.findChildViewById<TextView>(rootView, id6)
                            if (tvrefresh != null) {
                                val id7: Int = 2131364266
                                missingId = id7
                                val viewStub: ViewStub? = ViewBindings.findChildViewById<ViewStub>(rootView, id7)
                                if (viewStub != null) {
                                    // The root view must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    val binding = TranslationListBinding(rootView as ConstraintLayout, transscreen, fabUp, recyclerView, swiperefresh, tvrefresh, viewStub)
                                    return binding
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns that ID into its
        // resource name for the message.
        val name: String = rootView.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + name)
    }

    /**
     * The observers are bound to the view lifecycle owner, so LiveData removes them when the
     * page's view is destroyed.
     */
    override fun onFirstViewReady() {
        this.getViewModel().getSelectedCategory().observe(this.getViewLifecycleOwner(), Observer<Any?> { NewsFragmentCallbacks(this, 0).invoke(it) })
        this.getViewModel().getLoadingState().observe(this.getViewLifecycleOwner(), Observer<Any?> { NewsFragmentCallbacks(this, 4).invoke(it) })
        this.getViewModel().getErrorState().observe(this.getViewLifecycleOwner(), Observer<Any?> { NewsFragmentCallbacks(this, 5).invoke(it) })
    }

    /**
     * The listeners and the list adapter are set up before refresh(true) is requested, so the
     * recycler view already has an adapter when results arrive.
     */
    override fun onViewReady(view: View) {
        super.onViewReady(view)
        val swipeRefresh: SwipeRefreshLayout = this.binding.swipeRefresh
        var listener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener { getViewModel().refresh(true) }
        swipeRefresh.setOnRefreshListener(listener)
        val tvRefresh: TextView = this.binding.tvRefresh
        var lambda: (View) -> Any = NewsFragmentCallbacks(this, 1)
        ViewBinder.setOnClick(lambda, tvRefresh)
        this.binding.recyclerView.addOnScrollListener(ScrollVisibilityListener(this))
        val fabUp: FloatingActionButton = this.binding.fabUp
        lambda = NewsFragmentCallbacks(this, 2)
        ViewBinder.setOnClick(lambda, fabUp)
        this.updateAdapter(true)
        this.getViewModel().refresh(true)
    }

    /**
     * Passing true installs listAdapter. Passing false installs the concat adapter from
     * concatAdapterLazy, which is created on first use. Each branch skips setAdapter when that
     * adapter is already set, because setAdapter would otherwise replace the recycler view's
     * current items and views.
     */
    fun updateAdapter(forListMode: Boolean) {
        if (forListMode) {
            // Checks the adapter's type rather than its identity, so any FixedTypeBindingDelegate
            // counts as already set.
            if (this.binding.recyclerView.adapter !is FixedTypeBindingDelegate) {
                this.binding.recyclerView.setAdapter(this.listAdapter)
            }
        } else {
            val value: BindingAdapter = this.concatAdapterLazy.value as BindingAdapter
            if (this.binding.recyclerView.getAdapter() != value.concatAdapter) {
                val adapter = (this.concatAdapterLazy.value as BindingAdapter).concatAdapter
                this.binding.recyclerView.setAdapter(adapter)
            }
        }
    }

    /**
     * Calls onTimeout on each pending ad and skips null entries. It then empties the list before
     * the fragment's own teardown.
     */
    override fun onDestroy() {
        val entries = this.newsAdapter.pendingAds
        for (ad in entries) {
            ad?.onTimeout()
        }
        entries.clear()
        super.onDestroy()
    }

    /**
     * The first call creates the view model through the lazy factory; later calls return the same
     * instance.
     */
    fun getViewModel(): DateCategoryViewModel {
        return this.viewModelLazy.value as DateCategoryViewModel
    }

    /* The names the news list screen, its page callback and the factories use for this page. */
    val disposableHolder: NewsListAdapter
        get() = newsAdapter

    /** This page's position among the category pages. */
    var index: Int
        get() = pendingCount
        set(value) {
            pendingCount = value
        }

    var category: CategoryEntry?
        get() = selectedEntry
        set(value) {
            selectedEntry = value
        }

    /** Only the first page shows the today-in-history card. */
    var isFirstPage: Boolean
        get() = isLoaded
        set(value) {
            isLoaded = value
        }

    /**
     * Reads the same flag as isFirstPage, so setting isFirstPage also changes this value.
     */
    val isRefreshing: Boolean
        get() = isLoaded

    /**
     * Returns the same entry as category.
     */
    val listState: CategoryEntry?
        get() = selectedEntry

    /**
     * The JvmName keeps this getter from clashing on the JVM with the explicit getViewModel()
     * method.
     */
    val viewModel: DateCategoryViewModel
        @JvmName("viewModelValue") get() = getViewModel()

    /** True while the page has its view (and binding). */
    val viewReady: Boolean
        get() = view != null
}
