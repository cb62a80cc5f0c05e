/*
 * Request for an upload token with a new_token flag, a type code, a file key and a file name.
 */
package app.api

import com.google.gson.annotations.SerializedName

class UploadToken(
    @SerializedName("new_token") private var newToken: Int = 0,
    @SerializedName("file_key") private var fileKey: String = "",
    @SerializedName("file_name") private var fileName: String = "",
) {
    /**
     * Not in the primary constructor, so it stays 0 unless the four-argument constructor sets it.
     */
    @SerializedName("type")
    private var type = 0

    /** The argument order the feedback upload uses: UploadToken(1, 8, key, name). */
    constructor(newToken: Int, type: Int, fileKey: String, fileName: String) : this(newToken, fileKey, fileName) {
        this.type = type
    }
}
