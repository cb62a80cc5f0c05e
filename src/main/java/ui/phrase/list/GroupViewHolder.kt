/*
 * Binds one language group card. The icon and title come from the group's text, the bottom margin
 * depends on whether the card is last, the nested list gets the group's phrases, and the selected
 * state is observed. Card clicks go through ClickCallback in mode 0, which is set up once per
 * holder.
 */
package ui.phrase.list

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import app.base.BaseViewHolder
import app.binding.ItemPhraseGroupBinding
import app.floating.FunctionObserver
import app.history.MultiActionFunction1
import app.language.LanguageIcons
import app.view.ViewBinder
import kotlin.math.roundToInt

class GroupViewHolder(
    val groupAdapter: GroupAdapter,
    binding: ItemPhraseGroupBinding
) : BaseViewHolder(binding, 0) {

    /**
     * One detail adapter per holder, reused when the holder is rebound to another group.
     */
    val detailAdapter = DetailAdapter(groupAdapter.fragment)

    init {
        val root = binding.rvDetails
        root.adapter = detailAdapter

        ViewBinder.setOnClick(
            ClickCallback(0, this, groupAdapter.fragment),
            binding.root
        )
    }

    override fun bind(item: Any) {
        val wrapper = item as PhraseGroupItem
        val groupBinding = binding as ItemPhraseGroupBinding
        val groupText = wrapper.entity.text

        val nameToRes = LanguageIcons.icons
        // A text with no entry in the icon map gets a fixed fallback drawable.
        val iconRes = nameToRes.get(groupText) ?: 2131755017

        groupBinding.ivIcon.setImageResource(iconRes)
        groupBinding.tvTitle.text = groupText

        val lastIndex = groupAdapter.itemCount - 1
        val currentIndex = bindingAdapterPosition

        // 12 dp under the last card and 4 dp under the others, which at density 2.0 gives 24 px or
        // 8 px.
        val margin = if (currentIndex == lastIndex) {
            val dpVal = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                Resources.getSystem().displayMetrics
            )
            dpVal.roundToInt()
        } else {
            val dpVal = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            )
            dpVal.roundToInt()
        }

        val params = groupBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = margin
        groupBinding.root.layoutParams = params

        val subItems = wrapper.items
        // The list replaces whatever the reused detail adapter showed for its previous group.
        detailAdapter.submitList(subItems)

        val selectedState = wrapper.selected
        selectedState.observe(this, FunctionObserver(8, MultiActionFunction1(this, 3)))
    }
}
