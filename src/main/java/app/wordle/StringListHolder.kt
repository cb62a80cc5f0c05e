/*
 * Subclass of Gson's TypeToken that keeps the List<String> type for deserialization.
 */
package app.wordle

import com.google.gson.reflect.TypeToken as TypeHolder

class StringListHolder : TypeHolder<List<String>>()
