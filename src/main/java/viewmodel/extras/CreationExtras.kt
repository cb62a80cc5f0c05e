package viewmodel.extras

/**
 * Container for extra data.
 *
 * The extra data is a key-value map; the keys are of type [Key] and the values may be any object.
 */
abstract class CreationExtras internal constructor() {
    /** Key-Value map that holds data. Keys are of type [Key] and values are of type [Any?]. */
    val extras = LinkedHashMap<Key, Any?>()

    /**
     * Equality and hash use only the entries, so two containers holding the same keys and values
     * are equal.
     */
    final override fun equals(other: Any?): Boolean {
        return other is CreationExtras && extras == other.extras
    }

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
