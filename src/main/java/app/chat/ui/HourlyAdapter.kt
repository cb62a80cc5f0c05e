package app.chat.ui

import com.easy.all.language.translate.R

/** The chat bot's local tips (English, translated before they are shown). */
object HourlyAdapter {
    val tipResIds: List<Int> = listOf(
        R.string.chat_bot_tip_1,
        R.string.chat_bot_tip_2,
        R.string.chat_bot_tip_3,
        R.string.chat_bot_tip_4,
        R.string.chat_bot_tip_5
    )
}
