/*
 * Turns one home-screen action id, fixed at construction, into a navigation, dialog or settings
 * change each time invoke runs, so one class can serve as the callback for many controls. Most
 * branches first check that the fragment still has an activity and do nothing if it has none. The
 * language dialogs report back through LanguageChangeListener, which refreshes the fragment's
 * titles. The fallback branch either shows the remove-ads dialog, or shows the loading dialog and
 * starts SessionLoader on GlobalScope, whose block later runs dismissDialogCoroutine on the
 * fragment's lifecycleScope.
 */
package app.home.handlers

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.analytics.EventReporter
import app.billing.RemoveAdsDialogFragment
import app.billing.SessionLoader
import app.binding.FragmentTranslateBinding as HomeBinding
import app.camera.FromTypeEnum
import app.core.ClipboardReader
import app.dialog3.LanguageSelectDialog
import app.floating.FloatingWindowFragment
import app.floating.UsageTracker
import app.language.LanguageSettings
import app.support.KvStore
import app.support.ToastUtils
import app.translate.util.AppLauncherHelper
import app.ui.popup2.TranslationMode
import app.util3.AppHelper
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import com.easy.all.language.translate.ui.chat.ChatBotGuideActivity
import com.easy.all.language.translate.ui.chat.ChatTransActivity
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.vip.VipActivity
import com.easy.all.language.translate.ui.wordle.WordleActivity
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Action handler for HomeFragment
class HomeActionHandler(
    private val fragment: HomeFragment,
    private val actionId: Int
) : Function1<Any?, Unit> {

    /**
     * Only action 9 reads param, and every other branch ignores it; any actionId outside 0 to 12
     * runs the fallback branch.
     */
    override fun invoke(param: Any?) {
        when (actionId) {
            0 -> { // navigateToVip
                val intent = Intent(fragment.context, VipActivity::class.java)
                intent.putExtra("VIP_FROM", 0)
                fragment.startActivity(intent)
            }

            // fromSelected true makes this the source-language dialog, and LanguageChangeListener
            // id 0 receives its result.
            1 -> { // selectFromLanguage
                val dialog = LanguageSelectDialog()
                dialog.fromSelected = true
                dialog.resultCallback = LanguageChangeListener(fragment, 0)
                dialog.show(fragment.parentFragmentManager)
            }

            2 -> { // selectToLanguage
                val dialog = LanguageSelectDialog()
                dialog.fromSelected = false
                dialog.resultCallback = LanguageChangeListener(fragment, 1)
                dialog.show(fragment.parentFragmentManager)
            }

            // The temp copy is needed because setting the source first overwrites it: with source
            // en and target fr, the result is source fr and target en. Both are then re-added to
            // the recent lists, the source with true and the target with false, before the titles
            // are redrawn.
            3 -> { // swapLanguages
                fragment.activity?.let {
                    val temp = LanguageSettings.getSourceLanguage()
                    LanguageSettings.setSourceLanguage(LanguageSettings.getTargetLanguage())
                    LanguageSettings.setTargetLanguage(temp)

                    LanguageSettings.addRecentLanguage(LanguageSettings.getSourceLanguage(), true)
                    LanguageSettings.addRecentLanguage(LanguageSettings.getTargetLanguage(), false)

                    fragment.updateTitles()
                }
            }

            // A null or empty clipboard shows the import-failed toast and launches nothing.
            // Otherwise the CharSequence is converted to a String and opened in the text
            // translation screen in PASTE mode.
            4 -> { // pasteAndTranslate
                val clipText = ClipboardReader.readText()
                if (clipText.isNullOrEmpty()) {
                    ToastUtils.show(R.string.home_import_failed)
                } else {
                    fragment.activity?.let { activity ->
                        AppLauncherHelper.startTextTranslation(
                            activity,
                            mode = TranslationMode.PASTE,
                            text = clipText.toString(),
                            fromMainTab = true
                        )
                    }
                }
            }

            5 -> { // startConversation
                fragment.activity?.let {
                    val intent = Intent(it, ChatTransActivity::class.java)
                    intent.putExtra("from_type", "HOME")
                    intent.putExtra("KEY_MAIN_TAB", true)
                    it.startActivity(intent)
                }
            }

            6 -> { // startCamera
                fragment.activity?.let {
                    CamTransActivity.start(it, FromTypeEnum.HOME, true)
                }
            }

            7 -> { // openTextTranslation
                fragment.activity?.let { activity ->
                    AppLauncherHelper.startTextTranslation(
                        activity,
                        mode = TranslationMode.HOME,
                        fromMainTab = true
                    )
                }
            }

            8 -> {// openWordle
                EventReporter.logEvent2("DT_weather_click", null)
                fragment.activity?.let { activity ->
                    WordleActivity.start(activity)
                }
            }

            9 -> { // updateToggle
                // param must be a Boolean, so a null or any other type makes the cast throw; the
                // binding is cast to the home binding type to reach the switch.
                val isChecked = param as Boolean
                (fragment.binding as HomeBinding).toggleSwitch.isChecked = isChecked
            }

            10 -> { // startTransSelect
                fragment.activity?.let {
                    val intent = Intent(it, FileTransSelectActivity::class.java)
                    intent.putExtra("KEY_MAIN_TAB", true)
                    it.startActivity(intent)
                }
            }

            11 -> { // startChatBot
                fragment.activity?.let {
                    // The guide screen opens while the stored flag reads false, which is also its
                    // value when the key is missing. Once the flag is true, ChatBotActivity opens
                    // directly.
                    val hasGuided = KvStore.getBoolean("OEOlsdix", false)
                    if (!hasGuided) {
                        val intent = Intent(it, ChatBotGuideActivity::class.java)
                        intent.putExtra("KEY_MAIN_TAB", true)
                        it.startActivity(intent)
                    } else {
                        ChatBotActivity.start(it, 2, true)
                    }
                }
            }

            12 -> { // enableFloatView
                // Does nothing unless the host is MainActivity. If overlays are allowed and the
                // feature is off, it turns the feature on, refreshes the overlay status and logs
                // an event. Otherwise it switches to the SCREEN tab, first setting that tab's
                // lastQuery to home when the tab is a FloatingWindowFragment.
                val mainActivity = fragment.activity as? MainActivity
                if (mainActivity != null) {
                    if (AppHelper.canDrawOverlays() && !UsageTracker.isFeatureEnabled()) {
                        UsageTracker.setFeatureEnabled(true)
                        UsageTracker.refreshOverlayStatus()
                        EventReporter.logEvent2("ET_float_on", null)
                    } else {
                        val screenTabFragment = mainActivity.tabFragments[MainTab.SCREEN] as? FloatingWindowFragment
                        screenTabFragment?.lastQuery = "home"
                        mainActivity.selectTab(MainTab.SCREEN, false)
                    }
                }
            }

            else -> { // showRemoveAdsDialogOrLoad
                // The key's presence alone decides the branch. The return skips the loading path
                // even when the host is not an AppCompatActivity and no dialog can be shown.
                if (KvStore.containsKey("dsergrgregfghbfsgh")) {
                    val activity = fragment.activity
                    if (activity is AppCompatActivity) {
                        val dialog = RemoveAdsDialogFragment()
                        dialog.entrySource = 0
                        dialog.show(activity.supportFragmentManager)
                    }
                    return
                }

                // The loading dialog is shown before the launch so that dismissDialogCoroutine has
                // an open dialog to dismiss.
                fragment.lazyBinding.value.show()
                fragment.isLoading = false
                // When SessionLoader invokes its block, dismissal is launched on the fragment's
                // lifecycleScope, so it runs on the main thread and is cancelled if the fragment's
                // lifecycle is destroyed first.
                GlobalScope.launch(block = SessionLoader {
                    fragment.lifecycleScope.launch { dismissDialogCoroutine(fragment) }
                })
            }
        }
    }
}
