package app.home.handlers

/** The four tabs of MainActivity's bottom bar. */
enum class TabType { HOME, PHRASE, SCREEN, SETTINGS }

typealias MainTab = TabType
