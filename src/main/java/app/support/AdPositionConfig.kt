/*
 * Holds an ad configuration's id and its integer settings by name.
 */
package app.support

data class AdPositionConfig(
    var id: String? = null,
    var settings: HashMap<String, Int>? = null
)
