/*
 * Wraps a string, and toString returns that string unchanged.
 */
package app.values

data class TextValue(val text: String) {
    override fun toString(): String = text
}
