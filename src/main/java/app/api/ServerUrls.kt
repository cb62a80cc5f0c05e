package app.api

/**
 * The base URL of each server the app talks to, each read from one setting: a system property, else the default.
 * The README's start command and the tests set all three to the local stand-in server (stubs/localserver), so no
 * run or test reaches the internet.
 */
object ServerUrls {
    const val API_PROPERTY = "app.server.api"
    const val TRANSLATE_PROPERTY = "app.server.translate"
    const val SHELL_PROPERTY = "app.server.shell"

    /** The app's own API (ApiService). Its host is not named in the code, so the default is a placeholder. */
    @JvmStatic
    val api: String
        get() = withSlash(System.getProperty(API_PROPERTY, "https://api.app-site.example/"))

    /** The ad shell server (AdInitApi, ShellInitService). Its host is not named in the code either. */
    @JvmStatic
    val shell: String
        get() = withSlash(System.getProperty(SHELL_PROPERTY, "https://shell.app-site.example/"))

    /**
     * When the setting is given, every entry of the web engine's host list (LanguageSettings.translateHosts) becomes
     * that host; the number of entries stays the same. Without it the hosts named in the code stay.
     */
    @JvmStatic
    fun applyTranslateHost(hosts: MutableList<String>) {
        val host = System.getProperty(TRANSLATE_PROPERTY) ?: return
        for (i in hosts.indices) {
            hosts[i] = host.trimEnd('/')
        }
    }

    private fun withSlash(url: String): String = if (url.endsWith("/")) url else "$url/"
}
