/*
 * Draws one language row. The check icon and background depend on whether the item's config equals
 * the adapter's selectedCode. Clicks go to a UiCallback holding the adapter, item and activity.
 */
package app.settings

import android.view.View
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.ConfigSource
import app.floating.UiCallback
import app.support.DisplayUtils
import app.view.ViewBinder

class LanguageItemViewHolder(
    val adapter: LanguageAdapter,
    binding: ConfigSource,
) : BaseViewHolder(binding, 0) {

    override fun bind(item: Any) {
        val item = item as LanguageBean
        // Read at bind time to detect the last row.
        val position = bindingAdapterPosition
        (binding as ConfigSource).run {
            tvName.text = item.name
            tvDefault.visibility = View.GONE
            val isSelected = item.config == adapter.selectedCode
            ivCheck.setImageResource(
                if (isSelected) 2131231091 else 2131231092,
            )
            clRoot.setBackgroundResource(
                if (isSelected) 2131231477 else 2131231397,
            )
            ViewBinder.setClick(
                UiCallback(adapter, item, adapter.activity, 11),
                root,
            )
            // Both branches set the margin because holders are recycled. A row that once was last
            // would otherwise keep its 50 dp.
            if (position == adapter.itemCount - 1) {
                val ll = clRoot.layoutParams as ViewGroup.MarginLayoutParams
                ll.bottomMargin = DisplayUtils.dpToPx(50)
                clRoot.layoutParams = ll
            } else {
                val ll = clRoot.layoutParams as ViewGroup.MarginLayoutParams
                ll.bottomMargin = 0
                clRoot.layoutParams = ll
            }
        }
    }
}
