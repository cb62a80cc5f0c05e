package app.floating

import android.app.Activity
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.SwitchCompat
import app.binding.HistoryItemBinding
import app.binding.ItemCheckBinding
import app.core.FavoriteEntity
import app.core.KeyboardUtils
import app.dialog.ConfirmDialog
import app.dialog.UpdatePromptDialogFragment
import app.dialog3.ItemViewHolder3
import app.history.ui.HistoryViewHolder
import app.ui2.LocationTracker
import app.ui.popup.ItemClickHandler
import app.ui.popup.LanguagePopup
import app.util2.dpToPixels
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
import kotlin.collections.CollectionsKt
import kotlin.reflect.KTypeProjection

/**
 * A [Function1] that runs one of several small callbacks on [target];
 * [kind] selects which one.
 */
class LambdaDispatcher(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Each branch casts target and arg unchecked, so a kind paired with the wrong objects throws
     * ClassCastException. Any kind outside 0 to 28 falls to the last branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> (target as DialogHolderActivity).finish()
        1 -> (target as PermissionGuideActivity).finish()
        // Shows the check mark and highlight only on the row at the selected position
        2 -> {
            val pos = arg as Int?
            val holder = target as ItemHolder
            val position = holder.bindingAdapterPosition
            // A null position matches no row. Rows are compared by their current adapter position
            // at call time.
            val picked = pos != null && position == pos
            val b = holder.binding as ItemCheckBinding
            b.ivCheck.visibility = if (picked) View.VISIBLE else View.GONE
            // Both outcomes set the background, so a reused row never keeps a previous highlight.
            if (picked) b.imageView.setBackgroundResource(2131231488) else b.imageView.setBackgroundDrawable(null)
        }
        3 -> (target as PermissionSheet).run {
            // The listener may be null; the sheet is dismissed either way, and only after the
            // listener returns.
            listener?.invoke()
            dismissAllowingStateLoss()
        }
        // Mutates the given params in place and returns Unit; the caller must apply them to the
        // window afterwards.
        4 -> (arg as WindowManager.LayoutParams).let { params ->
            val size = target as Size
            params.width = size.width
            params.height = size.height
        }
        5 -> (target as SingleLanguageHolderActivity).finish()
        6 -> (target as UpdatePromptDialogFragment).let {
            // The dialog is null before creation, and then nothing happens.
            it.dialog?.cancel()
            Unit
        }
        7 -> (target as ConfirmDialog).run {
            action?.invoke()
            dismissAllowingStateLoss()
        }
        8 -> (target as AITypeSwitcher).let {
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
        11 -> {
            (target as L0.D_2).h = arg as V0.a_2
            Unit
        }
        12 -> (target as L0.I_2).f(arg as L0.c_2)
        13 -> (target as Function0<*>).invoke()
        14 -> (target as LocationTracker).let {
            // The interval is 1 hour, which is 3,600,000 ms.
            val locationRequest = LocationRequest.Builder(
                TimeUnit.HOURS.toMillis(1),
            ).build()

            // Updates are delivered on the main thread through the tracker's callback.
            it.fusedClient.requestLocationUpdates(
                locationRequest,
                it.locationCallback,
                Looper.getMainLooper(),
            )
            Unit
        }
        15 -> InsertAdActivity.onCloseClick(target as InsertAdActivity, arg as View)
        16 -> (target as StartOpenAdActivity).finish()
        17 -> {
            val builder = arg as ac.a_2
            target as Yb.a_2
            builder.b = kotlin.collections.D_2.n
            Unit
        }
        18 -> {
            val builder = arg as ac.a_2
            S3.d_2.y(kotlin.jvm.internal.I_2.a)
            ac.a_2.a(builder, "type", cc.o0_2.b)
            val serializer = target as Yb.e_2
            ac.a_2.a(
                builder,
                "value",
                com.facebook.applinks.b_2.d(
                    "kotlinx.serialization.Polymorphic<" + (serializer.a as kotlin.jvm.internal.i_2).e() + ">",
                    ac.i_2.b,
                    arrayOf<ac.g_2>(),
                ),
            )
            builder.b = serializer.b
            Unit
        }
        19 -> {
            val index = arg as Int
            val descriptor = target as ac.h_2
            "${descriptor.f[index]}: ${descriptor.g[index].f()}"
        }
        20 -> {
            val annotations = (target as Yb.a_2).c as kotlin.collections.D_2
            val builder = arg as ac.a_2
            builder.b = annotations
            Unit
        }
        21 -> {
            val index = arg as Int
            val descriptor = target as cc.b0_2
            "${descriptor.e[index]}: ${descriptor.h(index).f()}"
        }
        22 -> {
            val builder = arg as ac.a_2
            val serializer = target as cc.p0_2
            ac.a_2.a(builder, "first", serializer.a.descriptor)
            ac.a_2.a(builder, "second", serializer.b.descriptor)
            ac.a_2.a(builder, "third", serializer.c.descriptor)
            Unit
        }
        23 -> {
            val node = arg as dc.m_2
            val encoder = target as ec.y_2
            encoder.N(node, CollectionsKt.L(encoder.a_5) as String)
            Unit
        }
        24 -> {
            (target as kotlin.jvm.internal.E_2).n = arg as dc.m_2
            Unit
        }
        // A collection that contains itself prints this placeholder instead of recursing.
        25 -> if (arg === (target as kotlin.collections.a_2)) "(this Collection)" else arg.toString()
        // Renders a type projection as "*", "T", "in T" or "out T"
        26 -> {
            val projection = arg as KTypeProjection
            target as kotlin.jvm.internal.M_2
            // A null variance is a star projection.
            if (projection.a == null) {
                "*"
            } else {
                val type = projection.b
                val typeString: String = type?.a(true) ?: type.toString()
                val variance = projection.a
                val index = if (variance == null) -1 else kotlin.jvm.internal.L_2.`$SwitchMap$Gb$m_2`[variance.ordinal]
                // The mapped index 1 gives a bare type, 2 gives "in", and 3 gives "out"; any other
                // index throws.
                when (index) {
                    1 -> typeString
                    2 -> "in $typeString"
                    3 -> "out $typeString"
                    else -> throw lb.n_2(0)
                }
            }
        }
        27 -> (target as kotlin.text.i_2).d(arg as Int)
        28 -> (target as ItemViewHolder3).let {
            (it.binding.switchCompat as SwitchCompat).setChecked(arg as Boolean)
        }
        else -> (target as HistoryViewHolder).let {
            // The icon depends only on whether a favorite entry exists.
            when (arg as FavoriteEntity?) {
                null -> (it.binding as HistoryItemBinding).image.setImageResource(2131232034)
                else -> (it.binding as HistoryItemBinding).image.setImageResource(2131231748)
            }
        }
    }
}
