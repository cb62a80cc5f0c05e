package app.api

import com.google.gson.annotations.SerializedName

/**
 * Body of appUser/notification/submit: the six push switches of the push settings screen. The code
 * gives no field names for this body, so they are named after the switches.
 */
class NotificationRequest(
    @SerializedName("news") private var news: Boolean = false,
    @SerializedName("history_today") private var historyToday: Boolean = false,
    @SerializedName("daily") private var daily: Boolean = false,
    @SerializedName("reminder") private var reminder: Boolean = false,
    @SerializedName("weather") private var weather: Boolean = false,
    @SerializedName("wordle") private var wordle: Boolean = false,
)
