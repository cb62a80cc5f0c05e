/*
 * Lets the user start a document translation by choosing the source and target languages and then
 * picking a device file, a sample or a recent file. `initialize` sets the language labels and back
 * handling. It binds the language pickers, the swap button, the file picker and the "more" link,
 * and shows a guide dialog once, gated by a stored flag. `initData` registers the file picker,
 * fills the sample list from `SampleViewModel.sampleUris`, and observes the view model's recent
 * files, which `onResume` reloads each time. A `TokenUpdateEvent` on `LiveEventBus` closes the
 * loading dialog if it is shown and refreshes the labels.
 */
package com.easy.all.language.translate.ui.file

import app.filetrans.FileTransSelectClickLambda
import app.analytics.EventReporter
import app.analytics.TokenUpdateEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import app.dialog2.BindingActivity as BaseBindingActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.binding.FileTransSelectBinding
import app.binding.ActivityFileTransSelectBinding as ListScreenBinding
import app.filetrans.FileTransLoadingDialog
import app.view.bindClick
import app.filetrans.FileTransGuideDialog
import app.filetrans.FileTransSelectAdapter
import app.filetrans.FileTransSelectListAdapter
import app.filetrans.SampleViewModel
import app.filetrans.SortType
import app.language.LanguageSettings
import app.filetrans.FileTransBackAds as AdUtils
import app.support.DataRepository
import app.support.FilePickContract
import app.support.KvStore
import app.floating.ItemHolder
import app.launch.FileTransLauncher
import app.support.FileUtils
import app.language.switchLangage
import app.listener.DismissListener
import com.easy.all.language.translate.ui.file.FileTransLanguageActivity.Companion.KEY_INIT_LANGUAGE
import com.easy.all.language.translate.ui.file.FileTransLanguageActivity.Companion.KEY_INIT_LIST
import com.easy.all.language.translate.ui.file.FileTransLanguageActivity.Companion.LIST_LANGUAGE_DST
import com.easy.all.language.translate.ui.file.FileTransLanguageActivity.Companion.LIST_LANGUAGE_SRC

class FileTransSelectActivity : BaseBindingActivity<ListScreenBinding>() {

    /**
     * Stays null until `initData` registers it, and the pick button's `?.` turns a click before
     * that into a no-op.
     */
    var pickFileLauncher: ActivityResultLauncher<String>? = null
    var loaded = false

    val viewModel: SampleViewModel by viewModels()

    /**
     * `removeGuideView` and the back callback check this flag first. Only `removeGuideView` clears
     * it here.
     */
    var bannerAttached = false

    /**
     * Read once when the activity is constructed. Both language buttons send this same array,
     * copied into an `ArrayList`.
     */
    val allLangNames = DataRepository.languageMap.values.toTypedArray()

    /**
     * `lazy` means the guide layout is inflated only on first use, for example when
     * `removeGuideView` reads its root.
     */
    val guideBinding: FileTransSelectBinding by lazy {
        FileTransSelectBinding.inflate(layoutInflater)
    }

    val srcAdapter = FileTransSelectListAdapter(this)

    val dstAdapter = FileTransSelectAdapter(this)

    var loadingDialog: FileTransLoadingDialog? = null

    // What the picker offers (narrowed to the document types by FilePickContract).
    val mimeTypes = "*/*"

    val recentAdapter get() = dstAdapter

    // Only the first sample opened from this screen shows the translate screen's guide.
    var isFirstSample = true

    // The first sample row, whose tip refreshPermissionBanner updates.
    var firstItemHolder: ItemHolder? = null

    val listPanel get() = firstItemHolder

    /**
     * Passing `true` hides both the recent list and the right panel.
     */
    fun updateEmptyState(empty: Boolean) = setListHidden(empty)

    // A tap on the header closes the guide over it.
    fun onHeaderClick() = removeGuideView()

    // While the guide view is attached, back only removes it.
    fun isBackBlocked(): Boolean = bannerAttached

    override fun initData() {
        pickFileLauncher = registerForActivityResult(FilePickContract(0)) { result ->
            // A document whose type can be resolved opens on the translate screen.
            val mimeType = if (result != null && !isFinishing) FileUtils.queryFileInfo(this, result)["mime_type"] else null
            if (result != null && mimeType != null) {
                EventReporter.logEventValue("DT_File_trans_page", "device")
                FileTransLauncher.start(this, result, mimeType, null, fromDevice = true)
            }
        }

        // The sample list is fixed, so it is submitted once and not observed.
        srcAdapter.submitList(SampleViewModel.sampleUris)

        viewModel.samples.observe(this) {
            dstAdapter.submitList(it)
            // A null or empty result hides the recent list and its panel, and any non-empty list
            // shows them again.
            setListHidden(it.isNullOrEmpty())
        }
        LiveEventBus.get<Any?>(TokenUpdateEvent::class.java.name).observe(this) {
            // `isAdded` limits the dismissal to a dialog that is actually shown.
            // `dismissAllowingStateLoss` avoids the exception a normal dismiss throws after the
            // state has been saved.
            if (loadingDialog != null && loadingDialog!!.isAdded) {
                loadingDialog?.dismissAllowingStateLoss()
            }
            refreshLangLabels()
        }
    }

