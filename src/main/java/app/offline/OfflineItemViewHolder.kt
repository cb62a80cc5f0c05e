/*
 * Holds a language row. Construction loops the loading animation and attaches click handlers to
 * the top and icon views. The companion's deleteItem starts a language model download for the
 * holder's item: it reads the item by the holder's current binding position, so the holder must
 * still be bound. Without a network it hands the work to a deferred action and returns. Online, it
 * shows a toast, starts the download and rebinds the row so bindItem can redraw its action views.
 */
package app.offline

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLanguageRowBinding as FloatingPanelBinding
import app.dialog3.DeferredAction
import app.floating.UiCallback as AdValueInfo
import app.floating.CallbackDispatcher
import app.language.LanguageInfo
import app.language.LanguageModels
import app.support.PromoController
import app.support.ToastUtils
import app.view.ViewBinder
import com.airbnb.lottie.LottieAnimationView
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import kotlin.jvm.internal.Ref

class OfflineItemViewHolder(val adapter: OfflineSettingAdapter, val binding: FloatingPanelBinding) : RecyclerView.ViewHolder(binding.rootGroup) {

    init {

        (binding.animationView as LottieAnimationView).setRepeatCount(-1)
        val topView = binding.topView as AppCompatImageView
        val activity = adapter.activity
        ViewBinder.setOnClick(
            AdValueInfo(this, adapter, activity, 10),
            topView
        )

        val iconView = binding.iconView
        ViewBinder.setOnClick(
            CallbackDispatcher(27, this, adapter),
            iconView
        )
    }

    companion object {

        fun deleteItem(activity: OfflineSettingActivity, holder: OfflineItemViewHolder, adapter: OfflineSettingAdapter) {
            // The item is kept in an ObjectRef so the DeferredAction built in the offline branch
            // holds the same reference as the download path.
            val ref = Ref.ObjectRef<LanguageInfo>()
            // The holder must still be bound. getBindingAdapterPosition returns -1 otherwise, and
            // nothing is done.
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return
            ref.element = adapter.items.get(holder.getBindingAdapterPosition()) as LanguageInfo
            // Without a network, the item goes to a DeferredAction behind showWithFallback (the
            // offline dialog; its retry runs it once online), and the download below is skipped.
            if (!PromoController.isOnline(activity)) {
                PromoController.showWithFallback(activity, false, showOffline = false) { DeferredAction(2, ref, activity, adapter, holder)() }
                return
            }

            val string = activity.getString(2131952210)
            ToastUtils.show(activity, string)
            val modelManager = LanguageModels.modelManager
            val item = ref.element
            LanguageModels.downloadLanguageModel(item.name, item.id)
            // The rebind makes bindItem check pendingDownloads again, so the row shows the
            // animation in place of the buttons if the download call has added the language
            // prefix.
            adapter.notifyItemChanged(holder.getBindingAdapterPosition())
        }
    }
}
