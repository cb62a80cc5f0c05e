package app.language

import java.util.ArrayList

/**
 * Fixes the type argument of a7.a_2 to ArrayList<DictionaryEntry>.
 */
class DictionaryEntryListAdapter : a7.a_2<ArrayList<DictionaryEntry>>()
