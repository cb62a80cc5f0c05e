/*
 * Groups several one-argument callbacks into one callable chosen by caseIndex, casting owner and
 * arg to the types each branch needs. Most branches push arg into a view (selection, switch state,
 * visibility) or into a list. Branch 1 instead maps a news item to the list entries that should
 * represent it.
 */
package app.history

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.api.NewsArticle
import app.binding.ItemPhraseGroupBinding as ListLayoutBinding
import app.binding.SplashAdHolder
import app.floating.ItemHolder
import app.offline.OfflineSettingHolder
import com.easy.all.language.translate.ui.start.WebActivity
import ui.phrase.list.GroupViewHolder

class MultiActionFunction1(val owner: Any, val caseIndex: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any = when (caseIndex) {
        0 -> ((owner as ItemHolder).binding as SplashAdHolder).tvTitle.setSelected(arg as Boolean)
        1 -> {
            val news = arg as NewsArticle
            val vm = owner as DateCategoryViewModel
            // Increments the view model's running count, and a SeparatorItem goes before the
            // article when count minus the lazy value is a non-negative multiple of it; with a
            // value of 5, counts 5, 10 and 15 get one, while counts 1 to 4 and 6 do not.
            val next = ++vm.none
            val offset = next - (vm.lazy.value as Number).toInt()
            if (offset >= 0 && offset % (vm.lazy.value as Number).toInt() == 0) {
                listOf(SeparatorItem(), HxsEvent(news))
            } else {
                listOf(HxsEvent(news))
            }
        }
        2 -> ((owner as OfflineSettingHolder).binding.switchView as SwitchCompat).setChecked(arg as Boolean)
        3 -> {
            val b = arg as Boolean
            val holder = owner as GroupViewHolder
            (holder.binding as ListLayoutBinding).rvList.visibility = if (b) View.VISIBLE else View.GONE
            val b2 = holder.binding as ListLayoutBinding
            if (b) b2.toggleIcon.setImageResource(2131231942) else b2.toggleIcon.setImageResource(2131231937)
        }
        4 -> {
            (owner as ArrayList<String>).add(arg as String)
            Unit
        }
        else -> {
            // arg must be a View even though only the owner is used to perform back navigation.
            arg as View
            (owner as WebActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
