package app.crypto

import java.security.MessageDigest

object Md5Hasher {
    /** The MD5 of the UTF-8 bytes of [text] as 32 lower-case hex digits. */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
