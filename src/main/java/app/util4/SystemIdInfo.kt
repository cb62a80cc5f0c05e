/*
 * Pairs a work spec id and generation with an integer system id.
 */
package app.util4

data class SystemIdInfo(
    @JvmField val workSpecId: String,
    @JvmField val generation: Int,
    @JvmField val systemId: Int,
)
