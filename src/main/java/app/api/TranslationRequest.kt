/*
 * Translation request body holding the text, the source and target languages, and a type code.
 */
package app.api

import com.google.gson.annotations.SerializedName

/**
 * The primary constructor takes the text first and the type last, the reverse of the secondary
 * constructor's order.
 */
class TranslationRequest(askContent: String, from: String, to: String, type: Int) {
    @SerializedName("req_content")
    private var requestContent: String

    @SerializedName("source")
    private var source: String

    @SerializedName("target")
    private var target: String

    @SerializedName("type")
    private var type = 0

    /**
     * Copies the parameters into the serialized fields, so askContent goes out as req_content,
     * from as source and to as target.
     */
    init {
        requestContent = askContent
        source = from
        target = to
        this.type = type
    }

    /** The parameter names the server translators pass by name. */
    constructor(type: Int, text: String, sourceLanguage: String, targetLanguage: String) :
        this(text, sourceLanguage, targetLanguage, type)
}
