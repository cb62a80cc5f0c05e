package app.floating

/** The Screen tab of MainActivity: floating ball and screen translation. */
typealias ScreenHomeFragment = HomeFragment

typealias FloatingWindowFragment = HomeFragment
