package app.ads2

/**
 * The encoding the creative reports apply to their category and creative JSON (CompatUtils.logCreativeBundle).
 * It is not in the repository and is not reconstructed: encode throws, and the report that needs it is not
 * sent (the caller's runCatching swallows the failure).
 */
object StringEncoder {
    @JvmStatic
    fun encode(value: String?): String = throw UnsupportedOperationException("creative report encoding is not in the repository")
}
