package translation

/** What the text translation screen does once a full-screen ad closes: nothing, a new translation, a clear. */
enum class TranslateState {
    NULL,
    NEW,
    DELETE
}
