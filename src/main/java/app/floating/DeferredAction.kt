/*
 * Bundles many small deferred tasks into one Function0 class. The kind number given at
 * construction picks the branch of invoke that runs, and each branch casts target to the type it
 * expects, so a mismatched pair fails with ClassCastException only when invoke is called. Some
 * branches perform side effects and return Unit. Others build and return an object: a
 * LoadingDialog, a billing listener, a mutated drawable, an array iterator, a Callable's result or
 * a view binding. Binding branches inflate a layout, check for required child views and throw
 * NullPointerException naming the first view that is missing.
 */
package app.floating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.easy.all.language.translate.ui.chat.ChatTransActivity
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import com.easy.all.language.translate.ui.history.HistoryActivity
import com.easy.all.language.translate.ui.history.MarkActivity
import com.easy.all.language.translate.ui.tools.DialogHolderActivity
import com.easy.all.language.translate.ui.vip.DiscountActivity
import com.easy.all.language.translate.ui.vip.VipActivity
import com.easy.all.language.translate.ui.wordle.WordleResultActivity
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.AppUpdateManager
import app.ads.AdManager
import app.analytics.EventReporter
import app.billing.BillingListener
import app.billing.BillingManager
import app.billing.SubscriptionManager
import app.binding.FileTransSelectBinding
import app.binding.FrameRecyclerBinding
import app.binding.PopupBinding
import kotlinx.coroutines.launch
import app.dialog2.LoadingDialog
import app.dialog2.PermissionDialog
import app.filetrans.FileTransSelectClickLambda
import app.history.ui.ClearExpiredTask
import app.history.ui.ClearHistoryCoroutine
import app.history.ui.FavoriteViewModel
import app.home.handlers.HomeFragment
import app.dialog3.LanguageSelectDialog
import app.res.DrawableLoader
import app.support.DisplayUtils
import app.support.KvStore
import app.ui.AppUtils
import app.view.ViewBinder
import app.ui.listeners.Action
import app.ui.popup.BadgeSpan
import app.util4.ActionRunnable
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/**
 * kind is not validated here, and target may be null only for branches whose cast accepts it.
 */
