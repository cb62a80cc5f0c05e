/*
 * Implements many unrelated UI callbacks as one Function1: caseIndex picks the branch in invoke,
 * and each branch casts primary, secondary, tertiary and p1 to the types it needs. The branches
 * cover launching a screen translation, handling a Wordle guess result, delivering a location
 * result, dismissing the chat arrow hint, and picking languages in two dialogs. Others handle the
 * offline-translation switch, renaming a translated file, opening recent files, offline item
 * clicks and the app language setting. Every branch returns Unit, and a branch throws
 * ClassCastException when the constructor arguments do not match its case.
 */
package app.floating

import app.analytics.EventReporter
import app.binding.ArrowBinding
import app.binding.LanguageSelectBinding
import app.binding.WordleActivityBinding
import app.dialog3.ItemViewHolder
import app.dialog3.ItemViewHolder2
import app.dialog3.ItemViewHolder3
import app.dialog3.LanguageAdapter
import app.dialog3.LanguagePickerDialog
import app.dialog3.LanguageSelectDialog
import app.dialog3.TranslationAdapter
import android.net.Uri as MediaTypes
import app.filetrans.SampleViewModel
import app.filetrans.SamplesInsertJob
import app.handler.CallbackHandler
import app.history.MultiActionFunction0
import app.language.LanguageInfo
import app.language.LanguageModels
import app.language.LanguageSettings
import app.location.ViewModelLazy
import app.offline.OfflineItemViewHolder
import app.offline.OfflineSettingAdapter
import app.offline.ResumeObserver
import app.settings.ConfirmDialogFragment
import app.settings.LanguageBean
import app.settings.LanguageAdapter as SettingsLanguageAdapter
import app.support.DisplayUtils
import app.support.KvStore
import app.support.LanguageMap
import app.support.ToastUtils
import app.translate.util.AppLauncherHelper
import app.bridge2.ViewRunnable
import app.wordle.WordleToggleRunnable
import app.ui2.PermissionResult
import app.config.AiConstants
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import com.easy.all.language.translate.ui.file.FileTransActivity
import com.easy.all.language.translate.ui.file.FileTransRecentActivity
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import com.easy.all.language.translate.ui.setting.LanguageSettingActivity
import com.easy.all.language.translate.ui.wordle.WordleActivity
import android.app.Application
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Shared callback; [caseIndex] selects which of the UI actions runs on [invoke].
 */
