package app.tooltip

import android.content.Context
import app.popup.BasePopupWindow

/** The weather screen's explanation popup for a value (dew point, humidity, pressure, ...). */
class TooltipPopupWindow(context: Context) : BasePopupWindow(context)
