/*
 * Serves as one androidx Observer for many screens, where kind picks the branch and target is the
 * screen it updates. Most kinds react to a TokenUpdateEvent by copying languages from
 * LanguageSettings and refreshing that screen's labels, and only kinds 0 and 10 read the token to
 * see which side changed. Other kinds react to a location holder, an ActivityEventKey or an
 * AppViewModel emission: they refresh weather, hide the banner for paid levels, show a pending
 * uninstall page, or run a deferred translation step. Each branch casts value and target, so
 * observing a source of the wrong type fails with ClassCastException.
 */
package app.floating

import android.view.View

import com.easy.all.language.translate.ui.chat.ChatBotActivity
import com.easy.all.language.translate.ui.chat.ChatBotGuideActivity
import com.easy.all.language.translate.ui.chat.ChatTransActivity
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.start.UninstallActivity
import com.easy.all.language.translate.ui.text.PopupTransActivity
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import com.easy.all.language.translate.ui.weather.WeatherActivity
import com.easy.all.language.translate.ui.widget.TransScreenView

import androidx.lifecycle.Observer

import app.ads.AdDisplayController
import app.analytics.ActivityEventKey
import app.analytics.AppViewModel
import app.analytics.TokenUpdateEvent
import app.binding.MainBinding
import app.language.LanguageSettings
import app.support.KvStore
import app.config.WeatherLocationHolder
import ui.phrase.list.PhraseListFragment
import app.floating.PendingAction

// Shared observer; [kind] selects which screen reacts to the emitted value.
class SwitchObserver(val target: Any?, val kind: Int) : Observer<Any?> {
    /**
     * Any kind other than 0 to 10 reaches the TextTranslationActivity branch.
     */
    override fun onChanged(value: Any?) {
        val target = this.target
        when (kind) {
            0 -> {
                val token = value as TokenUpdateEvent
                val home = target as HomeFragment
                // originalToken and translatedText act as change markers: a non-null originalToken
                // refreshes the source language and a non-null translatedText refreshes the
                // target. The labels are redrawn even when both are null.
                if (token.originalToken != null) home.sourceLanguage = LanguageSettings.sourceLanguage
                if (token.translatedText != null) home.targetLanguage = LanguageSettings.targetLanguage
                home.updateLanguageLabels()
            }
            1 -> {
                val loc = value as WeatherLocationHolder
                val activity = target as WeatherActivity
                // Every emission triggers a refresh through the view model.
                activity.getViewModel().refresh()
            }
            2 -> {
                val token = value as TokenUpdateEvent
                val view = target as TransScreenView
                view.updateLanguageLabel()
            }
            3 -> {
                val token = value as TokenUpdateEvent
                val activity = target as ChatBotActivity
                // Only the target language is copied here, whichever side the token reports as
                // changed; kinds 4 and 8 work the same way.
                activity.targetLanguage = LanguageSettings.targetLanguage
                activity.updateLanguageViews()
            }
            4 -> {
                val token = value as TokenUpdateEvent
                val activity = target as ChatBotGuideActivity
                activity.targetLanguage = LanguageSettings.targetLanguage
                activity.updateLanguageViews()
            }
            5 -> {
                val token = value as TokenUpdateEvent
                val activity = target as ChatTransActivity
                activity.updateLanguageViews()
            }
            6 -> {
                val token = value as TokenUpdateEvent
                val activity = target as FileTransSelectActivity
                activity.updateLanguageViews()
            }
            7 -> {
                val token = value as ActivityEventKey
                val activity = target as MainActivity
                // USER_LEVEL defaults to 0 when unset, so the banner stays visible. Any positive
                // level hides flBanner and disables the controller, and nothing in this branch
                // shows the banner again if the level later drops back to 0.
                val level = KvStore.getInt("USER_LEVEL", 0)
                // Paying users get no banner
                if (level > 0) {
                    val binding = activity.binding as MainBinding
                    binding.flBanner.setVisibility(View.GONE)
                    (activity.reviewHelper as AdDisplayController).enabled = false
                }
            }
            8 -> {
                val token = value as TokenUpdateEvent
                val fragment = target as PhraseListFragment
                fragment.languageCode = LanguageSettings.targetLanguage
                fragment.updateTtsLanguage()
            }
            9 -> {
                val token = value as AppViewModel
                val activity = target as UninstallActivity
                // The flag is cleared before showPageTwo runs, so a later emission does not show
                // page two a second time.
                if (activity.adLoadPending) {
                    activity.adLoadPending = false
                    activity.showPageTwo()
                }
            }
            10 -> {
                val token = value as TokenUpdateEvent
                val activity = target as PopupTransActivity
                if (token.originalToken != null) activity.srcLang = LanguageSettings.sourceLanguage
                if (token.translatedText != null) activity.dstLang = LanguageSettings.targetLanguage
                activity.updateLanguageNames()
            }
            else -> {
                val token = value as AppViewModel
                val activity = target as TextTranslationActivity
                // pendingAction is reset to NULL before its action runs, so any later emission
                // does nothing until a new action is set. NULL and any other value are ignored.
                when (activity.pendingAction) {
                    PendingAction.EXECUTE -> {
                        activity.pendingAction = PendingAction.NULL
                        activity.executeTranslation()
                    }
                    PendingAction.INSERT_AD_AND_START -> {
                        activity.pendingAction = PendingAction.NULL
                        activity.startWithInsertAd()
                    }
                    else -> {}
                }
            }
        }
    }
}
