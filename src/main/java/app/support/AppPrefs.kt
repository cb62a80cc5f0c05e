package app.support

import android.content.SharedPreferences

/**
 * The plain SharedPreferences file "app_prefs": the app language and the fallback of KvStore when
 * MMKV cannot start. Opened in attachBaseContext of the Application and of ForegroundService,
 * before the locale is applied (LanguageManager reads the language from it).
 */
object AppPrefs {
    const val NAME = "app_prefs"

    lateinit var prefs: SharedPreferences

    /** True when no context came to attachBaseContext, so [prefs] is not open: skip reads and writes. */
    @JvmField
    var unavailable = false
}