    override fun createBinding(): ListScreenBinding {
        return ListScreenBinding.inflate(layoutInflater)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        refreshLangLabels()

        val fromMain =
            intent?.getBooleanExtra("KEY_MAIN_TAB", false) == true

        // Order matters here: an attached guide is removed first and consumes the press. After
        // that, main-tab visits go through `AdUtils`, and only the rest finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (bannerAttached) {
                    removeGuideView()
                    return
                }
                if (fromMain) {
                    AdUtils.onBackActivity(this@FileTransSelectActivity)
                    return
                }
                finish()
            }
        })

        bindClick({
            onBackPressedDispatcher.onBackPressed()
        }, binding.ivBack)

        bindClick({
            startActivity(Intent(this, FileTransLanguageActivity::class.java).apply {
                putExtra(KEY_INIT_LANGUAGE, LIST_LANGUAGE_SRC)
                // The array is copied into an `ArrayList` so it can travel as an intent extra. The
                // extra tells the language screen which side, source or destination, it edits.
                putExtra(KEY_INIT_LIST, ArrayList(allLangNames.toList()))
            })
        }, binding.flLangSrc)

        bindClick({
            startActivity(Intent(this, FileTransLanguageActivity::class.java).apply {
                putExtra(KEY_INIT_LANGUAGE, LIST_LANGUAGE_DST)
                putExtra(KEY_INIT_LIST, ArrayList(allLangNames.toList()))
            })
        }, binding.flLangDst)

        bindClick({
            LanguageSettings.switchLangage(this, "FILE_TRANS")
        }, binding.ivMid)

        bindClick({
            pickFileLauncher?.launch("*/*")
        }, binding.llPick)

        bindClick({
            // "More" beside the recent files opens the whole recent list.
            FileTransSelectClickLambda(this, 6).invoke(null)
        }, binding.tvMore)

        binding.rightList.adapter = srcAdapter
        binding.leftList.adapter = dstAdapter

        // A zero change duration stops rows from fading whenever the recent list refreshes an
        // item.
        binding.leftList.itemAnimator?.changeDuration = 0L
        // Hidden until the first recent-files emission decides whether there is anything to show.
        setListHidden(true)

        // The flag is stored before the dialog shows, so the guide appears at most once, even if
        // the screen is left without dismissing it.
        if (!KvStore.getBoolean("uJNmxXmklR", false)) {
            KvStore.putValue(true, "uJNmxXmklR")

            EventReporter.logEvent2("DT_File_guide_popup", null)

            val dialog = FileTransGuideDialog()
            // Dismissing the dialog also removes the guide view, through the same path that back
            // uses.
            dialog.dismissListener = DismissListener {
                removeGuideView()
            }
            dialog.showSafely(supportFragmentManager)
        }
    }

    /**
     * Calling this twice is harmless: it returns unless the flag is set. The flag is cleared
     * before the parent check, so a root that is already detached still resets the state.
     */
    fun removeGuideView() {
        if (!bannerAttached) return
        bannerAttached = false
        val root = guideBinding.root
        val group = root.parent as? ViewGroup ?: return
        group.removeView(root)
    }

    /**
     * `INVISIBLE` keeps the views' layout space, so the screen does not shift when the list
     * appears.
     */
    fun setListHidden(hidden: Boolean) {
        if (hidden) {
            binding.leftList.visibility = View.INVISIBLE
            binding.rightPanel.visibility = View.INVISIBLE
        } else {
            binding.leftList.visibility = View.VISIBLE
            binding.rightPanel.visibility = View.VISIBLE
        }
    }

    fun refreshLangLabels() {
        // The subtitle shows the source language and the title shows the target language, both
        // re-read from `LanguageSettings` on every call.
        binding.subtitleText.text = LanguageSettings.getLanguageLabel(LanguageSettings.sourceLanguage)
        binding.titleText.text   = LanguageSettings.getLanguageLabel(LanguageSettings.targetLanguage)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up files translated on other screens. It always uses time
        // order, newest first.
        viewModel.loadRecentFilesAction(SortType.TIME, true)
        // The safe call makes this a no-op while no loading dialog is assigned.
        loadingDialog?.refreshPermissionBanner()
    }
}
