package app.chat.ui

/** Where the conversation translation was opened from (its name goes in the "from_type" extra). */
enum class ChatEntrySource {
    WIDGET, ST, PUSH, TOUCH, STAY, HOME;

    /** The argument of the screen's entry event. */
    val eventArg: String get() = name.lowercase()
    val eventValue: String get() = eventArg
}
