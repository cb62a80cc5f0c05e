/*
 * Holds one RecyclerView row view; binding stays null after construction until it is assigned from
 * outside.
 */
package app.ui.weather;

import app.binding.ForecastBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ForecastViewHolder extends RecyclerView.ViewHolder {
   public ForecastBinding binding;

   public ForecastViewHolder(View view) {
      super(view);
   }
}
