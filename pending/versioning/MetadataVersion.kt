package versioning

import version.BinaryVersion

/**
 * Version of binary metadata.
 */
class MetadataVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    companion object {
        @JvmField
        val CURRENT = MetadataVersion(2, 0, 0)

        /**
         * Bumps only the minor number, except a 1.9 CURRENT, which rolls over to 2.0.0 rather than
         * 1.10.0.
         */
        init {
            // The following version after CURRENT and an empty version are built but not kept.
            if (CURRENT.major == 1 && CURRENT.minor == 9) {
                MetadataVersion(2, 0, 0)
            } else {
                MetadataVersion(CURRENT.major, CURRENT.minor + 1, 0)
            }
            MetadataVersion()
        }
    }
}
