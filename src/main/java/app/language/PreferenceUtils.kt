package app.language

/** The translation-language table (LanguageRepository) under the name the language settings read it. */
object PreferenceUtils {
    val languages: Map<String, LanguageInfo> get() = LanguageRepository.languages
}

/** The language pair now chosen in the settings. */
object CurrentLanguages {
    val source: String get() = LanguageSettings.sourceLanguage
    val target: String get() = LanguageSettings.targetLanguage
}
