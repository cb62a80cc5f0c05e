/*
 * Holds the callbacks a TranslationListFragment hands to observers and click bindings, selected by
 * caseIndex. They cover delivering a loaded list, pull-to-refresh, retry, scroll-to-top,
 * load-state updates and switching between the list and an error label. Every branch casts the
 * fragment's binding or one of its lazy helpers to a concrete type, and that cast throws if the
 * value has another type.
 */
package app.history

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentListBinding
import app.binding.FrameLabelBinding
import app.paging.LoadStateLoading
import app.translate.util.ConcatController
import app.view.ViewBinder

class NewsFragmentCallbacks(val fragment: TranslationListFragment, val caseIndex: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any = when (caseIndex) {
        0 -> {
            val list = arg as List<*>
            with(fragment.binding as FragmentListBinding) {
                // Stops the refresh indicator and calls updateAdapter(false) before the new list
                // is submitted to disposableHolder.
                refreshLayout.setRefreshing(false)
                fragment.updateAdapter(false)
                list.isEmpty()
                fragment.disposableHolder.submitList(list as MutableList<Any>)
            }
            Unit
        }
        1 -> {
            arg as View
            with(fragment.binding as FragmentListBinding) {
                // Shows the refresh indicator first, so it is visible while the view model
                // reloads.
                refreshLayout.setRefreshing(true)
                fragment.viewModel.refresh(true)
            }
            Unit
        }
        2 -> {
            arg as View

            with(fragment.binding as FragmentListBinding) {
                val position = (rvList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Near the top the list scrolls smoothly; farther down it first jumps to position
                // 3 so the animation covers only a few rows, e.g. from position 200 it snaps to 3
                // and then scrolls to 0.
                if (position < 3) {
                    rvList.smoothScrollToPosition(0)
                } else {
                    rvList.scrollToPosition(3)
                    rvList.smoothScrollToPosition(0)
                }
                Unit
            }
        }
        3 -> {
            arg as View
            // Retry from the error label reloads without switching on the refresh indicator.
            fragment.viewModel.refresh(true)
            Unit
        }
        4 -> {
            // A null value is ignored; otherwise the page state receives LoadStateLoading built
            // from the negated flag, so true produces LoadStateLoading(false).
            val bool = arg as Boolean?
            bool
                ?.also {
                    val controller = fragment.concatAdapterLazy.value as ConcatController
                    LoadStateLoading(it.not())
                        .let { loadState ->
                            controller.pageState.g(loadState)
                        }
                }
            Unit
        }
        else -> {
            // A null value counts as no error.
            val isError = (arg as Boolean?) == true
            with(fragment.adapterLazy.value as FrameLabelBinding) {
                if (isError) {
                    frameLayout.visibility = View.VISIBLE
                    (fragment.binding as FragmentListBinding).rvList.visibility = View.GONE
                } else {
                    frameLayout.visibility = View.GONE
                    (fragment.binding as FragmentListBinding).rvList.visibility = View.VISIBLE
                }
                // Rebinds the label's click to the retry callback (case 3) every time this runs.
                ViewBinder.bindClick(
                    NewsFragmentCallbacks(fragment, 3),
                    labelText
                )
                Unit
            }
        }
    }
}
