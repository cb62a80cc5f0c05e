/*
 * Builds the lazily created pieces a TranslationListFragment needs, chosen by caseIndex: its view
 * model, the inflated empty-state label, two animators that move the floating button, and the
 * concat adapter controller. The view model is resolved through a ViewModelProvider on the
 * fragment's own store, so repeated calls get the same instance, and refresh and list state are
 * copied into it each time. The empty-state branch inflates a ViewStub, and a stub can be inflated
 * only once, so that branch must not run twice for one view.
 */
package app.history

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import app.ads.bridge.CallbackBridge
import app.binding.FragmentListBinding
import app.binding.FrameLabelBinding
import app.translate.util.ConcatController
import app.ui.AppUtils
import androidx.lifecycle.ViewModelProvider as AdLoadOptions

class NewsFragmentLazyFactory(val fragment: TranslationListFragment, val caseIndex: Int) :
    () -> Any {
    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            val viewModelStore = fragment.viewModelStore
            val defaultViewModelProviderFactory = fragment.defaultViewModelProviderFactory
            val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
            val provider = AdLoadOptions(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
            )
            val modelClass = DateCategoryViewModel::class
            // The key uses ViewModelProvider's default key format, so this lookup shares an
            // instance with a plain get call for DateCategoryViewModel.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            (provider.getViewModel(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(qualifiedName)
            ) as DateCategoryViewModel).apply {
                // selectedIndex is copied only when listState is non-null; otherwise the view
                // model keeps its previous value.
                isLoading = fragment.isRefreshing
                fragment.listState?.let {
                    selectedIndex = it.id
                }
            }
        }
        1 -> (fragment.binding as FragmentListBinding).emptyStub.inflate().let {
            // Tracks which ID to report, first the LinearLayout and then the label text, so the
            // exception names the first view that was not found.
            var missingId = 2131363260
            if ((AppUtils.findViewRecursive(2131363260, it) as LinearLayout?) != null) {
                missingId = 2131364101
                val labelText = AppUtils.findViewRecursive(2131364101, it) as TextView?
                if (labelText != null) {
                    return@let FrameLabelBinding(it as FrameLayout, labelText)
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(missingId)))
        }
        2 -> (fragment.binding as FragmentListBinding).let {
            // Animates the button from its current offset back to an offset of 0.
            ObjectAnimator.ofFloat(it.fabView, "translationX", it.fabView.translationX, 0f)
        }
        3 -> (fragment.binding as FragmentListBinding).let {
            // The end offset is the button width minus 40 dp converted with the system display
            // metrics, e.g. a width of 168 px at density 3 gives 168 - 120 = 48 px.
            ObjectAnimator.ofFloat(
                it.fabView,
                "translationX",
                it.fabView.translationX,
                it.fabView.width - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    40f,
                    Resources.getSystem().displayMetrics
                )
            )
        }
        else -> {
            // Retry reloads through the view model with refresh(false), while the refresh and
            // retry callbacks pass true.
            val retry = { fragment.getViewModel().refresh(false) }
            ConcatController(fragment.disposableHolder, PageLayoutState().apply {
                retryCallback = retry
            }, ConcatAdapter.Config.DEFAULT)
        }
    }
}
