/*
 * Pairs a file_key with a path, one entry of a file list request.
 */
package app.api

import com.google.gson.annotations.SerializedName

class FileEntry(
    @SerializedName("file_key") private var fileKey: String = "",
    @SerializedName("path") private var path: String = "",
)
