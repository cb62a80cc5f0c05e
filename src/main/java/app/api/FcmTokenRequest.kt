/*
 * Request body that sends one fcm_token string, which is empty by default.
 */
package app.api

import com.google.gson.annotations.SerializedName

class FcmTokenRequest(@SerializedName("fcm_token") private var fcmToken: String? = "")
