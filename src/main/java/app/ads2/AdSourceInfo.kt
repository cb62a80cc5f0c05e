/*
 * Describes one ad source by priority, network name, source id, instance id and a mutable ecpm,
 * with equality and hashing over the four fixed values.
 */
package app.ads2

import app.ads2.HashUtil

class AdSourceInfo(
    val priority: Int,
    val networkName: String,
    val adSourceId: String,
    var ecpm: Double,
    val instanceId: String
) {

    /**
     * ecpm is left out, so two entries that differ only in ecpm are equal, and changing ecpm does
     * not affect equality.
     */
    override fun equals(o: Any?): Boolean {
        if (o == null)
            return false
        if (!(o is AdSourceInfo))
            return false

        val other = o
        if (networkName != other.networkName) return false
        if (adSourceId != other.adSourceId) return false
        if (priority != other.priority) return false
        if (instanceId != other.instanceId) return false
        return true
    }

    /**
     * Uses the same four fields as equals, again leaving out ecpm.
     */
    override fun hashCode(): Int {
        var hashCode: Int
        hashCode = networkName.hashCode()
        hashCode *= 31
        hashCode = HashUtil.combine(hashCode, 31, adSourceId)
        hashCode = HashUtil.combine(hashCode, 31, instanceId)
        return hashCode + priority
    }
}
