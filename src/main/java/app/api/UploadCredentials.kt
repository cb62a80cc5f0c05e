/*
 * Upload grant from the server. It holds the bucket, host, token, file path, expiry, server time
 * and an exist code. Only host, token, filePath and exist can be read from outside. The path and
 * status properties return filePath and exist under second names.
 */
package app.api

import com.google.gson.annotations.SerializedName

class UploadCredentials {
    @SerializedName("bucket")
    private var bucket: String? = ""

    @SerializedName("exist")
    var exist = 0
        private set

    @SerializedName("server_time")
    private var serverTime = 0

    @SerializedName("file_path")
    var filePath: String? = ""
        private set

    @SerializedName("expire")
    private var expire: Long = 0

    @SerializedName("host")
    var host: String? = ""
        private set

    @SerializedName("token")
    var token: String? = ""
        private set

    /** The names the feedback upload reads: path is filePath, status is exist. */
    val path: String?
        get() = filePath

    val status: Int
        get() = exist
}
