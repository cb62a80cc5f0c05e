/*
 * Shows the language list of LanguageSelectDialog. Each LanguageInfo's flags value is its view
 * type, which picks one of four holders in createHolder and one branch in bindItem. Language rows
 * reflect the dialog's filter text, the selected and pending languages, and the offline model
 * state held in LanguageModels. All rows share one itemClickAction dispatcher for download clicks,
 * and showPopup handles users who must see the offline popup first.
 */
package app.dialog3

import android.view.View
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventReporter
import app.binding.EditRowBinding
import app.dialog3.LanguageRowInflater as FloatingPanelBinding
import app.binding.SwitchRowBinding
import app.floating.CallbackDispatcher
import app.floating.DeferredAction
import app.floating.FunctionObserver
import app.floating.LambdaDispatcher
import app.floating.UiCallback
import app.language.LanguageInfo
import app.language.LanguageModels
import app.adapter.WeatherCityAdapter
import app.view.ViewBinder
import com.airbnb.lottie.LottieAnimationView
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.offline.TransPopupDialog as OfflinePopupDialog
import java.util.Objects

class TranslationAdapter(
    val fragment: LanguageSelectDialog
) : WeatherCityAdapter() {

    /**
     * Both are compared with LanguageInfo.id. The selected language gets the check icon and the
     * selected background, while the pending language gets only the background.
     */
    var selectedLanguage: String? = null
    var pendingLanguage: String? = null
    val itemClickAction = CallbackDispatcher(16, this, fragment)

    /**
     * createHolder maps 0 and 2 to headers, 4 to the offline row, 5 to the search input and every
     * other value to a language row.
     */
    override fun getViewType(position: Int, items: List<Any>): Int {
        return (items[position] as LanguageInfo).flags
    }

    override fun bindItem(position: Int, holder: RecyclerView.ViewHolder, item: Any?) {
        val languageInfo = item as LanguageInfo?
        if (holder is HeaderViewHolder2) {
            if (languageInfo != null) {
                val binding = holder.binding
                Objects.toString((binding.layout as LinearLayout).tag)
                val view = binding.layout as LinearLayout
                val textView = binding.textView as TextView
                // Flag 0 is the "more languages" header with 8 dp above and below. Otherwise it is
                // the "translation available" header, with 22 dp above and 8 dp below.
                if (languageInfo.flags == 0) {
                    val padding = holder.smallPadding
                    view.setPadding(0, padding, 0, padding)
                    textView.setText(R.string.more_languages)
                } else {
                    view.setPadding(0, holder.largePadding, 0, holder.smallPadding)
                    textView.setText(R.string.translation_available)
                }
                view.setTag("header")
            }
        } else if (holder is ItemViewHolder2) {
            if (languageInfo != null) {
                val itemPanel = holder.binding.rootLayout as RelativeLayout
                Objects.toString(itemPanel.tag)
                val panel = holder.binding.rootLayout as RelativeLayout
                panel.setTag("content")
                panel.setPadding(0, 0, 0, 0)

                val adapterSel = holder.adapter.selectedLanguage
                val isSelected = languageInfo.id == adapterSel
                val isPending = isSelected || languageInfo.id == holder.adapter.pendingLanguage
                (holder.binding.itemLayout as RelativeLayout).setSelected(isPending)

                val checkView = holder.binding.ivSelected as AppCompatImageView
                if (isSelected) {
                    checkView.setVisibility(View.VISIBLE)
                } else {
                    checkView.setVisibility(View.GONE)
                }

                // Model state is keyed by the text before the first hyphen, e.g. "pt-BR" gives
                // "pt". English rows never show model buttons.
                val langCode = languageInfo.id.split("-")[0]
                val isEn = langCode == "en"
                val progress = holder.binding.lottieProgress as LottieAnimationView
                val downloadBtn = holder.binding.ivDownload as AppCompatImageView
                val deleteBtn = holder.binding.ivDelete

                // An offline-capable language shows exactly one control: delete if its code is in
                // downloadedModels, the progress animation if it is in downloadingModels, and
                // download otherwise. Unsupported languages show none.
                if (!isEn && LanguageModels.isOfflineSupported(languageInfo.id)) {
                    val available = LanguageModels.downloadedModels.value as List<*>?
                    if (available != null && available.contains(langCode)) {
                        deleteBtn.setVisibility(View.VISIBLE)
                        downloadBtn.setVisibility(View.GONE)
                        progress.setVisibility(View.GONE)
                    } else if (LanguageModels.downloadingModels.containsKey(langCode)) {
                        progress.setVisibility(View.VISIBLE)
                        deleteBtn.setVisibility(View.GONE)
                        downloadBtn.setVisibility(View.GONE)
                    } else {
                        progress.setVisibility(View.GONE)
                        deleteBtn.setVisibility(View.GONE)
                        downloadBtn.setVisibility(View.VISIBLE)
                    }
                } else {
                    progress.setVisibility(View.GONE)
                    deleteBtn.setVisibility(View.GONE)
                    downloadBtn.setVisibility(View.GONE)
                }

                val dialog = holder.adapter.fragment
                val nameView = holder.binding.tvName
                // With a filter, the first case-insensitive match is colored. For example, filter
                // "gli" in "English" starts at index 2 and spans 2 to 5. The length check keeps
                // the span end within the name.
                if (dialog.filterText.length == 0) {
                    nameView.setText(languageInfo.name)
                } else {
                    val spannable = SpannableStringBuilder(languageInfo.name)
                    val matchIndex = languageInfo.name.indexOf(dialog.filterText, ignoreCase = true)
                    if (matchIndex != -1 && dialog.filterText.length + matchIndex <= languageInfo.name.length) {
                        val color = holder.adapter.getContext().getColor(R.color.regenerateButtonColor)
                        spannable.setSpan(ForegroundColorSpan(color), matchIndex, dialog.filterText.length + matchIndex, 33)
                        nameView.setText(spannable)
                    } else {
                        nameView.setText(languageInfo.name)
                    }
                }
            }
        } else if (holder is InputViewHolder) {
            // Input and offline rows carry no item data, so binding only retags their roots.
            val inputPanel = holder.binding.layout as LinearLayout
            Objects.toString(inputPanel.tag)
            (holder.binding.layout as LinearLayout).setTag("input")
        } else if (holder is ItemViewHolder3) {
            val offlinePanel = holder.binding.rootGroup as LinearLayout
            Objects.toString(offlinePanel.tag)
            (holder.binding.rootGroup as LinearLayout).setTag("offline")
        }
    }

    /**
     * Types 0 and 2 inflate the same text row and differ only in how bindItem fills it.
     */
    override fun createHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != 0) {
            if (viewType != 2) {
                if (viewType != 4) {
                    if (viewType != 5) {
                        val binding = FloatingPanelBinding.inflate(LayoutInflater.from(context), parent)
                        return ItemViewHolder2(this, binding)
                    } else {
                        val binding = EditRowBinding.inflateEditRow(LayoutInflater.from(context), parent)
                        return InputViewHolder(this, binding)
                    }
                } else {
                    // The offline row observes LanguageModels.offlineStatus with the fragment as
                    // lifecycle owner, so the observation ends when the fragment is destroyed. A
                    // click on the row goes to a UiCallback.
                    val binding = SwitchRowBinding.inflate(LayoutInflater.from(context), parent)
                    val root = binding.rootGroup as LinearLayout
                    val holder = ItemViewHolder3(root)
                    holder.binding = binding
                    val liveData = LanguageModels.offlineStatus
                    val callback = LambdaDispatcher(holder, 28)
                    liveData.observe(fragment, FunctionObserver(4, callback))
                    root.setTag("offline")
                    val offlineRow = binding.llOffline as LinearLayout
                    val uiCallback = UiCallback(holder, fragment, this, 5)
                    ViewBinder.setOnClick(uiCallback, offlineRow)
                    return holder
                }
            } else {
                val binding = EditRowBinding.inflateTextRow(LayoutInflater.from(context), parent)
                return HeaderViewHolder2(binding)
            }
        } else {
            val binding = EditRowBinding.inflateTextRow(LayoutInflater.from(context), parent)
            return HeaderViewHolder2(binding)
        }
    }

    companion object {
        /**
         * The popup is shown only while the fragment has an activity; otherwise only the event is
         * logged. The popup's click runs DeferredAction(fragment, 24).
         */
        fun showPopup(adapter: TranslationAdapter) {
            EventReporter.logEvent2("DT_Offline_trans_popup", null)
            val fragment = adapter.fragment
            val activity = fragment.activity
            if (activity != null) {
                val dialog = OfflinePopupDialog()
                val action = DeferredAction(fragment, 24)
                dialog.onClick = { action.invoke() ?: Unit }
                val fm = activity.supportFragmentManager
                dialog.show(fm)
            }
        }
    }
}
