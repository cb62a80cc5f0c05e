package app.dialog3

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.language.LanguageInfo
import app.language.LanguageModels
import app.offline.OfflineSettingAdapter
import app.offline.OfflineItemViewHolder
import app.support.ToastUtils
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import java.io.Serializable
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * index selects the branch, and the other arguments are cast to that branch's types. A mismatch
 * throws ClassCastException. 0: a language dialog row's model download (TranslationAdapter); any
 * other: an offline screen row's. (The WorkManager foreground-update code that shared this class is
 * gone: nothing in the app used it.)
 */
class DeferredAction(
    val index: Int,
    val id: Serializable,
    val receiver: Any,
    val child: Any,
    val thread: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                ToastUtils.show((receiver as FragmentActivity).getString(R.string.downloading))
                LanguageModels.downloadLanguageModel(
                    (id as ObjectRef<LanguageInfo>).element.name,
                    (id as ObjectRef<LanguageInfo>).element.id
                )
                (child as TranslationAdapter).notifyItemChanged((thread as RecyclerView.ViewHolder).bindingAdapterPosition)
                return Unit
            }
            else -> {
                val activity = receiver as OfflineSettingActivity
                ToastUtils.show(
                    activity,
                    activity.getString(R.string.downloading)
                )
                LanguageModels.downloadLanguageModel(
                    (id as ObjectRef<LanguageInfo>).element.name,
                    (id as ObjectRef<LanguageInfo>).element.id
                )
                (child as OfflineSettingAdapter).notifyItemChanged((thread as OfflineItemViewHolder).bindingAdapterPosition)
                return Unit
            }
        }
    }
}
