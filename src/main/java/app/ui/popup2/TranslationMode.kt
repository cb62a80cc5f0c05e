package app.ui.popup2

/**
 * Where a text translation was started from (the KEY_FROM extra, by name); kind is the value its
 * start event reports, also read as route.
 */
enum class TranslationMode(val kind: String) {
    WIDGET("widget"),
    ST("st"),
    PUSH("push"),
    TOUCH("touch"),
    STAY("stay"),
    HOME("home"),
    PASTE("paste"),
    VOICE("voice"),
    HINT("hint"),
    HISTORY("history"),
    HIS("his"),
    FAV("fav");

    val route: String get() = kind
}
