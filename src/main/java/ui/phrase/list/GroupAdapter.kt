/*
 * Creates the card for one phrase group: inflates the group layout, requires each child view to be
 * present, and packs the views the holder uses into an ItemPhraseGroupBinding. Each
 * GroupViewHolder built here owns a nested DetailAdapter for that group's phrases.
 */
package ui.phrase.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.binding.ItemPhraseGroupBinding
import app.ui.AppUtils
import com.easy.all.language.translate.R

class GroupAdapter(val fragment: PhraseListFragment) : BaseListAdapter<PhraseGroupItem, GroupViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_phrase_group, parent, false)
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // This view is checked only for presence; neither it nor the one checked below goes into
        // the binding.
        if (AppUtils.findChildView(2131362526, view) as ConstraintLayout? == null) throw missingView(2131362526)
        val ivIcon = AppUtils.findChildView(2131363113, view) as AppCompatImageView?
            ?: throw missingView(2131363113)
        val ivExtra = AppUtils.findChildView(2131363140, view) as AppCompatImageView?
            ?: throw missingView(2131363140)
        if (AppUtils.findChildView(2131363239, view) as LinearLayout? == null) throw missingView(2131363239)
        val rvDetails = AppUtils.findChildView(2131363699, view) as RecyclerView?
            ?: throw missingView(2131363699)
        val tvTitle = AppUtils.findChildView(2131364161, view) as AppCompatTextView?
            ?: throw missingView(2131364161)

        // A root that is not a CardView throws ClassCastException here.
        val binding = ItemPhraseGroupBinding(view as CardView, ivIcon, ivExtra, rvDetails, tvTitle)
        // Passing this adapter lets the holder read its item count and reach the fragment.
        return GroupViewHolder(this, binding)
    }

}
