package app.support

/**
 * Fixes the generic argument of a7.a_2 to Any and adds no members.
 */
class AnyValueAdapter : a7.a_2<Any>()
