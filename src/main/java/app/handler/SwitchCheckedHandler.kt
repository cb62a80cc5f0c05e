package app.handler

import android.widget.CompoundButton
import app.support.KvStore

/**
 * A switch's change, by kind. Kind 3 (the conversation settings' switch): the new state is stored
 * under "LGJOFSkbJe", which makes the conversation and the chat bot speak each new translation
 * or reply.
 */
class SwitchCheckedHandler(private val owner: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        KvStore.putValue(isChecked, "LGJOFSkbJe")
    }
}
