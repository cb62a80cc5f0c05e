/*
 * Creates the rows of the language list. Each holder wraps an inflated item layout whose four
 * child views are looked up by id. Binding is left to LanguageItemViewHolder, which reads
 * selectedCode and activity from this adapter.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.binding.ConfigSource
import androidx.viewbinding.ViewBindings
import com.easy.all.language.translate.ui.setting.LanguageSettingActivity

class LanguageAdapter(val activity: LanguageSettingActivity) : BaseListAdapter() {
    /**
     * Code of the language drawn as selected. Each row's bind compares it with
     * LanguageBean.config, so changing it shows only once rows are rebound.
     */
    var selectedCode: String = ""

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated against the parent without attaching, so the row gets layout params from the
        // parent and RecyclerView attaches it itself.
        val view = inflater.inflate(2131558914, parent, false)
        // Id of the child view checked last, reported if it is missing
        var missingId = 2131362549
        val clRoot = ViewBindings.findChildViewById(view, 2131362549) as ConstraintLayout?
        if (clRoot != null) {
            missingId = 2131363081
            val ivCheck = ViewBindings.findChildViewById(view, 2131363081) as AppCompatImageView?
            if (ivCheck != null) {
                missingId = 2131364006
                val tvDefault = ViewBindings.findChildViewById(view, 2131364006) as TextView?
                if (tvDefault != null) {
                    missingId = 2131364064
                    val tvName = ViewBindings.findChildViewById(view, 2131364064) as TextView?
                    if (tvName != null) {
                        // The root view and clRoot are separate views. The root is cast to
                        // ConstraintLayout here.
                        val binding = ConfigSource(view as ConstraintLayout, clRoot, ivCheck, tvDefault, tvName)
                        return LanguageItemViewHolder(this, binding)
                    }
                }
            }
        }
        // missingId holds the first lookup that returned null, since later ones never ran.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
