package app.language

import com.google.gson.annotations.SerializedName

/**
 * One pronunciation of a dictionary entry.
 */
class DictionaryPhonetic {
    @SerializedName("text")
    private var text: String? = null

    @SerializedName("audio")
    private var audio: String? = null
}
