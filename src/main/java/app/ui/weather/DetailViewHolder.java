/*
 * Holds one RecyclerView row view; binding stays null after construction until it is assigned from
 * outside.
 */
package app.ui.weather;

import app.binding.HeaderBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
   public HeaderBinding binding;

   public DetailViewHolder(View view) {
      super(view);
   }
}
