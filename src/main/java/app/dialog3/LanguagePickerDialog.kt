/*
 * Shows a full-height bottom sheet that lists languages and has a banner ad slot. setupListeners
 * creates the list and its adapter, and setupViews loads rows on an IO coroutine. The loaded rows
 * come back through updateLanguages, which applies them only while the sheet is showing.
 * languageCode holds the marked row, and the properties at the end are other names for the same
 * fields.
 */
package app.dialog3

import kotlinx.coroutines.Dispatchers
import com.jeremyliao.liveeventbus.LiveEventBus
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.NetworkChangeEvent
import app.binding.LanguagePickerBinding
import app.dialog2.AdBottomSheetFragment
import app.language.LanguageSettings
import app.support.DisplayUtils
import java.util.ArrayList
import java.util.LinkedList
import kotlinx.coroutines.launch

class LanguagePickerDialog : AdBottomSheetFragment<LanguagePickerBinding>() {
    var parentGroup: ViewGroup? = null
    var searchInput: EditText? = null
    var recentLanguages: LinkedList<String>? = null
    private var adapter: LanguageAdapter? = null
    var callback: Function1<Any?, Unit>? = null
    var anchorView: View? = null
    var selectedIndex = 0
    var searchQuery = ""
    /**
     * The JVM setter is renamed so it does not clash with the explicit setLanguageCode(String)
     * below. The initial value is read from LanguageSettings once, when the dialog is constructed.
     */
    @set:JvmName("assignLanguageCode")
    var languageCode: String = LanguageSettings.getTargetLanguage()
    var isSourceEnabled = true
    var isTargetEnabled = true
    var showBanner = true
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LanguagePickerBinding {
        return LanguagePickerBinding.inflate(inflater)
    }

    override fun setupViews() {
        val onResult: (ArrayList<Any>, LinkedList<String>) -> Unit = { data, recent ->
            updateLanguages(data, recent)
        }
        // DisplayUtils.coroutineScope is not tied to this fragment, so rows can arrive after the
        // sheet is gone. updateLanguages checks for that case.
        DisplayUtils.coroutineScope.launch(Dispatchers.IO) {
            loadLanguageList(onResult)
        }
    }

    override fun setupListeners() {
        // With no activity the method returns before the adapter is created. updateLanguages then
        // skips submitting rows, because it reads adapter with a safe call.
        val activity = getActivity() ?: return
        binding.rvLanguages.setLayoutManager(LinearLayoutManager(activity))

        val label = LanguageSettings.getLanguageLabel(languageCode)
        binding.tvLanguage.setText(label)
        val languagePickerAdapter = LanguageAdapter(this)
        adapter = languagePickerAdapter

        binding.rvLanguages.adapter = adapter
        binding.rvLanguages.setOnScrollListener(ScrollListener(this))
    }

    override fun isFullHeight(): Boolean {
        return true
    }

    override fun getAdContainer(): FrameLayout? {
        // When showBanner is off, null is returned, so the base class gets no container for the
        // banner.
        return if (showBanner) binding.flBanner else null
    }

    override fun getAdUnitId(): String {
        return "Lang_to_banner"
    }

    override fun getSpinnerView(): View {
        return binding.vBannerLine
    }

    override fun getFallbackView(): View {
        return binding.vBannerLine1
    }

    override fun useNativeAd(): Boolean {
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val event = NetworkChangeEvent()
        LiveEventBus.get<NetworkChangeEvent>(NetworkChangeEvent::class.java.name).post(event)
    }

    fun updateLanguages(data: List<Any>, recent: LinkedList<String>) {
        // Rows and the recent list are applied only while the fragment is attached and its dialog
        // exists and is showing. Otherwise they are dropped.
        if (isDetached) return

        val dlg = dialog
        if (dlg != null && dlg.isShowing) {
            adapter?.let {
                // The current pick is stored before submitList, so the submitted rows are bound
                // with it.
                it.selectedCode = languageCode
                it.submitList(data)
            }
            // More than two rows hides the empty view. Exactly two rows still shows it.
            if (data.size > 2) {
                binding.llEmpty.visibility = View.INVISIBLE
            } else {
                binding.llEmpty.visibility = View.VISIBLE
            }
            recentLanguages = recent
            binding.rvLanguages.smoothScrollToPosition(0)

            // The posted call runs after the current work on the view, so the list ends on its
            // first row whether or not the smooth scroll finishes.
            binding.rvLanguages.post {
                binding.rvLanguages.scrollToPosition(0)
            }
        }
    }

    /** Builds the rows (LoadLanguageListTask) and hands them to onResult on the main thread. */
    suspend fun loadLanguageList(onResult: (ArrayList<Any>, LinkedList<String>) -> Unit) =
        LoadLanguageListTask(this) { data, recent -> onResult(ArrayList<Any>(data), recent) }.run()

    // ================= Names other callers use =================

    /** Told the id of the picked row. */
    var onLanguageSelected: Function1<String, Any?>? = null

    /** A row was picked. */
    fun selectLanguage(id: String) { languageCode = id }

    /**
     * These setters change only languageCode. The label is refreshed only by setupListeners and
     * the adapter mark only by updateLanguages.
     */
    fun setLanguageCode(id: String) { languageCode = id }
    fun setSelectedLanguage(id: String) { languageCode = id }

    var isBannerEnabled: Boolean
        get() = showBanner
        set(value) { showBanner = value }

    /** The conversation screen: the pick is saved as the app's source (true) or target (false). */
    var isSourceSide: Boolean
        get() = isTargetEnabled
        set(value) { isTargetEnabled = value }
    /**
     * isChatMode reads and writes isSourceEnabled, while isSourceSide reads and writes
     * isTargetEnabled.
     */
    var isChatMode: Boolean
        get() = isSourceEnabled
        set(value) { isSourceEnabled = value }

    /** The search row while it is in the list, and its first child while it is pinned above the list. */
    var container: ViewGroup?
        get() = parentGroup
        set(value) { parentGroup = value }
    /**
     * bannerView reads and writes anchorView.
     */
    var bannerView: View?
        get() = anchorView
        set(value) { anchorView = value }
}
