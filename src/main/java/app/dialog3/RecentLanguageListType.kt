/*
 * Gson type token so a JSON array decodes as a LinkedList of strings.
 */
package app.dialog3

import com.google.gson.reflect.TypeToken
import java.util.LinkedList

class RecentLanguageListType : TypeToken<LinkedList<String>>()
