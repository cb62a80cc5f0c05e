/*
 * RecyclerView row holder whose switch-row binding is assigned after construction, not passed in.
 */
package app.dialog3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwitchRowBinding;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder
{
    public SwitchRowBinding binding;

    public ItemViewHolder3(View itemView)
    {
        super(itemView);
    }
}
