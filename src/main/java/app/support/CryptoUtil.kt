package app.support

/**
 * The decoder the first commit calls for its encrypted strings (the Wordle word list, the stored
 * remote ad config). Neither its algorithm nor its key is in the first commit, and by the
 * project's rule no decoder is written in its place: [decrypt] decodes nothing and returns null,
 * which its callers treat as "no data".
 */
object CryptoUtil {
    @JvmStatic
    fun decrypt(data: String?): String? = null
}
