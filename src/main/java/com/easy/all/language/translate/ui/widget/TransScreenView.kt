package com.easy.all.language.translate.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.TokenUpdateEvent
import app.floating.SwitchObserver
import app.language.LanguageSettings
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The header of the news pages and the today-in-history list: the current language pair
 * ("English → Spanish"), updated whenever a language of the pair changes (TokenUpdateEvent,
 * SwitchObserver kind 2) while the view is attached.
 */
class TransScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private val languageObserver = SwitchObserver(this, 2)

    init {
        updateLanguageLabel()
    }

    fun updateLanguageLabel() {
        text = LanguageSettings.getLanguageLabel(LanguageSettings.getSourceLanguage()) + " → " +
            LanguageSettings.getLanguageLabel(LanguageSettings.getTargetLanguage())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateLanguageLabel()
        LiveEventBus.get<Any?>(TokenUpdateEvent::class.java.name).observeForever(languageObserver)
    }

    override fun onDetachedFromWindow() {
        LiveEventBus.get<Any?>(TokenUpdateEvent::class.java.name).removeObserver(languageObserver)
        super.onDetachedFromWindow()
    }
}
