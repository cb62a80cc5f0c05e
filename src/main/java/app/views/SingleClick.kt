package app.views

import android.view.View
import app.view.ViewBinder

/** ViewBinder.setOnClick (repeated taps within 500 ms dropped) under the name the dialogs use. */
fun setSingleClickListener(listener: (View) -> Any?, view: View) = ViewBinder.setOnClick(listener, view)
