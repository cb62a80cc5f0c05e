/*
 * One collected translation as listed by the server; only fromText and toText may be null, and
 * data-class equality and copy cover all seven fields.
 */
package app.api

import com.google.gson.annotations.SerializedName

data class CollectedTranslation(
    @SerializedName("uuid") val uuid: String,

    @SerializedName("delete_flag") val deleteFlag: Int,

    @SerializedName("from_lang") val fromLang: String,

    @SerializedName("to_lang") val toLang: String,

    @SerializedName("from_text") val fromText: String?,

    @SerializedName("to_text") val toText: String?,

    @SerializedName("collect_time") val collectTime: Long
)
