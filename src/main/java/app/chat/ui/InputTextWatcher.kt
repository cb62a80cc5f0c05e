package app.chat.ui

import android.text.Editable
import android.text.TextWatcher
import com.easy.all.language.translate.ui.chat.ChatBotActivity

/** The chat bot's question field (kind 1): the send button is marked selected while there is text. */
class InputTextWatcher(
    val activity: ChatBotActivity,
    val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.binding.ivInputSend.isSelected = !s.isNullOrEmpty()
    }
}
