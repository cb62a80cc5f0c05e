/*
 * Gson type token capturing List<HomeSaying> for generic deserialization.
 */
package app.floating

import app.api.HomeSaying
import com.google.gson.reflect.TypeToken

class ItemListTypeToken : TypeToken<List<HomeSaying>>()
