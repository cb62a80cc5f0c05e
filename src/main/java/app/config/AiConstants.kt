package app.config

/**
 * KvStore keys of the translation settings. Where two names are read and written for the same
 * setting, both are the same key.
 */
object AiConstants {
    /** Source and target language codes, and the recently used ones (JSON lists). */
    const val KEY_SOURCE_LANGUAGE = "KEY_SOURCE_LANGUAGE"
    const val SOURCE_LANGUAGE_KEY = KEY_SOURCE_LANGUAGE
    const val KEY_TARGET_LANGUAGE = "KEY_TARGET_LANGUAGE"
    const val TARGET_LANGUAGE_KEY = KEY_TARGET_LANGUAGE
    const val KEY_RECENT_SOURCE_LANGUAGES = "KEY_RECENT_SOURCE_LANGUAGES"
    const val RECENT_SOURCE_KEY = KEY_RECENT_SOURCE_LANGUAGES
    const val KEY_RECENT_TARGET_LANGUAGES = "KEY_RECENT_TARGET_LANGUAGES"
    const val RECENT_TARGET_KEY = KEY_RECENT_TARGET_LANGUAGES

    /** Set once a first translation was made. */
    const val KEY_TRANSLATE_USED = "KEY_TRANSLATE_USED"

    /**
     * The translation engine (AI type) picked in the text, conversation and camera screens'
     * switcher; the camera reads it as its engine.
     */
    const val defaultModel = "KEY_AI_TYPE_TRANSLATE"
    const val translateEngineKey = defaultModel

    /** The engine picked in the floating (screen) translation tab, read by its translations. */
    const val AI_TYPE_SEQUENCE = "KEY_AI_TYPE_SCREEN"
    const val KEY_TRANSLATE_MODE = AI_TYPE_SEQUENCE

    /** The engine picked in the text-selection popup. */
    const val PROMPTS = "KEY_AI_TYPE_POPUP"

    /** The switcher's key until setup() gives it its screen's key. */
    const val KEY_AI_TYPE = "KEY_AI_TYPE"

    /** Offline translation switched on by the user. */
    const val OFFLINE_ENABLED_KEY = "KEY_OFFLINE_ENABLED"
    const val offlineSwitchKey = OFFLINE_ENABLED_KEY
    const val USER_AI_ALLOWED = OFFLINE_ENABLED_KEY

    /** Offline models download over Wi-Fi only. */
    const val PREFER_UNMETERED_DOWNLOAD = "KEY_DOWNLOAD_WIFI_ONLY"

    /** The FCM token last sent to the server. */
    const val fcmTokenKey = "KEY_FCM_TOKEN"
}
