package app.floating

/**
 * Subclassing with a concrete argument records List<Int> in the class's generic superclass
 * signature, where reflection can read it.
 */
class IntegerListToken : a7.a_2<List<Int>>()
