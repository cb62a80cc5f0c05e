/*
 * Gives Gson the generic type LinkedList<String> for parsing the recent codes.
 */
package app.dialog3

import com.google.gson.reflect.TypeToken
import java.util.LinkedList

class StringListType : TypeToken<LinkedList<String>>()
