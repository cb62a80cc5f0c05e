/*
 * Resolves which supported language the app uses, saves that choice in AppPrefs, and builds
 * Android locales and contexts from it. The first call to resolveLocale matches currentLocale
 * against SUPPORTED_LANGUAGES and saves the matching key; later calls only read the saved key
 * through getSavedLanguageKey. applyLocale applies the resolved locale to a context, while
 * localizedContext always gives an English context held in two weak caches. getUploadLanguage and
 * the other accessors read the same saved key, so they agree with resolveLocale.
 */
package language

import android.content.Context
import android.content.res.Configuration
import app.util3.AppHelper
import app.support.AppPrefs
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * LanguageManager.kt
 *
 * Central manager responsible for resolving and normalizing app language settings.
 *
 * This class:
 * - Detects first launch
 * - Resolves Android [Locale]
 * - Applies locale to [Context]
 * - Returns upload-compatible language codes
 */
object LanguageManager {
    /**
     * This is the only input to first-launch matching in resolveLocale, so it must hold the device
     * locale before that first call; otherwise English is matched and saved.
     */
    var currentLocale = Locale.ENGLISH

    /**
     * Values are weak, so an entry can stay with a cleared reference, and readers rebuild on null;
     * nothing here removes keys. contextCache relies on Locale equality, so a rebuilt Locale("en")
     * finds the same entry.
     */
    val localeCache = HashMap<String, WeakReference<Locale>>()
    val contextCache = HashMap<Locale?, WeakReference<Context>>()

    fun resolveLocale(): Locale {
        // When prefs are unavailable this stays true on every call, yet nothing is saved, so the
        // saved key read below falls back to "en".
        val isFirstLanguage = AppPrefs.unavailable || AppPrefs.prefs.getBoolean("KEY_FIRST_LANGUAGE", true)
        if (isFirstLanguage) {
            // First launch: save the supported language that matches currentLocale.
            if (AppPrefs.unavailable.not()) {
                val editor = AppPrefs.prefs.edit()
                editor.putBoolean("KEY_FIRST_LANGUAGE", false)
                editor.apply()
                editor.commit()
            }

            val current = currentLocale
            // Takes the first entry, in the map's iteration order, whose androidLocal or
            // uploadLocal equals the locale's language; an entry with a country must also match
            // that country. Example: ja matches "jp", while pt-PT matches no entry and saves "en".
            val matchedKey = SUPPORTED_LANGUAGES.entries.firstOrNull { entry ->
                val lang = entry.value
                if (current.language == lang.androidLocal || current.language == lang.uploadLocal) {
                    if (lang.country.isEmpty()) {
                        true
                    } else if (current.language == "zh") {
                        val isZhCn = current.country == "CN"
                        if (isZhCn) lang.country == "CN" else lang.country == "TW"
                    } else {
                        lang.country == current.country
                    }
                } else {
                    false
                }
            }?.key ?: "en"

            if (AppPrefs.unavailable.not()) {
                val editor = AppPrefs.prefs.edit()
                editor.putString("KEY_LANGUAGE", matchedKey)
                editor.apply()
                editor.commit()
            }
        }

        // A saved key missing from the table returns Locale.ENGLISH below.
        val info = SUPPORTED_LANGUAGES[getSavedLanguageKey()]
        if (info != null) {
            val androidLocale = info.androidLocal
            // Example: pt_br gives Locale("pt", "BR"), jp gives Locale("ja"), and en, with an
            // empty androidLocal, falls back to uploadLocal for Locale("en").
            return if (androidLocale.isNotEmpty() && info.country.isNotEmpty()) {
                Locale(androidLocale, info.country)
            } else if (androidLocale.isNotEmpty()) {
                Locale(androidLocale)
            } else {
                Locale(info.uploadLocal)
            }
        }

        return Locale.ENGLISH
    }

    val localizedContext: Context?
        @JvmName("localizedContextValue") get() {
            var locale: Locale? = null

            // Uses the "en" entry whatever the saved language is; if that entry is absent, locale
            // stays null and null is returned.
            val englishInfo = SUPPORTED_LANGUAGES["en"]
            if (englishInfo != null) {
                val cachedRef = localeCache["en"]
                locale = cachedRef?.get()

                if (locale == null) {
                    locale = if (englishInfo.androidLocal.isNotEmpty() && englishInfo.country.isNotEmpty()) {
                        Locale(englishInfo.androidLocal, englishInfo.country)
                    } else if (englishInfo.androidLocal.isNotEmpty()) {
                        Locale(englishInfo.androidLocal)
                    } else {
                        Locale(englishInfo.uploadLocal)
                    }
                    localeCache["en"] = WeakReference(locale)
                }
            }

            var context: Context? = null
            val contextRef = contextCache[locale]
            if (contextRef != null) {
                context = contextRef.get()
            }

            // Built from the application context, not from any caller's context.
            if (context == null && locale != null) {
                val baseContext: Context = AppHelper.getAppContext()
                val baseResources = baseContext.resources
                val config = Configuration(baseResources.configuration)
                config.setLocale(locale)
                context = baseContext.createConfigurationContext(config)
                contextCache[locale] = WeakReference(context!!)
            }

            return context
        }

