/*
 * Inflates the phrase detail row, checks that each required child view exists, and wraps those
 * views in an ItemPhraseDetailBinding handed to a new DetailViewHolder. The adapter keeps the
 * owning fragment so that holders can route share, full-screen and favorite actions through it. A
 * missing view stops creation at once with a NullPointerException naming the resource, instead of
 * failing later when the holder binds.
 */
package ui.phrase.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseListAdapter
import app.binding.ItemPhraseDetailBinding
import app.ui.AppUtils
import com.easy.all.language.translate.R

class DetailAdapter(val fragment: PhraseListFragment) : BaseListAdapter<AppsFlyerInit, DetailViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_phrase_detail, parent, false)
        // Builds the exception without throwing it, so each check below can throw it after its
        // elvis or if.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Only presence is checked here: this view is not passed into the binding, yet a layout
        // without it is still rejected.
        if (AppUtils.findChildView(2131362526, view) as ConstraintLayout? == null) throw missingView(2131362526)
        val frameLayout = AppUtils.findChildView(2131362769, view) as FrameLayout?
            ?: throw missingView(2131362769)
        val ivCopy = AppUtils.findChildView(2131363086, view) as AppCompatImageView?
            ?: throw missingView(2131363086)
        val ivFavorite = AppUtils.findChildView(2131363103, view) as AppCompatImageView?
            ?: throw missingView(2131363103)
        val ivFull = AppUtils.findChildView(2131363107, view) as AppCompatImageView?
            ?: throw missingView(2131363107)
        val ivExtra = AppUtils.findChildView(2131363140, view) as AppCompatImageView?
            ?: throw missingView(2131363140)
        val ivShare = AppUtils.findChildView(2131363159, view) as AppCompatImageView?
            ?: throw missingView(2131363159)
        val ivVoice = AppUtils.findChildView(2131363187, view) as AppCompatImageView?
            ?: throw missingView(2131363187)
        val firstLayout = AppUtils.findChildView(2131363227, view) as LinearLayout?
            ?: throw missingView(2131363227)
        if (AppUtils.findChildView(2131363239, view) as LinearLayout? == null) throw missingView(2131363239)
        val secondLayout = AppUtils.findChildView(2131363245, view) as LinearLayout?
            ?: throw missingView(2131363245)
        val thirdLayout = AppUtils.findChildView(2131363246, view) as LinearLayout?
            ?: throw missingView(2131363246)
        val fourthLayout = AppUtils.findChildView(2131363256, view) as LinearLayout?
            ?: throw missingView(2131363256)
        // Like the earlier presence-only checks, the progress bar is required but not kept.
        if (AppUtils.findChildView(2131363647, view) as ProgressBar? == null) throw missingView(2131363647)
        val tvText = AppUtils.findChildView(2131364161, view) as AppCompatTextView?
            ?: throw missingView(2131364161)
        val tvResult = AppUtils.findChildView(2131364173, view) as AppCompatTextView?
            ?: throw missingView(2131364173)

        // The root must be a CardView or this cast throws. The arguments follow the binding
        // constructor's order, so swapping two views of the same type would compile but wire the
        // wrong ones.
        val binding = ItemPhraseDetailBinding(
            view as CardView, frameLayout, ivCopy, ivFavorite, ivFull, ivExtra, ivShare, ivVoice,
            firstLayout, secondLayout, thirdLayout, fourthLayout, tvText, tvResult
        )
        return DetailViewHolder(this, binding)
    }
}
