/*
 * Generic result string; it starts empty, but a JSON null replaces it with null.
 */
package app.api

import com.google.gson.annotations.SerializedName

class ResultResponse() {
    @SerializedName("result")
    var result: String? = ""
}
