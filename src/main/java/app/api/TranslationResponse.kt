/*
 * Translation result with the resp_content text and a success integer, which is 0 until Gson sets
 * it.
 */
package app.api

import com.google.gson.annotations.SerializedName

class TranslationResponse {
    @SerializedName("resp_content")
    var responseContent: String? = null
        private set

    @SerializedName("success")
    var success = 0
        private set
}
