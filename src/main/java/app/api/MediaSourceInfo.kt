/*
 * Reply of fetchMediaSource; isDt is an Int, not a Boolean, and defaults to 0.
 */
package app.api

import com.google.gson.annotations.SerializedName

class MediaSourceInfo() {

    @SerializedName("is_dt")
    var isDt: Int = 0

}
