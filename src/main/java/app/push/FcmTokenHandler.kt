package app.push

import app.api.Api
import app.api.FcmTokenRequest
import app.billing.ResultCollector
import com.easy.all.language.translate.notify.service.FirebaseCMService
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** Uploads a new FCM token (POST /api-v1/verify/fcmToken). */
object FcmTokenHandler {

    /**
     * On a success code ResultCollector(3) clears "NEED_UP_FCM_TOKEN" and stores the token; a failed
     * upload leaves the flag set.
     */
    @JvmStatic
    fun handleToken(token: String) {
        FirebaseCMService.job = FirebaseCMService.serviceScope.launch {
            Api.service().verifyFcmToken(FcmTokenRequest(token))
                .catch { it.printStackTrace() }
                .collect(ResultCollector(token, 3))
        }
    }
}
