/*
 * Captures the generic type List<Int> so Gson can deserialize integer arrays.
 */
package app.floating

import com.google.gson.reflect.TypeToken

class IntegerListToken : TypeToken<List<Int>>()
