/*
 * Holds a text with its divide and paraIndex lists; resultText starts empty and parts starts null.
 */
package app.language

class TextSplitResult(
    val text: String,
    val divide: ArrayList<Any?>,
    val paraIndex: ArrayList<Any?>
) {
    var resultText: String = ""
    var parts: List<Any?>? = null
}
