/*
 * Bottom sheet for picking a source and a target language. setupViews styles the two side tabs,
 * wires the swap button and tabs, attaches the adapter, and rebuilds the list whenever
 * LanguageModels.availableLanguages emits. loadContent builds typed rows on the IO dispatcher from
 * two sources: the selected side's stored recent codes and the full language map, both filtered by
 * filterText. updateList then submits those rows on the main thread. isFromSelected is the shared
 * switch for the highlighted tab, the stored list read, the adapter mark and the banner tag.
 */
package app.dialog3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.LanguageSelectBinding
import app.config.AiConstants
import app.dialog2.AdBottomSheetFragment
import app.json.JsonCodec
import app.language.LanguageInfo
import app.language.LanguageModels
import app.language.LanguageRepository
import app.language.LanguageSettings
import app.support.DisplayUtils
import app.support.KvStore
import app.view.bindClick
import app.util2.CompatUtils
import com.easy.all.language.translate.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedList

class LanguageSelectDialog: AdBottomSheetFragment<LanguageSelectBinding>() {

    var searchEdit: EditText? = null
    /**
     * Case-insensitive substring tested against names in both recent and full rows; empty disables
     * filtering, and changes apply only at the next loadContent.
     */
    var filterText = ""
    var resultCallback: Function2<String, String, Any?>? = null
    /**
     * The renamed setter avoids a JVM signature clash with setFromLanguage(String) below;
     * toLanguage's setter is renamed the same way for setToLanguage.
     */
    @set:JvmName("assignFromLanguage")
    var fromLanguage = LanguageSettings.getSourceLanguage()
    @set:JvmName("assignToLanguage")
    var toLanguage = LanguageSettings.getTargetLanguage()
    /**
     * It also picks which stored recent list loadContent reads and which language the adapter
     * marks.
     */
    var isFromSelected = true // Indicates which language is selected: from
    var showBanner = true // Indicates whether to show banner ad
    /**
     * When false, setupViews also turns showAllHeader off and saveLanguages does nothing.
     */
    var saveHistory = true // Indicates whether to save language history
    var showAllHeader = true // Indicates whether to show all language header

    var topPadding = CompatUtils.dpToPixels(70).toInt()
    /**
     * Null until setupViews creates it, and never created if that method returns early, so each
     * use is null-safe.
     */
    var adapter: TranslationAdapter? = null
    @JvmField val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
    var recentLanguages: LinkedList<String>? = null
    var container: ViewGroup? = null

    var bannerView: View? = null
    var bannerState = 0

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding = LanguageSelectBinding.inflate(inflater, null, false)

    /**
     * showAllHeader must be cleared before topPadding is derived from it; without an activity
     * nothing below runs.
     */
    override fun setupViews() {
        layoutResId = R.layout.dialog_select_language
        if (!saveHistory) {
            showAllHeader = false
        }
        topPadding = if (showAllHeader) CompatUtils.dpToPixels(70).toInt() else 0
        val activity = activity ?: return
        val layoutManager = LinearLayoutManager(activity)

        binding.rvLanguages.layoutManager = layoutManager

        binding.tvFromLanguage.text = LanguageSettings.getLanguageLabel(fromLanguage)
        binding.tvToLanguage.text = LanguageSettings.getLanguageLabel(toLanguage)

        if (isFromSelected) {
            binding.llSrc.setBackgroundResource(R.drawable.translator_from_bg_selected)
            binding.llDst.setBackgroundResource(R.drawable.translator_from_bg_unselected)
            binding.tvFromLanguage.setTextColor(activity.getColor(R.color.colorMain))
            binding.tvToLanguage.setTextColor(activity.getColor(R.color.common_fff9e9))
        } else {
            binding.llSrc.setBackgroundResource(R.drawable.translator_from_bg_unselected)
            binding.llDst.setBackgroundResource(R.drawable.translator_from_bg_selected)
            binding.tvFromLanguage.setTextColor(activity.getColor(R.color.common_fff9e9))
            binding.tvToLanguage.setTextColor(activity.getColor(R.color.colorMain))
        }

        // The adapter mark is not touched here; updateList re-marks it from the selected side
        // after the reload.
        bindClick({
            val temp = fromLanguage
            fromLanguage = toLanguage
            toLanguage = temp
            binding.tvFromLanguage.text = LanguageSettings.getLanguageLabel(fromLanguage)
            binding.tvToLanguage.text = LanguageSettings.getLanguageLabel(toLanguage)
            loadContent()
        }, binding.ivSwap)

        // isFromSelected must change before loadContent, which reads it on the IO thread to choose
        // the stored list.
        bindClick({
            isFromSelected = true
            binding.llSrc.setBackgroundResource(R.drawable.translator_from_bg_selected)
            binding.llDst.setBackgroundResource(R.drawable.translator_from_bg_unselected)
            binding.tvFromLanguage.setTextColor(activity.getColor(R.color.colorMain))
            binding.tvToLanguage.setTextColor(activity.getColor(R.color.common_fff9e9))
            adapter?.selectedLanguage = fromLanguage
            loadContent()
        }, binding.llSrc)

        bindClick({
            isFromSelected = false
            binding.llSrc.setBackgroundResource(R.drawable.translator_from_bg_unselected)
            binding.llDst.setBackgroundResource(R.drawable.translator_from_bg_selected)
            binding.tvFromLanguage.setTextColor(activity.getColor(R.color.common_fff9e9))
            binding.tvToLanguage.setTextColor(activity.getColor(R.color.colorMain))
            adapter?.selectedLanguage = toLanguage
            loadContent()
        }, binding.llDst)

        // Set up list adapter and scroll listener
        adapter = TranslationAdapter(this)
        binding.rvLanguages.adapter = adapter
        binding.rvLanguages.setOnScrollListener(PinnedViewScrollListener(this))
        if (showAllHeader) {
            binding.llContent.setPadding(0, topPadding, 0, 0)
        }

        // Nothing else in setupViews calls loadContent, so the first fill of the list comes from
        // this observer.
        LanguageModels.availableLanguages.observe(this@LanguageSelectDialog) {
            loadContent()
        }
    }

