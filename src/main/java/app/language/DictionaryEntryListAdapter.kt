package app.language

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * Fixes the type argument of TypeToken to ArrayList<DictionaryEntry>.
 */
class DictionaryEntryListAdapter : TypeToken<ArrayList<DictionaryEntry>>()
