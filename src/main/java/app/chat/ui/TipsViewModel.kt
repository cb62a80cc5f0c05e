package app.chat.ui

/** The tip functions' name for the chat bot's view model. */
typealias TipsViewModel = ChatTransViewModel

/** What ChatBotConfirmDialog's confirm button runs before it closes. */
typealias ConfirmCallback = () -> Any?
