package app.ads

/**
 * When an ad slot row last requested an ad: row position to elapsedRealtime, kept sorted by
 * position (a small sparse map), so a rebind within the refresh window asks for no new ad.
 */
class ImpressionTracker(initialCapacity: Int) {
    var positions = IntArray(initialCapacity)
        private set
    var timestamps = LongArray(initialCapacity)
        private set
    var count = 0
        private set

    /** The same arrays under the names the detail list uses. */
    val keys: IntArray
        get() = positions
    val values: LongArray
        get() = timestamps
    val size: Int
        get() = count

    /** Stores [time] for [position], replacing an earlier one. */
    fun record(position: Int, time: Long) {
        val index = java.util.Arrays.binarySearch(positions, 0, count, position)
        if (index >= 0) {
            timestamps[index] = time
            return
        }
        val insertAt = -(index + 1)
        if (count == positions.size) {
            val capacity = maxOf(4, count * 2)
            positions = positions.copyOf(capacity)
            timestamps = timestamps.copyOf(capacity)
        }
        System.arraycopy(positions, insertAt, positions, insertAt + 1, count - insertAt)
        System.arraycopy(timestamps, insertAt, timestamps, insertAt + 1, count - insertAt)
        positions[insertAt] = position
        timestamps[insertAt] = time
        count++
    }

    fun put(position: Int, time: Long) = record(position, time)

    /** The time stored for [position], or null. */
    operator fun get(position: Int): Long? {
        val index = java.util.Arrays.binarySearch(positions, 0, count, position)
        return if (index >= 0) timestamps[index] else null
    }
}
