/*
 * Gson type token for decoding a JSON array of strings into an ArrayList.
 */
package app.translate

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class StringListType : TypeToken<ArrayList<String>>()
