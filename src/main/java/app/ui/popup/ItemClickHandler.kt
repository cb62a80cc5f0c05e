/*
 * Handles a click on a popup item, ignoring the popup's current selection. Type 0 is applied at
 * once. Any other type is applied only when the stored USER_LEVEL is 1; otherwise it is kept in
 * the switcher's tempModel while the VIP screen opens. Applying sets the switcher's label, icon
 * and selected model, stores the type under its keyword and calls onUpdateModel.
 */
package app.ui.popup

import android.app.Activity
import android.content.Intent
import app.support.KvStore
import com.easy.all.language.translate.ui.vip.VipActivity
import com.easy.all.language.translate.ui.widget.AITypeSwitcher

class ItemClickHandler(
    private val popup: LanguagePopup,
    private val switcher: AITypeSwitcher,
    private val activity: Activity
) : (LanguagePopup, PopupItem) -> Unit {
    override fun invoke(view: LanguagePopup, item: PopupItem) {
        // PopupItem does not override equals, so this compares identity.
        if (item != popup.selected) {
            val type = item.type
            if (type == 0) {
                switcher.binding.secondView.text = item.label
                switcher.binding.firstView.setImageResource(item.iconRes)
                switcher.selectedModel = item

                // Stores 0, the same value as type, just as the other branch stores type.
                KvStore.putValue(0, switcher.keyword)
                switcher.onUpdateModel?.invoke(item)
            } else {
                val hasAccess = KvStore.getInt("USER_LEVEL", 0) == 1
                if (!hasAccess) {
                    switcher.tempModel = item

                    // Other types need a membership; open the VIP screen instead
                    activity.startActivity(
                        Intent(activity, VipActivity::class.java).putExtra(
                            "VIP_FROM",
                            if (type == 1) 6 else 10
                        )
                    )
                } else {
                    switcher.binding.secondView.text = item.label
                    switcher.binding.firstView.setImageResource(item.iconRes)
                    switcher.selectedModel = item

                    KvStore.putValue(type, switcher.keyword)
                    switcher.onUpdateModel?.invoke(item)
                }
            }
        }
    }
}
