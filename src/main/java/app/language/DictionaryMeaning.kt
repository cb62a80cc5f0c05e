/*
 * Gson model for one meaning: its part of speech and its list of DictionaryDefinition entries.
 */
package app.language

import com.google.gson.annotations.SerializedName

/**
 * A meaning with its definitions.
 */
class DictionaryMeaning {
    @SerializedName("partOfSpeech")
    private var partOfSpeech: String? = null

    @SerializedName("definitions")
    private var definitions: ArrayList<DictionaryDefinition>? = null
}
