/*
 * Gson type token for decoding a JSON array of string arrays.
 */
package app.translate

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class NestedStringListType : TypeToken<ArrayList<ArrayList<String>>>()
