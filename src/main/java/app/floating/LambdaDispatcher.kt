/*
 * Runs one of several small UI callbacks, chosen by kind, against a target object that is cast to
 * the type that kind expects. Most branches finish an activity, dismiss a dialog or update a view
 * holder, and then return Unit. The target and arg must match the kind's expected types, or the
 * cast throws ClassCastException. A kind with no branch of its own falls through to the history
 * view holder branch.
 */
package app.floating

import android.app.Activity
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.SwitchCompat
import app.binding.HistoryItemBinding
import databinding.ItemIconBinding as ItemCheckBinding
import app.core.FavoriteEntity
import app.core.KeyboardUtils
import app.dialog2.ConfirmDialog
import app.dialog.UpdatePromptDialogFragment
import app.dialog3.ItemViewHolder3
import app.history.ui.HistoryViewHolder
import app.ui2.LocationTracker
import app.ui.popup.ItemClickHandler
import app.ui.popup.LanguagePopup
import app.util2.CompatUtils.Companion.dpToPixels
import app.wordle.WordleTipsDialog
import com.easy.all.language.translate.ad.InsertAdActivity
import com.easy.all.language.translate.ad.StartOpenAdActivity
import com.easy.all.language.translate.ui.tools.DialogHolderActivity
import com.easy.all.language.translate.ui.tools.PermissionGuideActivity
import com.easy.all.language.translate.ui.tools.SingleLanguageHolderActivity
import com.easy.all.language.translate.ui.widget.AITypeSwitcher
import com.google.android.gms.location.LocationRequest
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * A [Function1] that runs one of several small callbacks on [target];
 * [kind] selects which one.
 */
class LambdaDispatcher(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Only kinds 10 and 13 return a value from another call: the result of the Callable or of the
     * Function0.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> (target as DialogHolderActivity).finish()
        1 -> (target as PermissionGuideActivity).finish()
        // Shows the check mark and highlight only on the row at the selected position
        2 -> {
            // A null arg means nothing is selected, so no row is picked.
            val pos = arg as Int?
            val holder = target as ItemHolder
            val position = holder.bindingAdapterPosition
            val picked = pos != null && position == pos
            val b = holder.binding as ItemCheckBinding
            b.ivCheck.visibility = if (picked) View.VISIBLE else View.GONE
            // The highlight is cleared on rows that are not picked, so a recycled holder does not
            // keep a highlight from another position.
            if (picked) b.imageView.setBackgroundResource(2131231488) else b.imageView.setBackgroundDrawable(null)
        }
        // The listener runs before the sheet is dismissed, and is skipped when it is null.
        3 -> (target as PermissionSheet).run {
            listener?.invoke()
            dismissAllowingStateLoss()
        }
        // Here arg is the layout params being built, and target holds the size copied into them.
        4 -> (arg as WindowManager.LayoutParams).let { params ->
            val size = target as Size
            params.width = size.width
            params.height = size.height
        }
        5 -> (target as SingleLanguageHolderActivity).finish()
        6 -> (target as UpdatePromptDialogFragment).let {
            // Cancels the dialog only if one exists; the explicit Unit makes the branch return
            // Unit.
            it.dialog?.cancel()
            Unit
        }
        // The action runs before the dismiss, as in kind 3.
        7 -> (target as ConfirmDialog).run {
            action?.invoke()
            dismissAllowingStateLoss()
        }
        8 -> (target as AITypeSwitcher).let {
            // The popup needs a non-null selectedModel, or the !! throws. It is anchored to the
            // switcher with a horizontal offset of -8dp converted to pixels.
            KeyboardUtils.hideKeyboard(it.context as Activity)
            (it.context as? Activity)?.let { ia ->
                LanguagePopup(ia, it.models, it.selectedModel!!).apply {
                    adapter = ItemClickHandler(this, it, ia)
                }.show(it, 1, 3, -8.dpToPixels().toInt(), 0)
            }
            Unit
        }
        9 -> (target as WordleTipsDialog).dismissAllowingStateLoss()
        10 -> (target as Callable<*>).call()
        11 -> throw UnsupportedOperationException()
        12 -> throw UnsupportedOperationException()
        13 -> (target as Function0<*>).invoke()
        14 -> (target as LocationTracker).let {
            // The interval is one hour, which is 3,600,000 ms.
            val locationRequest = LocationRequest.Builder(
                TimeUnit.HOURS.toMillis(1),
            ).build()

            // Results arrive on the main thread through the tracker's locationCallback.
            it.fusedClient.requestLocationUpdates(
                locationRequest,
                it.locationCallback,
                Looper.getMainLooper(),
            )
            Unit
        }
        // Here arg must be the View that was clicked.
        15 -> InsertAdActivity.onCloseClick(target as InsertAdActivity, arg as View)
        16 -> (target as StartOpenAdActivity).finish()
        17 -> throw UnsupportedOperationException()
        18 -> throw UnsupportedOperationException()
        19 -> throw UnsupportedOperationException()
        20 -> throw UnsupportedOperationException()
        21 -> throw UnsupportedOperationException()
        22 -> throw UnsupportedOperationException()
        23 -> throw UnsupportedOperationException()
        24 -> throw UnsupportedOperationException()
        25 -> throw UnsupportedOperationException()
        26 -> throw UnsupportedOperationException()
        27 -> throw UnsupportedOperationException()
        // Sets the row's switch to the Boolean passed as arg.
        28 -> (target as ItemViewHolder3).let {
            (it.binding.switchCompat as SwitchCompat).setChecked(arg as Boolean)
        }
        else -> (target as HistoryViewHolder).let {
            // A null favorite shows one icon and any non-null favorite shows the other, so the
            // icon tells whether this history item is a favorite.
            when (arg as FavoriteEntity?) {
                null -> (it.binding as HistoryItemBinding).image.setImageResource(2131232034)
                else -> (it.binding as HistoryItemBinding).image.setImageResource(2131231748)
            }
        }
    }
}
