package app.support

/**
 * Fixes the generic argument of a7.a_2 to Any and adds no members.
 */
class AnyResultAdapter : a7.a_2<Any>()