    fun getSavedLanguageKey(): String {
        var language = "en"
        if (!AppPrefs.unavailable) {
            language = AppPrefs.prefs.getString("KEY_LANGUAGE", "en") ?: "en"
        }
        // A stored "pt" is read as "pt_br", the key the table holds.
        return if (language == "pt") "pt_br" else language
    }

    fun getUploadLanguage(): String {
        val savedKey = getSavedLanguageKey()
        val info = SUPPORTED_LANGUAGES[savedKey]
        // Keys absent from the table give "en".
        return info?.uploadLocal ?: "en"
    }

    fun applyLocale(context: Context?): Context? {
        // A null context returns early, before resolveLocale can run its first-launch saving.
        if (context == null) return null

        val locale = resolveLocale()
        // This also changes the process-wide default Locale.
        Locale.setDefault(locale)

        val resources = context.resources
        val config = Configuration(resources.configuration)

        config.setLocale(locale)
        val localizedContext = context.createConfigurationContext(config)
        config.locale = locale
        // This also rewrites the passed context's own resources; callers should use the returned
        // context, which is a separate one.
        resources.updateConfiguration(config, resources.displayMetrics)

        return localizedContext
    }

    // ================= Names other callers use =================

    /** The English context (localizedContext). */
    fun getLocalizedContext(): Context? = localizedContext

    /** The key of the saved app language. */
    fun currentCode(): String = getSavedLanguageKey()

    /** The locale of the saved app language. */
    fun currentLocale(): Locale = resolveLocale()

    val languageMap: LanguageMap get() = SUPPORTED_LANGUAGES

    /**
     * Arguments are the key, display name, speakLocale (not stored), translate id, androidLocal
     * and country; an empty androidLocal makes resolveLocale fall back to uploadLocal.
     */
    val SUPPORTED_LANGUAGES: LanguageMap = LanguageMap().apply {
        put(      "en", LanguageInfo("en", "English", "en-US", "en"))
        put(      "es", LanguageInfo("es", "Español", "es-ES", "es"))
        put(      "jp", LanguageInfo("jp", "日本語", "ja-JP", "ja", "ja"))
        put(      "pt_br", LanguageInfo("pt_br", "Português", "pt-BR", "pt-BR", "pt", "BR"))
        put(      "id", LanguageInfo("id", "Indonesia", "id-ID", "id", "in"))
        put(      "kr", LanguageInfo("kr", "한국어", "ko-KR", "ko", "ko"))
        put(      "arb", LanguageInfo("arb", "العربية", "ar-SA", "ar", "ar"))
        put(      "hi", LanguageInfo("hi", "हिन्दी", "hi-IN", "hi"))
        put(      "bn", LanguageInfo("bn", "বাংলা", "bn-BD", "bn"))
        put(      "ms", LanguageInfo("ms", "Melayu", "ms-MY", "ms", "ms"))
        put(      "ru", LanguageInfo("ru", "Русский", "ru-RU", "ru"))
        put(      "tr", LanguageInfo("tr", "Türkçe", "tr-TR", "tr"))
        put(      "it", LanguageInfo("it", "Italiano", "it-IT", "it"))
        put(      "ur", LanguageInfo("ur", "اردو", "ur-PK", "ur"))
        put(      "de", LanguageInfo("de", "Deutsch", "de-DE", "de"))
        put(      "fr", LanguageInfo("fr", "Français", "fr-FR", "fr"))
        put(      "tl", LanguageInfo("tl", "Filipino", "fil-PH", "fil", "fil"))
        put(      "th", LanguageInfo("th", "ภาษาไทย", "th-TH", "th"))
        put(      "vn", LanguageInfo("vn", "Tiếng Việt", "vi-VN", "vi", "vi"))
        put(      "zh_CN", LanguageInfo("zh_CN", "简体中文", "zh-CN", "zh-CN", "zh", "CN"))
        put(      "zh_TW", LanguageInfo("zh_TW", "繁體中文", "zh-TW", "zh-TW", "zh", "TW"))
        put(      "uk", LanguageInfo("uk", "українська", "uk-UA", "uk"))
        put(      "hu", LanguageInfo("hu", "magyar", "hu-HU", "hu"))

    }
}
