/*
 * Gson TypeToken subclass that fixes its type argument to LinkedList<String>.
 */
package app.language

import com.google.gson.reflect.TypeToken
import java.util.LinkedList

class LinkedStringListAdapterAlt : TypeToken<LinkedList<String>>()