    override fun shouldShowBanner(): Boolean {
        return false
    }

    override fun getBannerLine() = binding.vBannerLine

    override fun getBannerLine1() = binding.vBannerLine1

    override fun getBannerTag(): String {
        return if (isFromSelected) "Lang_from_banner" else "Lang_to_banner"
    }

    override fun getBannerContainer(): FrameLayout? {
        return if (showBanner) {
            binding.flBanner
        } else {
            null
        }
    }

    /**
     * Fields such as filterText are read off the main thread. With nothing stored for the selected
     * side, the text falls back to a one-element array holding that side's current code.
     */
    override fun loadContent() {
        val coroutineScope = DisplayUtils.coroutineScope
        coroutineScope.launch(Dispatchers.IO) {
            val listStr = if (isFromSelected) {
                KvStore.getString(AiConstants.RECENT_SOURCE_KEY, null) ?: "[$fromLanguage]"
            } else {
                KvStore.getString(AiConstants.RECENT_TARGET_KEY, null) ?: "[$toLanguage]"
            }

            val historyCodes = LinkedList<String>()
            // A parse failure is printed and swallowed; history stays empty and the full list is
            // still built.
            try {
                val list = JsonCodec.instance().fromJson<LinkedList<String>>(
                    listStr,
                    RecentLanguageListType().type
                )
                historyCodes.addAll(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val list = LanguageRepository.getLanguageList()
            val allData = ArrayList<LanguageInfo>()
            val filtered = mutableListOf<LanguageInfo>()
            val iterator = historyCodes.iterator()
            // Unknown codes are skipped; matches are later added reversed, so stored a, b, c show
            // as c, b, a.
            while (iterator.hasNext()) {
                val code = iterator.next()
                LanguageRepository.getLanguageList()[code]?.let { info ->
                    val match = if (filterText.isEmpty()) true
                    else info.name.contains(filterText, ignoreCase = true)
                    if (match) filtered.add(info)
                }
            }

            // Row type codes: 4 only with the header, 5 always, then 0 before history rows set to
            // 1.
            if (showAllHeader) {
                allData.add(LanguageInfo("", "", 0, "", "", 4))
            }

            allData.add(LanguageInfo("", "", 0, "", "", 5))

            if (filtered.isNotEmpty()) {
                allData.add(LanguageInfo("", "", 0, "", "", 0))
                filtered.forEach {
                    it.type = 1
                }
                allData.addAll(filtered.reversed())
            }
            // The type-2 marker goes at start only if some language passed the filter, ahead of
            // those type-3 rows. Example: header on and two history matches give 4, 5, 0, h, h, so
            // start is 5; three matching languages then make nine rows.
            val start = allData.size
            list.values.forEach { info ->
                val valid = if (filterText.isEmpty()) true
                else {
                    info.name.contains(filterText, ignoreCase = true)
                }
                if (valid) {
                    info.type = 3
                    allData.add(info)
                }
            }
            if (allData.size > start) {
                allData.add(start, LanguageInfo("", "", 0, "", "", 2))
            }

            withContext(Dispatchers.Main) {
                updateList(allData, historyCodes)
            }
        }
    }

    /**
     * The guard keeps a reload that finishes after dismissal from touching the views;
     * pendingLanguage is cleared on each submitted list.
     */
    fun updateList(data: ArrayList<LanguageInfo>, recent: LinkedList<String>) {
        if (isDetached || (dialog?.isShowing != true)) return
        adapter?.let {
            if (isFromSelected) {
                it.selectedLanguage = fromLanguage
            } else {
                it.selectedLanguage = toLanguage
            }
            it.pendingLanguage = null
            it.submitList(data)
        }
        // INVISIBLE keeps the header's space. Example: header on, no history and no filter match
        // leave rows 4 and 5 only, so llHeader shows.
        if (data.size > 3) {
            binding.llHeader.visibility = View.INVISIBLE
        } else {
            binding.llHeader.visibility = View.VISIBLE
        }
        recentLanguages = recent
        // Smooth scroll to row 1, then a direct scroll when the posted runnable runs, rechecking
        // the guard since it may run after dismissal.
        binding.rvLanguages.smoothScrollToPosition(1)
        binding.rvLanguages.post {
            if (isDetached || dialog?.isShowing != true) return@post
            binding.rvLanguages.scrollToPosition(1)
        }
    }

    /**
     * Persists both sides whichever tab is selected.
     */
    fun saveLanguages() {
        if (!saveHistory) {
            return
        }
        LanguageSettings.setSourceLanguage(fromLanguage)
        LanguageSettings.setTargetLanguage(toLanguage)
    }

    // ================= Names other callers use =================

    @set:JvmName("setFromSelectedAlias")
    var fromSelected: Boolean
        get() = isFromSelected
        set(value) { isFromSelected = value }

    /** Whether the picked pair is saved as the app's pair (saveHistory). */
    var showRecent: Boolean
        get() = saveHistory
        set(value) { saveHistory = value }

    /**
     * These setters change only the field; tab labels set in setupViews are not redrawn until a
     * swap.
     */
    fun setFromLanguage(id: String) { fromLanguage = id }
    fun setToLanguage(id: String) { toLanguage = id }

    /** A row picked while the source side is selected. */
    fun selectFrom(id: String) { fromLanguage = id }

    /** A row picked while the target side is selected. */
    fun selectTo(id: String) { toLanguage = id }


}
