/*
 * Reply of the three pushTo calls, wrapping one optional PushMessage.
 */
package app.api

import com.google.gson.annotations.SerializedName

class PushResponse() {

    @SerializedName("content")
    var content: PushMessage? = null
}
