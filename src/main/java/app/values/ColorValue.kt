/*
 * Wraps an Int that prints as "#" followed by eight uppercase hex digits.
 */
package app.values

data class ColorValue(val value: Int) {
    override fun toString(): String = toHexColor(value)
    companion object {
        fun toHexColor(value: Int): String {
            val hex = Integer.toHexString(value)
            // For example, 0xFF00 prints as "#0000FF00".
            val paddedHex = hex.padStart(8, '0').uppercase()
            return "#$paddedHex"
        }
    }
}
