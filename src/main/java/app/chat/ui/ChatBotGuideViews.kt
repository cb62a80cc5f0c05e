package app.chat.ui

import android.view.View
import android.widget.TextView
import databinding.ChatBotGuideBinding

/** The guide's "next" button (the confirm button of the layout). */
val ChatBotGuideBinding.btnNext: TextView get() = btnConfirm

/** What step 2 reveals: the language button. */
val ChatBotGuideBinding.stepTwoGroup: View get() = btnLang
