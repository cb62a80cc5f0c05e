/*
 * A popup row's type, label and icon resource; label and icon are set after construction.
 */
package app.ui.popup

class PopupItem(
    val type: Int
) {
    var label: String = ""
    var iconRes = 0
}