class UiCallback(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Reorders its arguments into the slots that case 7 reads: the name goes to primary, the
     * activity to secondary and the file to tertiary.
     */
    constructor(param1: String, param2: File, param3: FileTransActivity) : this(param1, param3, param2, 7)

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // p1 is the chosen item id. Both layouts are made visible before the task is
                // launched on a new MainScope.
                val itemId = p1 as Int
                val controller = primary as FloatingController
                controller.floatingLayout.visibility = View.VISIBLE
                controller.menuLayout.visibility = View.VISIBLE
                MainScope().launch(
                    block = ScreenTransLaunchTask(itemId, controller, secondary as Application, tertiary as File, null)
                )
                return Unit
            }
            1 -> {
                // Nothing happens unless p1 is true.
                if (p1 as Boolean) {
                    val activity = primary as WordleActivity
                    val binding = activity.binding as WordleActivityBinding
                    val results = tertiary as ArrayList<*>
                    val answer = secondary as String
                    // Key colours are updated from the guess in secondary and the results in
                    // tertiary before the win check.
                    binding.keyboard.updateKeyColors(answer, results)

                    val target = activity.viewModel.answer
                    // A correct guess posts WordleToggleRunnable case 0 after 1500 ms and
                    // schedules ViewRunnable case 3 on each cell of the current row. The keyboard
                    // is not re-enabled on this path.
                    if (answer == target) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            WordleToggleRunnable(activity, 0), 1500
                        )
                        val currentBinding = activity.binding as WordleActivityBinding
                        val rowIndex = activity.currentRow
                        val grid = currentBinding.grid
                        // The row index is checked against the grid and null cells are skipped, so
                        // a row out of range gets no cell effects.
                        if (rowIndex in 0 until grid.rowCount) {
                            val indices = 0 until grid.columnCount
                            val cells = mutableListOf<TextView>()
                            for (c in indices) {
                                val cell = grid.getCell(rowIndex, c)
                                if (cell != null) {
                                    cells.add(cell)
                                }
                            }

                            // Each cell of the solved row starts its effect 50 ms after the previous one
                            cells.forEachIndexed { colIdx, tv ->
                                tv.postDelayed(ViewRunnable(tv, 3), (colIdx * 50).toLong())
                            }
                        }
                    } else {
                        // A wrong guess moves to the next row and its first column. For example,
                        // with maxAttempts 6, a miss on row 5 makes nextRow 6, which ends the
                        // game.
                        val nextRow = ++activity.currentRow
                        activity.currentColumn = 0

                        if (nextRow >= activity.maxAttempts) {
                            val failMsg = activity.getString(R.string.game_failed)
                            ToastUtils.showToast(activity, failMsg)
                            // The failure toast comes first and WordleToggleRunnable case 1
                            // follows after 3500 ms. Progress is saved only while attempts remain.
                            Handler(Looper.getMainLooper()).postDelayed(
                                WordleToggleRunnable(activity, 1), 3500
                            )
                        } else {
                            activity.saveProgress()
                        }
                        (activity.binding as WordleActivityBinding).keyboard.setKeyboardEnabled(true)
                    }
                }
                return Unit
            }
            2 -> {
                val location = p1 as Location?
                val holder = primary as ViewModelLazy
                (holder.timeoutHandler as CallbackHandler).removeMessages(1)
                val flags = holder.finishedFlag as BooleanArray
                // Only the first call that finds flags[0] false delivers a result; later calls do
                // nothing.
                if (!flags[0]) {
                    flags[0] = true
                    holder.release()
                    // A non-null location goes to the callback in secondary. A null location goes
                    // to the callback in tertiary as ERROR_WHILE_ACQUIRING_POSITION.
                    if (location != null) {
                        (secondary as Function1<Any?, Any?>).invoke(location)
                    } else {
                        (tertiary as Function1<Any?, Any?>)
                            .invoke(PermissionResult.ERROR_WHILE_ACQUIRING_POSITION)
                    }
                }
                return Unit
            }
            3 -> {
                // p1 is the clicked view. The click is passed on to the image view in primary,
                // then the arrow flag is cleared and the arrow layout is removed from the
                // container in tertiary.
                val view = p1 as View
                (primary as AppCompatImageView).performClick()
                val chatActivity = secondary as ChatBotActivity
                chatActivity.arrowShowing = false
                val arrowView = (chatActivity.arrowBinding.value as ArrowBinding).rootLayout
                (tertiary as ViewGroup).removeView(arrowView)
                return Unit
            }
            4 -> {
                val holder = primary as ItemViewHolder2
                // -1 is RecyclerView's NO_POSITION, and the second check skips positions past the
                // current list, so clicks on a row that is being removed or rebound are ignored.
                if (-1 != holder.bindingAdapterPosition) {
                    if (holder.bindingAdapterPosition < (secondary as TranslationAdapter).items.size) {
                        val lang = (secondary as TranslationAdapter).items[holder.bindingAdapterPosition]
                        val dialog = tertiary as LanguageSelectDialog
                        // isFromSelected decides which side the clicked language replaces, and
                        // both branches save the pair.
                        if (dialog.isFromSelected) {
                            dialog.selectFrom((lang as LanguageInfo).id)
                            dialog.saveLanguages()
                        } else {
                            dialog.selectTo((lang as LanguageInfo).id)
                            dialog.saveLanguages()
                        }
                        // The recent list is updated only when the dialog has one.
                        dialog.recentLanguages?.let {
                            LanguageSettings.addToRecentList(
                                it,
                                (lang as LanguageInfo).id,
                                dialog.isFromSelected
                            )
                        }
                        // The callback always receives (from, to): the new id takes the selected
                        // side and the other side keeps its current value.
                        if (dialog.isFromSelected) {
                            dialog.resultCallback?.invoke((lang as LanguageInfo).id, dialog.toLanguage)
                        } else {
                            dialog.resultCallback?.invoke(dialog.fromLanguage, (lang as LanguageInfo).id)
                        }
                        // dismissAllowingStateLoss lets the dismissal go ahead even after the host
                        // has saved its state.
                        dialog.dismissAllowingStateLoss()
                    }
                }
                return Unit
            }
            5 -> {
                val holder = primary as ItemViewHolder3
                val binding = holder.binding
                // An unchecked switch means the user is trying to turn offline mode on. A checked
                // switch turns it off in the last branch.
                if (!(binding.secondView as SwitchCompat).isChecked) {
                    val dialog = secondary as LanguageSelectDialog
                    // The target language is checked before the source language. Any failed check
                    // sets the switch back to off and returns before anything is stored.
                    if (!LanguageModels.isSupported(dialog.toLanguage)) {
                        ToastUtils.showToastRes(R.string.error_language)
                        (binding.secondView as SwitchCompat).isChecked = false
                        return Unit
                    }
                    if (!LanguageModels.isSupported(dialog.fromLanguage)) {
                        ToastUtils.showToastRes(R.string.error_language)
                        (binding.secondView as SwitchCompat).isChecked = false
                        return Unit
                    }
                    // A language that is not yet downloaded sets the switch back to off. While the
                    // dialog is attached to an activity, that language is also marked as pending
                    // in the adapter, its row is refreshed and the list scrolls to it.
                    if (!LanguageModels.isDownloaded(dialog.toLanguage)) {
                        ToastUtils.showToastRes(R.string.file_download_failed)
                        (binding.secondView as SwitchCompat).isChecked = false
                        if (dialog.activity != null) {
                            EventReporter.reportWithValue("DT_offline_trans_settings", "lang")
                            val adapter = tertiary as TranslationAdapter
                            val items = adapter.items
                            var idx = -1
                            for (i in items.indices) {
                                // Finds the first item whose id matches; idx stays -1 when no item
                                // matches.
                                if ((items[i] as LanguageInfo).id == dialog.toLanguage) {
                                    idx = i
                                    break
                                }
                            }
                            adapter.pendingLanguage = dialog.toLanguage
                            adapter.notifyItemChanged(idx)
                            if (idx != -1) {
                                (dialog.binding as LanguageSelectBinding).recycler.smoothScrollToPosition(idx)
                            }
                        }
                    } else if (!LanguageModels.isDownloaded(dialog.fromLanguage)) {
                        // Same handling as above for the source language, reached only when the
                        // target language is already downloaded.
                        ToastUtils.showToastRes(R.string.file_download_failed)
                        (binding.secondView as SwitchCompat).isChecked = false
                        if (dialog.activity != null) {
                            EventReporter.reportWithValue("DT_offline_trans_settings", "lang")
                            val adapter = tertiary as TranslationAdapter
                            val items = adapter.items
                            var idx = -1
                            for (i in items.indices) {
                                if ((items[i] as LanguageInfo).id == dialog.fromLanguage) {
                                    idx = i
                                    break
                                }
                            }
                            adapter.pendingLanguage = dialog.fromLanguage
                            adapter.notifyItemChanged(idx)
                            if (idx != -1) {
                                (dialog.binding as LanguageSelectBinding).recycler.smoothScrollToPosition(idx)
                            }
                        }
                    } else {
                        // With both languages ready, USER_LEVEL 1 enables the feature and stores
                        // that choice, leaving the switch on. Any other level sets the switch back
                        // to off and shows the adapter's popup.
                        if (KvStore.getInt("USER_LEVEL", 0) == 1) {
                            LanguageModels.userFeatureEnabled.setValue(true)
                            KvStore.putValue(true, AiConstants.OFFLINE_ENABLED_KEY)
                            return Unit
                        }
                        (binding.secondView as SwitchCompat).isChecked = false
                        TranslationAdapter.showPopup(tertiary as TranslationAdapter)
                    }
                } else {
                    // Turning offline mode off needs no checks: the feature flag and the stored
                    // value both become false.
                    LanguageModels.userFeatureEnabled.setValue(false)
                    KvStore.putValue(false, AiConstants.OFFLINE_ENABLED_KEY)
                }
                return Unit
            }
            6 -> {
                val holder = primary as ItemViewHolder
                // Same position checks as in case 4.
                if (-1 != holder.bindingAdapterPosition) {
                    if (holder.bindingAdapterPosition < (secondary as LanguageAdapter).items.size) {
                        val lang = (secondary as LanguageAdapter).items[holder.bindingAdapterPosition]
                        val languageId = (lang as LanguageInfo).id
                        val dialog = tertiary as LanguagePickerDialog
                        dialog.selectLanguage(languageId)
                        // When isSourceEnabled holds, languageCode is stored as the source
                        // language if isTargetEnabled is true, and as the target language
                        // otherwise.
                        if (dialog.isSourceEnabled && dialog.isSourceEnabled) {
                            if (dialog.isTargetEnabled) {
                                LanguageSettings.setSourceLanguage(dialog.languageCode)
                            } else {
                                LanguageSettings.setTargetLanguage(dialog.languageCode)
                            }
                        }
                        // isTargetEnabled is passed as the side flag for the recent list.
                        dialog.recentLanguages?.let {
                            LanguageSettings.addToRecentList(it, (lang as LanguageInfo).id, dialog.isTargetEnabled)
                        }
                        dialog.onLanguageSelected?.invoke((lang as LanguageInfo).id)
                        dialog.dismissAllowingStateLoss()
                    }
                }
                return Unit
            }
            7 -> {
                val ext = p1 as String
                // The new name is p1, a dot, then primary; for p1 "report" and primary "pdf" it is
                // "report.pdf", placed in the same folder as the source file.
                val fullName = "$ext.${primary as String}"
                val src = tertiary as File
                val dest = File(src.parentFile, fullName)
                // A failed rename returns at once and leaves the view, filePath and pending state
                // unchanged.
                if (!src.renameTo(dest)) {
                    return Unit
                }

                val activity = secondary as FileTransActivity
                activity.resultBinding.fileNameView.text = fullName
                // filePath takes the canonical path of the renamed file.
                activity.filePath = dest.canonicalPath

                // Only an existing pending state is rewritten, with a file URI and the new name,
                // and then saved through SamplesInsertJob on DisplayUtils.coroutineScope.
                activity.pendingState?.let { state ->
                    state.path = MediaTypes.fromFile(dest).toString()
                    state.name = fullName
                    val viewModel = activity.viewModelLazy.value as SampleViewModel
                    DisplayUtils.coroutineScope.launch(
                        block = SamplesInsertJob(viewModel, state, null)
                    )
                }
                return Unit
            }
            8 -> {
                // The language is looked up from the code in primary, and the Uri in secondary may
                // be null.
                val lang = LanguageMap.lookup(primary as String)
                val uri = secondary as Uri?
                uri.toString()
                // Both events are reported before the launch.
                EventReporter.report("DT_File_trans_recent", null)
                EventReporter.reportWithValue("DT_File_trans_page", "recent")
                AppLauncherHelper.launch(
                    tertiary as FileTransRecentActivity,
                    uri,
                    lang,
                    null,
                    false,
                    false,
                    false,
                    120
                )
                return Unit
            }
            9 -> {
                // Same as case 8, except that the launch starts from FileTransSelectActivity and
                // passes true and 56 where case 8 passes false and 120.
                val lang = LanguageMap.lookup(primary as String)
                val uri = secondary as Uri?
                uri.toString()
                EventReporter.report("DT_File_trans_recent", null)
                EventReporter.reportWithValue("DT_File_trans_page", "recent")
                AppLauncherHelper.launch(
                    tertiary as FileTransSelectActivity,
                    uri,
                    lang,
                    null,
                    false,
                    false,
                    true,
                    56
                )
                return Unit
            }
            10 -> {
                val reporter = EventReporter
                // The click event is reported before the position checks, so clicks that are
                // ignored are still counted.
                reporter.report("DT_Offline_trans_click", null)
                val holder = primary as OfflineItemViewHolder
                if (-1 != holder.bindingAdapterPosition) {
                    // Skips positions left stale by a shrinking list.
                    if (holder.bindingAdapterPosition < (secondary as OfflineSettingAdapter).items.size) {
                        // USER_LEVEL 1 downloads at once (deleteItem starts the download). Other
                        // users see the popup, and a ResumeObserver is registered to finish the action.
                        if (KvStore.getInt("USER_LEVEL", 0) == 1) {
                            OfflineItemViewHolder.deleteItem(
                                tertiary as OfflineSettingActivity,
                                holder,
                                secondary as OfflineSettingAdapter
                            )
                            return Unit
                        }
                        val activity = tertiary as OfflineSettingActivity
                        OfflineSettingActivity.showTransPopup(activity)
                        activity.lifecycle.addObserver(
                            ResumeObserver(activity, holder, secondary as OfflineSettingAdapter)
                        )
                        return Unit
                    }
                }
                return Unit
            }
            else -> {
                // Every caseIndex not listed above lands here, negative values included.
                val adapter = primary as SettingsLanguageAdapter
                val currentCode = adapter.selectedCode
                val clicked = secondary as LanguageBean
                // Clicking the language that is already selected does nothing.
                if (currentCode != clicked.config) {
                    val newCode = clicked.config
                    adapter.selectedCode = newCode
                    val activity = tertiary as LanguageSettingActivity
                    // The new code is kept as pending in the view model, and every row is redrawn
                    // so the old selection is cleared.
                    activity.getViewModel().pendingLanguageCode = newCode
                    adapter.notifyDataSetChanged()
                    // The confirm dialog gets MultiActionFunction0 case 6 as its confirm action
                    // and SwitchAction case 25 as its dismiss action.
                    val dialog = ConfirmDialogFragment()
                    dialog.onConfirm = MultiActionFunction0(activity, 6)
                    dialog.onDismiss = SwitchAction(25, activity, adapter)
                    dialog.showDialog(activity.getSupportFragmentManager())
                }
                return Unit
            }
        }
    }
}
