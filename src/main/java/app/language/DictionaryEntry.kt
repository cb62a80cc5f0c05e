package app.language

import com.google.gson.annotations.SerializedName

/**
 * Top-level dictionary response entry.
 */
class DictionaryEntry {
    @SerializedName("word")
    private var word: String? = null

    @SerializedName("phonetic")
    private var phonetic: String? = null

    /**
     * Each element of the "phonetics" array is read as a DictionaryPhonetic.
     */
    @SerializedName("phonetics")
    private var phonetics: ArrayList<DictionaryPhonetic>? = null

    @SerializedName("origin")
    private var origin: String? = null

    @SerializedName("meanings")
    private var meanings: ArrayList<DictionaryMeaning>? = null
}
