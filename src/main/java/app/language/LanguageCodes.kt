package app.language

/** Language codes the web engine may report as detected. */
object LanguageCodes {
    /** The table's ids. */
    val knownCodes: Map<String, LanguageInfo> get() = LanguageRepository.languages

    /** A base code ("zh", "pt") to the table id that starts with it ("zh-CN", "pt-BR"); the first id wins. */
    val baseCodes: Map<String, String> by lazy {
        val map = LinkedHashMap<String, String>()
        for (id in LanguageRepository.languages.keys) map.putIfAbsent(id.split("-")[0], id)
        map
    }
}
