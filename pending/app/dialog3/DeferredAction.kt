package app.dialog3

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.foreground.SystemForegroundService
import app.language.LanguageInfo
import app.language.LanguageModels
import app.offline.OfflineSettingAdapter
import app.offline.OfflineItemViewHolder
import app.support.ToastUtils
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import java.io.Serializable
import java.util.UUID
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * index selects the branch, and the other arguments are cast to that branch's types. A mismatch
 * throws ClassCastException.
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
                (child as MarkedPhrase).notifyItemChanged((thread as RecyclerView.ViewHolder).bindingAdapterPosition)
                return Unit
            }
            1 -> {
                val updater = receiver as s1.q_2
                val foregroundInfo = child as i1.k
                val context = thread as Context
                val workSpecId = (id as UUID).toString()
                val workSpec = updater.c.h(workSpecId)
                // Throws when no work spec matches the id, or when workSpec.b.c() is true.
                if (workSpec == null || workSpec.b.c()) {
                    throw IllegalStateException(
                        "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                    )
                }

                val processor = updater.b as j1.c_2

                // The lock on processor.k covers moving the wrapper from g to f. It also covers
                // acquiring the wake lock, which happens only when processor.a is null.
                synchronized(processor.k) {
                    i1.u_2.a()
                    // A null here means the id was not in g, and the block does nothing.
                    val wrapper = processor.g.remove(workSpecId) as j1.G_2?
                    if (wrapper != null) {
                        if (processor.a == null) {
                            val wakeLock = s1.m_2.a(
                                processor.b,
                                "ProcessorForegroundLck"
                            )
                            processor.a = wakeLock
                            wakeLock.acquire()
                        }

                        processor.f.put(workSpecId, wrapper)

                        val startIntent = q1.b_2.b(processor.b, app.ads2.J1_2.n(wrapper.a), foregroundInfo)
                        N.d_2.b(processor.b, startIntent)
                    }
                }

                val generationalId = app.ads2.J1_2.n(workSpec)
                // Sends ACTION_NOTIFY with the notification id, service type, notification, work
                // spec id and generation.
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
                intent.putExtra("KEY_GENERATION", generationalId.b)
                context.startService(intent)
                // This branch returns null, while the download branches return Unit.
                return null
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