class DeferredAction(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val it = target as DialogHolderActivity
                // The flag is written before the accessibility settings screen is requested.
                KvStore.putValue(true, "BuNuxegIdV")
                it.openAccessibilitySettings()
                return Unit
            }

            1 -> {
                val manager = target as AppUpdateManager
                // Installs the update Play has downloaded and restarts the app. The Task it returns
                // is not passed back to the caller.
                manager.completeUpdate()
                return Unit
            }

            2 -> {
                val it = target as DiscountActivity
                // The dialog is constructed with the activity and returned to the caller.
                return LoadingDialog(it)
            }

            3 -> {
                // The integer passed with the manager differs from kind 4's (0 here, 1 there), so
                // the two branches are not interchangeable.
                return BillingListener(target as SubscriptionManager, 0)
            }

            4 -> {
                return BillingListener(target as BillingManager, 1)
            }

            5 -> {
                val s = target as BadgeSpan
                val drawable = DrawableLoader.load(s.context, s.backgroundRes)
                // mutate gives this drawable its own state, so tint or bounds changes do not
                // spread to other drawables loaded from the same resource; the !! throws
                // NullPointerException if the loader returns null.
                return drawable!!.mutate()
            }

            6 -> {
                // Inflated with a null parent and attachToRoot false, so the root has no parent
                // and must be attached by whoever uses the binding.
                val view = LayoutInflater.from(target as Activity).inflate(2131558926, null, false)
                val list = AppUtils.findViewRecursive(2131363221, view) as RecyclerView?
                if (list == null) {
                    // The exception names the resource entry of the missing RecyclerView rather
                    // than its raw id.
                    val message = "Missing required view with ID: " + view.resources.getResourceName(2131363221)
                    throw NullPointerException(message)
                }
                // The cast assumes the inflated root is a FrameLayout.
                return PopupBinding(view as FrameLayout, list)
            }

            7 -> {
                val it = target as WordleResultActivity
                // When shouldSkipAds returns true, this branch does nothing and handleLoad is not
                // called from here.
                if (!it.shouldSkipAds()) {
                    // Set once the result has been handled, so it is not handled twice
                    val handled = Ref.BooleanRef()
                    // When the ad is not shown and the flag is still false, the flag is set and
                    // handleLoad runs directly; the same Ref object is handed to the runnable, so
                    // it sees that write.
                    if (!AdManager.showInsertAd(it, "Wordle_insert", ActionRunnable(4, handled, it)) && !handled.element) {
                        handled.element = true
                        it.handleLoad()
                    }
                }
                return Unit
            }

            // Kinds 8 to 10 adapt other callable types. Only kind 10 returns the callee's result,
            // and any exception thrown by call propagates unchanged.
            8 -> {
                (target as Action).invoke()
                return Unit
            }

            9 -> {
                (target as Runnable).run()
                return Unit
            }

            10 -> {
                return (target as Callable<*>).call()
            }

            11 -> throw UnsupportedOperationException()

            12 -> throw UnsupportedOperationException()

            13 -> throw UnsupportedOperationException()

            14 -> throw UnsupportedOperationException()

            15 -> throw UnsupportedOperationException()

            16 -> throw UnsupportedOperationException()

            17 -> throw UnsupportedOperationException()

            18 -> throw UnsupportedOperationException()

            19 -> {
                // Both flags are written before the dialog is dismissed.
                KvStore.putValue(true, "fbsjsepitj")
                KvStore.putValue(true, "fzgwer13saf")
                (target as PermissionDialog).dismiss()
                return Unit
            }

            20 -> throw UnsupportedOperationException()

            21 -> throw UnsupportedOperationException()

            22 -> {
                // Each call returns a fresh iterator over the array.
                return (target as Array<*>).iterator()
            }

            23 -> {
                val it = target as ChatTransActivity
                return LoadingDialog(it)
            }

            24 -> {
                // The click is logged even when the dialog is no longer attached to an activity;
                // in that case activity is null and the VIP screen is not opened.
                EventReporter.logEvent2("DT_Offline_trans_popup_click", null)
                val it: Context? = (target as LanguageSelectDialog).activity
                if (it != null) {
                    val intent = Intent(
                        it,
                        VipActivity::class.java
                    )
                    intent.putExtra("VIP_FROM", 9)
                    it.startActivity(intent)
                }

                return Unit
            }

            25 -> {
                val it = target as FileTransSelectActivity
                val view = it.layoutInflater.inflate(2131558928, null, false)
                // missingId is advanced just before each lookup, so when a check fails it still
                // holds the id of the view not found, and throwMissing reports that one. For
                // example, if the Space and divider are found but the CardView is not, missingId
                // holds the CardView's id at the throw.
                var missingId = 2131362342
                if ((AppUtils.findViewRecursive(2131362342, view) as Space?) != null) {
                    missingId = 2131362352
                    val divider = AppUtils.findViewRecursive(2131362352, view)
                    if (divider != null) {
                        missingId = 2131362791
                        val card = AppUtils.findViewRecursive(2131362791, view) as CardView?
                        if (card != null) {
                            missingId = 2131363071
                            if ((AppUtils.findViewRecursive(2131363071, view) as AppCompatImageView?) != null) {
                                missingId = 2131363083
                                val closeButton = AppUtils.findViewRecursive(2131363083, view) as AppCompatImageView?
                                if (closeButton != null) {
                                    missingId = 2131363113
                                    if ((AppUtils.findViewRecursive(2131363113, view) as AppCompatImageView?) != null) {
                                        missingId = 2131363816
                                        if ((AppUtils.findViewRecursive(2131363816, view) as Space?) != null) {
                                            missingId = 2131364064
                                            if ((AppUtils.findViewRecursive(2131364064, view) as TextView?) != null) {
                                                // Only the root, divider, card and close button are
                                                // kept in the binding; the other views are checked
                                                // for presence only.
                                                val binding = FileTransSelectBinding(
                                                    view as ConstraintLayout,
                                                    divider,
                                                    card,
                                                    closeButton
                                                )
                                                // The close button's click handler is attached
                                                // before the binding is returned, so each binding
                                                // from this branch is already wired.
                                                ViewBinder.setOnClick(
                                                    FileTransSelectClickLambda(
                                                        it,
                                                        0
                                                    ), closeButton
                                                )
                                                return binding
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null.
                throwMissing(view, missingId)
            }

            26 -> {
                // Same pattern as kind 6, but with a different layout, any Context instead of an
                // Activity, and FrameRecyclerBinding as the result.
                val view = LayoutInflater.from(target as Context).inflate(2131558936, null, false)
                val list = AppUtils.findViewRecursive(2131363221, view) as RecyclerView?
                if (list == null) {
                    val message = "Missing required view with ID: " + view.resources.getResourceName(2131363221)
                    throw NullPointerException(message)
                }
                return FrameRecyclerBinding(view as FrameLayout, list)
            }

            27 -> {
                EventReporter.logEvent2("DT_History_clear", null)
                val owner = target as HistoryActivity
                val viewModel = owner.getViewModel()
                // The clear is launched on DisplayUtils.coroutineScope rather than on a scope
                // owned by the activity.
                DisplayUtils.coroutineScope.launch(block = ClearHistoryCoroutine(viewModel, null))
                return Unit
            }

            28 -> {
                EventReporter.logEvent2("DT_Fav_clear", null)
                val owner = target as MarkActivity
                // The viewModels delegate resolves lazily on first access, here the launch line,
                // and returns the instance held in the activity's ViewModelStore.
                val viewModel: FavoriteViewModel by owner.viewModels()
                DisplayUtils.coroutineScope.launch(block = ClearExpiredTask(viewModel, null))
                return Unit
            }

            else -> {
                // Every kind not matched above, including negative values and values past 28,
                // lands here and treats target as a HomeFragment.
                return LoadingDialog((target as HomeFragment).requireActivity())
            }
        }
    }

    /**
     * Declared as returning Nothing, so kind 25 needs no return after calling it.
     */
    private fun throwMissing(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
