/*
 * Gson type token capturing a single HomeSaying for deserialization.
 */
package app.floating

import app.api.HomeSaying
import com.google.gson.reflect.TypeToken

class ItemTypeToken : TypeToken<HomeSaying>()
