package push

import app.push.FcmTokenHandler
import com.google.firebase.messaging.FirebaseMessaging

object PushHelper {
    /** Fetches the push token and uploads it to the server. */
    @JvmStatic
    fun init() {
        runCatching {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                if (!token.isNullOrEmpty()) FcmTokenHandler.handleToken(token)
            }
        }.onFailure { it.printStackTrace() }
    }
}
