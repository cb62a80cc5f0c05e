package app.camera

/** Where the camera translation was opened from; [value] is the event argument. */
enum class FromTypeEnum {
    WIDGET, ST, PUSH, TOUCH, STAY, HOME, TXT;

    val value: String get() = name.lowercase()
}
