/*
 * Gson type token capturing List<Int> for generic deserialization.
 */
package app.floating

import com.google.gson.reflect.TypeToken

class IntegerListTypeToken : TypeToken<List<Int>>()
