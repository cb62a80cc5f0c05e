package app.ids

import android.content.Context
import java.util.UUID

/** Checks and makes the install ids that DeviceIds stores. */
object Md5Hasher {

    /**
     * An advertising id ([isAdId]) counts when it is non-blank and not all zeros (tracking
     * limited); an app dud must be 32 hex chars, not all zeros.
     */
    @JvmStatic
    fun isValidId(id: String?, isAdId: Boolean): Boolean {
        if (id.isNullOrBlank()) return false
        val digits = id.replace("-", "")
        if (digits.all { it == '0' }) return false
        return isAdId || (digits.length == 32 && id.length == 32 && digits.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' })
    }

    /** A new random id of 32 hex chars, used when no advertising id can be had. */
    @JvmStatic
    fun getFallbackId(context: Context?): String? = UUID.randomUUID().toString().replace("-", "")
}
