/*
 * Request body that wraps FileEntry items under content and is an empty list by default.
 */
package app.api

import com.google.gson.annotations.SerializedName

class FileListRequest(
    @SerializedName("content") private var content: List<FileEntry> = emptyList(),
)
