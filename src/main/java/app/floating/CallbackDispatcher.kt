/*
 * Packs many unrelated click, popup and permission-result handlers into one Function1, so a call
 * site can hand over a single object holding up to two captured values. invoke switches on kind,
 * casts first, second and the runtime argument to the types that branch expects, and does the
 * work. Kind 0 returns a Boolean node filter, while the working branches return Unit. A kind
 * paired with the wrong captured types fails with ClassCastException, so whoever builds an
 * instance must match kind to its values. Some branches share global state:
 * AppHelper.permissionAttempts, the offline switch in KvStore, and
 * NewsDetailActivity.sharedNewsItem.
 */
package app.floating

import app.helpers.Checks
import app.analytics.EventReporter
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPhraseDetailBinding as PhraseDetailBinding
import app.binding.HeaderRowBinding as SwitchRowBinding
import com.easy.all.language.translate.ui.file.FileTransActivity
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import com.easy.all.language.translate.ui.history.MarkActivity
import com.easy.all.language.translate.ui.news.NewsDetailActivity
import com.easy.all.language.translate.ui.news.TodayHistoryDetailActivity
import com.easy.all.language.translate.ui.news.TodayHistoryListActivity
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import app.support.KvStore
import app.support.PromoController
import app.support.ToastUtils
import app.floating.CameraConfig
import app.config.AiConstants
import app.core.KeyboardUtils as EntityInsertAdapter
import app.wordle.HideGroupRunnable
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import app.ui.popup.LanguagePopup
import app.ui.popup.PopupItem
import app.dialog3.DeferredAction
import app.dialog3.LanguageSelectDialog
import app.dialog3.TranslationAdapter
import app.translate.util.AppLauncherHelper
import app.ui2.AlertHelper
import app.ui2.LocationDispatcher
import app.ui2.PermissionResult
import locator.ViewModelLazy
import app.history.ui.MarkAdapter
import app.history.ui.MarkViewHolder
import app.api.AppUpdateInfo
import app.api.NewsArticle
import app.history.ItemWrapper
import app.history.NewsListAdapter
import app.history.SearchDialog
import app.language.LanguageInfo
import app.language.LanguageModels
import app.language.LanguageSettings
import app.language.SpeechPlayer
import app.offline.OfflineSettingHolder as OfflineHeaderHolder
import app.offline.OfflineItemViewHolder
import app.offline.OfflineSettingAdapter
import app.util3.AppHelper
import ui.phrase.list.DetailViewHolder
import app.filetrans.SortPopup
import app.filetrans.SortType
import app.ui.popup2.TranslationMode
import app.dialog.UpdateHelper
import app.dialog.UpdateNoticeDialogFragment
import app.dialog.UpdatePromptDialogFragment
import app.view.ViewBinder

/**
 * Several click and callback handlers in one [Function1]; [kind] selects the handler,
 * [first] and [second] are the values it captured.
 */
class CallbackDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * input is the value supplied when the function is called; its type depends on kind, and
     * several kinds ignore it and use only first and second.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 filters accessibility nodes. input pairs a node with its screen bounds,
                // first is an optional selection Rect, and second is a touch Point. Rect.intersect
                // also shrinks bounds to the overlap as a side effect. Example with no selection:
                // bounds (0,0,100,50) and touch (30,20) pass if the text is non-empty.
                val (node, bounds) = input as Pair<AccessibilityNodeInfo, Rect>
                // Whitespace-only text trims to empty and so fails the filter.
                val text = node.text?.trim()
                // With a selection area the node must overlap it, otherwise it must contain the touch point
                return !text.isNullOrEmpty() &&
                    node.className !in NodeFinder.webViewClassNames &&
                    ((first as Rect?)?.let { bounds.intersect(it) } ?: bounds.contains(
                        (second as Point).x,
                        second.y,
                    ))
            }

            1 -> {
                // Kind 1 places the floating window. The margins of flContent are subtracted so
                // the content, not the window edge, lands on rect's corner. For example, rect.left
                // 200 with leftMargin 16 gives params.x 184. Layout params that are not margin
                // params count as zero.
                val params = input as WindowManager.LayoutParams
                val rect = first as Rect
                val window = second as FloatingWindow
                params.x = rect.left - ((window.binding.flContent.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
                params.y = rect.top - ((window.binding.flContent.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                // The unadjusted rect is what gets stored as the window's bounds.
                window.windowBounds = rect
                return Unit
            }

            2 -> {
                // Kind 2: input is the chosen size level. The list's live data is updated first so
                // its selection matches, and then the dialog applies the same level.
                val level = input as Int
                val sizeList = first as IconListAdapter
                sizeList.liveData.update(level)
                EventReporter.logEvent2("ET_float_settings_color", null)
                val settingDlg = second as FloatSettingsDialog
                settingDlg.setFloatSizeLevel(level, true)
                return Unit
            }

            3 -> {
                // Kind 3 opens the first non-empty link, trying redirectUrl, then downloadUrl, and
                // otherwise the store listing for this app's own package. Nothing happens once the
                // fragment has no activity.
                val dlg = first as UpdatePromptDialogFragment
                val activity = dlg.activity
                if (activity != null) {
                    val info = second as AppUpdateInfo
                    if (!TextUtils.isEmpty(info.redirectUrl)) {
                        UpdateHelper.openUrl(activity, info.redirectUrl)
                    } else if (!TextUtils.isEmpty(info.downloadUrl)) {
                        UpdateHelper.openUrl(activity, info.downloadUrl)
                    } else {
                        UpdateHelper.openStoreListing(activity, activity.packageName)
                    }
                }
                return Unit
            }

            4 -> {
                // Same link choice as kind 3, but the activity comes from the notice dialog's
                // context. The branch is skipped when that context is not an Activity.
                val act = (first as UpdateNoticeDialogFragment).context as? Activity
                if (act != null) {
                    val info = second as AppUpdateInfo
                    if (!TextUtils.isEmpty(info.redirectUrl)) {
                        UpdateHelper.openUrl(act, info.redirectUrl)
                    } else if (!TextUtils.isEmpty(info.downloadUrl)) {
                        UpdateHelper.openUrl(act, info.downloadUrl)
                    } else {
                        UpdateHelper.openStoreListing(act, act.packageName)
                    }
                }
                return Unit
            }

            5 -> {
                // Kind 5 passes the chosen item to the popup's adapter callback when one is set.
                // It dismisses the popup in every case, so the popup closes even without a
                // callback.
                val popup = first as LanguagePopup
                popup.adapter?.invoke(popup, second as PopupItem)
                popup.dismiss()
                return Unit
            }

            6 -> {
                // Kind 6 fades the group out over 300 ms, but only if the shared flag is still
                // true when the call runs. HideGroupRunnable is queued to run after the fade ends.
                if ((first as Ref.BooleanRef).element) {
                    (second as Group).animate()
                        .alpha(0.0f)
                        .setDuration(300L)
                        .setInterpolator(AccelerateInterpolator())
                        .withEndAction(HideGroupRunnable(second, 1))
                        .start()
                }
                return Unit
            }

            7 -> {
                // Kind 7: only a result that arrives while the shared counter is zero reaches a
                // callback. Granted calls first with true, and denied calls second. The counter
                // rises either way, so later results do nothing while it stays above zero.
                if (input as Boolean) {
                    if (AppHelper.permissionAttempts == 0) {
                        (first as Function1<Any?, Any?>).invoke(true)
                    }
                    AppHelper.permissionAttempts++
                } else {
                    if (AppHelper.permissionAttempts == 0) {
                        (second as Function0<*>).invoke()
                    }
                    AppHelper.permissionAttempts++
                }
                return Unit
            }

            8 -> {
                val result = input as PermissionResult
                // Kind 8 first drops any queued message with what 1 from the helper's handler, so
                // the handler cannot deliver again after this result.
                val helper = first as ViewModelLazy
                helper.handler.removeMessages(1)
                val flags = helper.finished
                // Only the first result is delivered
                if (!flags[0]) {
                    // The flag is set before release and the callback, so any later or re-entrant
                    // call finds it set and is dropped.
                    flags[0] = true
                    helper.release()
                    (second as Function1<Any?, Any?>).invoke(result)
                }
                return Unit
            }

            9 -> {
                val result = input as PermissionResult
                // Kind 9: the activity is held weakly and may already be gone. The guidance path
                // runs only when the activity is alive and showSettingsGuidance returns true. It
                // then issues a new location request, with a kind 1 LocationDispatcher wrapping
                // the same callback.
                val activity = (first as WeakReference<*>).get() as Activity?
                val callback = second as Function1<Any?, Any?>
                if (activity != null && !activity.isFinishing && !activity.isDestroyed &&
                    AlertHelper.instance.run { showSettingsGuidance(activity) }
                ) {
                    AlertHelper.instance.requestLocation(
                        activity,
                        true,
                        LocationDispatcher(1, callback),
                        SwitchLambda(14),
                    )
                } else {
                    // Otherwise a timeout reports null to the callback. Any other result opens the
                    // system location settings when the reference is still set, and a failed
                    // launch is swallowed.
                    if (result == PermissionResult.PERMISSION_TIME_OUT) {
                        callback.invoke(null)
                    } else if (activity != null) {
                        try {
                            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        } catch (_: Exception) {
                        }
                    }
                    result.toString()
                }
                return Unit
            }

            10 -> throw UnsupportedOperationException()

            11 -> throw UnsupportedOperationException()

            12 -> throw UnsupportedOperationException()

            13 -> throw UnsupportedOperationException()

            14 -> throw UnsupportedOperationException()

            15 -> throw UnsupportedOperationException()

            16 -> {
                // Kind 16 ignores clicks on a holder that is no longer bound to a position. item
                // is a Ref so DeferredAction can read the chosen entry later.
                val holder = input as RecyclerView.ViewHolder
                val item = Ref.ObjectRef<Any?>()
                val adapter = first as TranslationAdapter
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return Unit
                item.element = adapter.items[holder.bindingAdapterPosition]
                // Non-premium users get the promotion, with the fallback capturing item, host,
                // adapter and holder. If the dialog has no activity, nothing happens.
                if (!CameraConfig.isPremiumUser()) {
                    val dlg = second as LanguageSelectDialog
                    dlg.activity?.let { host ->
                        PromoController.showWithFallback(
                            host,
                            presenceOverride = false,
                            limitedTime = false,
                            fallback = DeferredAction(0, item, host, adapter, holder),
                        )
                    }
                } else {
                    // Premium users start the model download at once, and the row is redrawn so it
                    // shows the new state.
                    val dlg = second as LanguageSelectDialog
                    ToastUtils.showText(dlg.getString(2131952210))
                    LanguageModels.downloadLanguageModel(
                        (item.element as LanguageInfo).name,
                        (item.element as LanguageInfo).id,
                    )
                    adapter.notifyItemChanged(holder.getBindingAdapterPosition())
                }
                return Unit
            }

            17 -> {
                (first as TextView).performClick()
                second as FileTransActivity
                second.hideSimpleGuide()
                return Unit
            }

            18 -> {
                (first as FileTransSelectActivity).loaded = true
                second as FrameLayout
                second.performClick()
                first.removeGuideView()
                return Unit
            }

            19 -> {
                // Kind 19 leaves the popup open, unlike kind 5.
                val popup = first as SortPopup
                popup.sortAdapter?.invoke(popup, second as SortType)
                return Unit
            }

            20 -> {
                // Kind 20 returns before logging when the holder has no item at its position. A
                // null text is sent as an empty string.
                val holder = first as MarkViewHolder
                val adapter = holder.bindingAdapter as MarkAdapter
                val item = adapter.getItemAt(holder.bindingAdapterPosition) ?: return Unit
                EventReporter.logEvent2("DT_Fav_click", null)
                val activity = second as MarkActivity
                val entity = item.entity
                val sourceLang = entity.fromLan
                val targetLang = entity.toLan
                val fromText = entity.text ?: ""
                AppLauncherHelper.startTextTranslation(
                    activity,
                    sourceLang,
                    targetLang,
                    TranslationMode.FAV,
                    fromText,
                    true,
                )
                return Unit
            }

            21 -> {
                // Kind 21 returns before logging when the fragment is detached. second is the
                // prompt text to translate.
                val activity = (first as HomeFragment).activity ?: return Unit
                EventReporter.logEvent2("DT_home_prompt_click", null)
                AppLauncherHelper.startTextTranslation(
                    activity,
                    mode = TranslationMode.HINT,
                    text = second as String,
                    autoTranslate = true,
                    fromPrompt = true,
                )
                return Unit
            }

            22 -> {
                // Kind 22: input may be null. The first view is shown only for an article, but the
                // click listener is installed either way, and kind 23 returns early for a null
                // article.
                val newsRow = input as NewsArticle?
                val binding = first as SwitchRowBinding
                if (newsRow != null) {
                    binding.firstView.visibility = View.VISIBLE
                }
                ViewBinder.setClickListener(
                    CallbackDispatcher(23, second as NewsListAdapter, newsRow),
                    binding.rootGroup,
                )
                return Unit
            }

            23 -> {
                // Kind 23 opens the detail screen for the article's id, with the same extras as
                // kind 26.
                val adapter = first as NewsListAdapter
                val context = adapter.getContext()
                val article = second as? NewsArticle ?: return Unit
                val newsId = article.newsId
                val intent = Intent(context, TodayHistoryDetailActivity::class.java)
                intent.putExtra("NEWS_ID", newsId)
                intent.putExtra("tFCLwReUWP", 2)
                intent.putExtra("KEY_MAIN_TAB", false)
                context.startActivity(intent)
                return Unit
            }

            24 -> {
                val adapter = first as NewsListAdapter
                // Kind 24 skips stale holders and rows that are not ItemWrapper. The entity is
                // marked read and redrawn first.
                val holder = second as ItemHolder
                if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return Unit
                val wrapper = adapter.items[holder.getBindingAdapterPosition()] as? ItemWrapper
                    ?: return Unit
                val entity = wrapper.entity
                entity.markRead()
                adapter.notifyItemChanged(holder.getBindingAdapterPosition())
                val context = adapter.getContext()
                // The entity is handed over through a static field, not the intent, so it must be
                // set before startActivity.
                NewsDetailActivity.sharedNewsItem = entity
                val intent = Intent(context, NewsDetailActivity::class.java)
                intent.putExtra("tFCLwReUWP", 0)
                context.startActivity(intent)
                return Unit
            }

            25 -> {
                // Kind 25: for the first two ids the dialog hides the keyboard and closes. The
                // third id also shows a toast. Any other id does nothing.
                val id = (second as View).id
                val dlg = first as SearchDialog
                when (id) {
                    2131362445, 2131362548 -> {
                        EntityInsertAdapter.hideKeyboard(dlg.requireBinding().inputView)
                        dlg.dismissAllowingStateLoss()
                    }

                    2131362539 -> {
                        EntityInsertAdapter.hideKeyboard(dlg.requireBinding().inputView)
                        dlg.dismissAllowingStateLoss()
                        ToastUtils.showResource(2131952425)
                    }
                }
                return Unit
            }

            26 -> {
                // Kind 26 calls Checks.finishActivity with the detail class before it launches a
                // new detail screen.
                Checks.finishActivity(TodayHistoryDetailActivity::class.java)
                val newsId = (second as NewsArticle).newsId
                val activity = first as TodayHistoryListActivity
                val intent = Intent(activity, TodayHistoryDetailActivity::class.java)
                intent.putExtra("NEWS_ID", newsId)
                intent.putExtra("tFCLwReUWP", 2)
                intent.putExtra("KEY_MAIN_TAB", false)
                activity.startActivity(intent)
                return Unit
            }

            27 -> {
                val holder = first as OfflineItemViewHolder
                // Kind 27 skips a stale position. For example, position 5 is ignored once the list
                // has shrunk to 5 items.
                if (-1 != holder.getBindingAdapterPosition() &&
                    holder.getBindingAdapterPosition() <
                    (second as OfflineSettingAdapter).items.size
                ) {
                    val adapter = second as OfflineSettingAdapter
                    val item = adapter.items[holder.getBindingAdapterPosition()] as LanguageInfo
                    LanguageModels.deleteLanguageModel(item.id)
                    adapter.notifyItemChanged(holder.getBindingAdapterPosition())
                }
                return Unit
            }

            28 -> {
                // Kind 28: newState is the flipped switch value. Turning the switch off skips
                // every check.
                val binding = first as OfflineHeaderHolder
                val refreshCompat = binding.viewBinding.switchOffline
                val newState = !refreshCompat.isChecked
                if (!refreshCompat.isChecked) {
                    // Turning on needs both language models and the right user level
                    val activity = second as OfflineSettingActivity
                    // Cleared first so a value left from an earlier attempt does not block this
                    // one.
                    activity.targetId = null
                    if (!LanguageModels.isDownloaded(LanguageSettings.targetLanguage)) {
                        ToastUtils.showResourceIn(activity, 2131952029)
                        activity.targetId = LanguageSettings.targetLanguage
                    }
                    // This check runs after the target check, so when both models are missing,
                    // targetId ends up as the source language. The list is then refreshed with an
                    // empty query instead of toggling the switch.
                    if (!LanguageModels.isDownloaded(LanguageSettings.sourceLanguage)) {
                        ToastUtils.showResourceIn(activity, 2131952029)
                        activity.targetId = LanguageSettings.sourceLanguage
                    }
                    if (activity.targetId != null) {
                        activity.query = ""
                        activity.refreshList()
                        return Unit
                    }
                    // A missing key reads as 0, which counts as not eligible. The popup shows and
                    // the switch stays off.
                    if (KvStore.getInt("USER_LEVEL", 0) != 1) {
                        OfflineSettingActivity.showTransPopup(activity)
                        return Unit
                    }
                }
                // The switch, the stored value and the live flag are updated together, and only
                // after every check has passed.
                binding.viewBinding.switchOffline.isChecked = newState
                KvStore.putValue(newState, AiConstants.offlineSwitchKey)
                LanguageModels.userFeatureEnabled.update(newState)
                return Unit
            }

            else -> {
                // Any kind not listed above, including negative values, lands here. It speaks the
                // holder's current translation using the phrase's language code, and does nothing
                // when the item or the translation is missing.
                val item = (first as DetailViewHolder).itemAtPosition ?: return Unit
                val text = item.translation.current() as String? ?: return Unit
                SpeechPlayer.speak(
                    text,
                    item.phrase.language.code,
                    (second as PhraseDetailBinding).speakIcon.drawable,
                )
                return Unit
            }
        }
    }
}
