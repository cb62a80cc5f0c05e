package com.easy.all.language.translate.ui.file

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import app.analytics.EventReporter
import app.billing.BackPressHandler
import app.binding.ActivityFileTransBinding
import app.binding.FileTransResultBinding
import app.core.FileEntity
import app.dialog2.BindingActivity
import app.filetrans.FileTransInfoSaveCoroutine
import app.filetrans.ImageAvailableListener
import app.filetrans.RenameDialog
import app.filetrans.SampleViewModel
import app.floating.CallbackDispatcher
import app.floating.SwitchAction
import app.floating.UiCallback
import app.language.LanguageSettings
import app.provider.FileUriHelper
import app.support.DataRepository
import app.support.DisplayUtils
import app.support.FilePickContract
import app.support.FileUtils
import app.support.ToastUtils
import app.view.ViewBinder
import com.easy.all.language.translate.R
import java.io.File
import kotlinx.coroutines.launch

/**
 * Translates one document: shows its name and the languages, translates it when Translate is
 * pressed (SwitchAction 14, then DataRepository through FileTransOpenCallback) with the progress,
 * and then shows the translated document, which can be opened, shared and renamed. The document
 * comes as the intent's data and type (FileTransLauncher / AppLauncherHelper.startFileTranslation).
 */
class FileTransActivity : BindingActivity<ActivityFileTransBinding>() {

    companion object {
        /**
         * Intent flags the screen is started with: none.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * The document being translated; another one picked after a failure replaces it.
     */
    var selectedUri: Uri? = null

    /**
     * The translated document, once written (RenameDialog renames it through UiCallback 7).
     */
    var filePath: String? = null

    /**
     * The translated document's record in the `file` table, once stored.
     */
    var pendingState: FileEntity? = null

    val viewModelLazy = viewModels<SampleViewModel>()

    /**
     * Opened on a sample from the select screen (KEY_SIMPLE_GUIDE).
     */
    var guideSampleShowing = false

    /**
     * The guide over the Translate button is showing (KEY_SHOW_SIMPLE_GUIDE).
     */
    var showSimpleGuide = false

    var fromMainTab = false

    private var translating = false

    private var pickFileLauncher: ActivityResultLauncher<String>? = null

    val resultBinding: FileTransResultBinding by lazy {
        FileTransResultBinding.inflate(layoutInflater, binding.flResult, true)
    }

    override fun createBinding(): ActivityFileTransBinding {
        return ActivityFileTransBinding.inflate(layoutInflater)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        selectedUri = intent?.data
        guideSampleShowing = intent?.getBooleanExtra("KEY_SIMPLE_GUIDE", false) == true
        showSimpleGuide = intent?.getBooleanExtra("KEY_SHOW_SIMPLE_GUIDE", false) == true
        fromMainTab = intent?.getBooleanExtra("KEY_MAIN_TAB", false) == true
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 4))

        // Another document picked after a failure is translated straight away, when its type is
        // known.
        pickFileLauncher = registerForActivityResult(FilePickContract(0)) { uri ->
            if (uri != null && FileUtils.queryFileInfo(this, uri)["mime_type"] != null) {
                selectedUri = uri
                EventReporter.logEventValue("DT_File_trans_page", "fail")
                translateFile(uri)
            }
        }

        ViewBinder.setOnClick({ onBackPressedDispatcher.onBackPressed() }, binding.ivBack)
        ViewBinder.setOnClick({ selectedUri?.let { SwitchAction(14, this, it).invoke() } }, binding.tvTranslate)
        ViewBinder.setOnClick({ pickFileLauncher?.launch("*/*") }, binding.tvPickOther)
        // The guide's button presses Translate and closes the guide.
        ViewBinder.setOnClick(CallbackDispatcher(17, binding.tvTranslate, this), binding.tvGuideTranslate)
        binding.flGuide.visibility = if (showSimpleGuide) View.VISIBLE else View.GONE

        ViewBinder.setOnClick({ rename() }, resultBinding.ivRename)
        ViewBinder.setOnClick({ openResult(false) }, resultBinding.tvOpen)
        ViewBinder.setOnClick({ openResult(true) }, resultBinding.tvShare)
        resultBinding.root.visibility = View.GONE
        binding.llProgress.visibility = View.GONE
        binding.tvPickOther.visibility = View.GONE
    }

    override fun initData() {
        binding.tvLangSrc.text = LanguageSettings.getLanguageLabel(LanguageSettings.sourceLanguage)
        binding.tvLangDst.text = LanguageSettings.getLanguageLabel(LanguageSettings.targetLanguage)
        selectedUri?.let { binding.tvFileName.text = displayName(it) }
    }

    /**
     * Translates uri now, as Translate does.
     */
    fun translateFile(uri: Uri) {
        binding.tvFileName.text = displayName(uri)
        SwitchAction(14, this, uri).invoke()
    }

    /**
     * Shows progress (0..100) while translating; finished hides it and enables Translate again.
     */
    fun updateProgress(progress: Int, finished: Boolean) {
        translating = !finished
        binding.tvTranslate.isEnabled = finished
        binding.tvPickOther.visibility = View.GONE
        if (!finished) resultBinding.root.visibility = View.GONE
        binding.llProgress.visibility = if (finished) View.GONE else View.VISIBLE
        binding.progressBar.progress = progress
        binding.tvProgress.text = "$progress%"
    }

    /**
     * The document is translated into path: shows it and stores its record in the `file` table
     * (pendingState, for the recent files).
     */
    fun showResult(path: String) {
        updateProgress(100, true)
        filePath = path
        val file = File(path)
        resultBinding.root.visibility = View.VISIBLE
        resultBinding.fileNameView.text = file.name
        val uri = FileUriHelper.getUri(file)
        DisplayUtils.coroutineScope.launch(
            block = FileTransInfoSaveCoroutine(null, application, uri, uri, DataRepository, ImageAvailableListener { pendingState = it })
        )
    }

    /**
     * The translation failed: says so, and offers to pick another document.
     */
    fun showFailed(networkError: Boolean) {
        updateProgress(0, true)
        ToastUtils.showToast(if (networkError) R.string.file_trans_network_error else R.string.file_trans_failed)
        binding.tvPickOther.visibility = View.VISIBLE
    }

    fun hideSimpleGuide() {
        showSimpleGuide = false
        binding.flGuide.visibility = View.GONE
    }

    /**
     * Back from the main tab waits while a document is being translated.
     */
    fun isBackBlocked(): Boolean = translating

    private fun rename() {
        val file = File(filePath ?: return)
        val dialog = RenameDialog()
        dialog.currentName = file.nameWithoutExtension
        dialog.renameCallback = UiCallback(file.extension, file, this)
        dialog.showSafely(supportFragmentManager)
    }

    private fun openResult(share: Boolean) {
        val uri = FileUriHelper.getUri(File(filePath ?: return))
        try {
            if (share) {
                val intent = FileUtils.createShareIntent(this, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(intent, null))
            } else {
                startActivity(FileUtils.createViewIntent(this, uri))
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun displayName(uri: Uri): String =
        FileUtils.queryFileInfo(this, uri)["_display_name"] ?: uri.lastPathSegment ?: ""
}
