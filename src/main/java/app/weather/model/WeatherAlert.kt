/*
 * Holds an alert's detail key, headline and text hash parsed by Gson, and exposes only the
 * headline, which may be null.
 */
package app.weather.model

import com.google.gson.annotations.SerializedName

class WeatherAlert {
    @SerializedName("detail_key")
    private var detailKey: String? = ""

    @SerializedName("headline_text")
    private var headlineText: String? = ""

    @SerializedName("text_md5")
    private var textMd5: String? = ""

    fun getHeadlineText(): String? {
        return this.headlineText
    }
}
