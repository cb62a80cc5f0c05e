/*
 * Gson model for one definition: its text, an optional example, and synonym and antonym lists,
 * each mapped from the JSON key in SerializedName.
 */
package app.language

import com.google.gson.annotations.SerializedName

/**
 * Definition within a meaning.
 */
class DictionaryDefinition {
    @SerializedName("definition")
    private var definition: String? = null

    @SerializedName("example")
    private var example: String? = null

    @SerializedName("synonyms")
    private var synonyms: ArrayList<String>? = null

    @SerializedName("antonyms")
    private var antonyms: ArrayList<String>? = null
}
