/*
 * Request body carrying one sh_type integer, which is 0 by default.
 */
package app.api

import com.google.gson.annotations.SerializedName

class ShareRequest(@SerializedName("sh_type") private var shType: Int = 0)
