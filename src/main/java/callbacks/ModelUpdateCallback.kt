package callbacks

import app.ui.popup.PopupItem

/**
 * Told when the AI switcher of a screen picks another model. Kind 9 (Home tab) needs nothing more:
 * the switcher has already stored the choice under its key.
 */
class ModelUpdateCallback(private val kind: Int) : (PopupItem) -> Unit {
    override fun invoke(model: PopupItem) {}
}
