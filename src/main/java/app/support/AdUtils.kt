package app.support

import android.content.Context
import app.language.LanguageModels

object AdUtils {
    /**
     * Whether translating may go on once the offline dialog closes: the network is up, or offline
     * translation is switched on (the two ways that dialog's retry lets the user through).
     */
    fun hasPermission(context: Context): Boolean =
        PromoController.isOnline(context) || LanguageModels.userFeatureEnabled.value == true
}
