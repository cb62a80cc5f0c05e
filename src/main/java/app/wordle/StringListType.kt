/*
 * Gson type token that keeps LinkedList<String>'s element type at runtime.
 */
package app.wordle

import com.google.gson.reflect.TypeToken
import java.util.LinkedList

class StringListType : TypeToken<LinkedList<String>>()
