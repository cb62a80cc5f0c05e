package app.support

import com.google.gson.reflect.TypeToken

/**
 * Fixes the generic argument of TypeToken to Any and adds no members.
 */
class AnyResultAdapter : TypeToken<Any>()
