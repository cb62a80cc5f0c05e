package app.translate.util

import android.content.Context
import android.content.Intent
import com.easy.all.language.translate.ui.chat.ChatBotActivity

/**
 * Utilities for byte string processing and chat bot activity launch.
 */
class ByteStringUtils(@JvmField val kind: Int) {

    companion object {
        @JvmStatic
        fun startChatBot(context: Context, mask: Int, mainTab: Boolean) {
            // Bit 4 of mask selects the default value for mainTab.
            val allowed = if ((mask and 4) != 0) false else mainTab
            val flags = ChatBotActivity.DEFAULT_MODE
            val x = Intent(context, ChatBotActivity::class.java)
            // from_type is always sent as null.
            x.putExtra("from_type", null as String?)
            x.putExtra("KEY_MAIN_TAB", allowed)
            context.startActivity(x)
        }
    }
}
