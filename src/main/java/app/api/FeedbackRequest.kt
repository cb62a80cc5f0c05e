/*
 * Feedback body with text content, an email and an optional array of image strings. Gson leaves
 * the array out when it is null.
 */
package app.api

import com.google.gson.annotations.SerializedName

class FeedbackRequest(
    @SerializedName("content") private var content: String = "",
    @SerializedName("email") private var email: String = "",
    @SerializedName("images") private var images: Array<String>? = null,
)
