package constants

import app.config.AiConstants

object AppConstants {
    /** The Home tab's AI switcher stores its pick under the text translation's key. */
    const val AI_TYPE_KEY = AiConstants.defaultModel

    /** When true, the Home tab shows the paste button instead of the suggestion chips. */
    const val KEY_HIDE_SUGGESTIONS = "KEY_HIDE_SUGGESTIONS"
}
