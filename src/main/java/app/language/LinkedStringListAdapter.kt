package app.language

import com.google.gson.reflect.TypeToken
import java.util.LinkedList

/**
 * Fixes the type argument of TypeToken to LinkedList<String>.
 */
class LinkedStringListAdapter : TypeToken<LinkedList<String>>()
