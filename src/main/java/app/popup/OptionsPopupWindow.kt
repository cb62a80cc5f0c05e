package app.popup

import android.content.Context

/** The weather screen's unit menu. */
class OptionsPopupWindow(context: Context) : BasePopupWindow(context)
