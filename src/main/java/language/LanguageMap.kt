package language

/** The app's UI languages by key ("en", "pt_br", "zh_TW"...), in the order they are listed and matched. */
class LanguageMap : LinkedHashMap<String, LanguageInfo>()
