package app.core

import android.content.Context
import app.util3.AppHelper

object AppContext {
    /** The app context (with the app's language), for strings outside an activity. */
    @JvmStatic
    fun get(): Context = AppHelper.getContextOrApp()
}
