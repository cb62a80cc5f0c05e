/*
 * Shows six text views, each wired to a MiscClickAction built with its own code from 16 to 21.
 * inflateBinding checks all six views and returns a binding rooted at a ScrollView. onInit lets
 * the screen follow the device sensor's orientation, then attaches the click actions.
 */
package com.easy.all.language.translate.ui.setting

import androidx.viewbinding.ViewBindings
import app.camera.MiscClickAction
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import app.dialog2.BindingActivity
import databinding.ActivityNotiTestBinding
import androidx.viewbinding.ViewBinding
import app.view.ViewBinder

/**
 * The type parameter is the plain ViewBinding, so every use below casts binding to
 * ActivityNotiTestBinding.
 */
class NotiTestActivity : BindingActivity<ViewBinding>() {

    // Inflates the layout and binds its required child views.
    override fun inflateBinding(): ViewBinding {
        // id follows the current lookup, so the exception names the first text view that is
        // missing.
        val view = layoutInflater.inflate(2131558456, null, false)
        var id = 2131363591
        val view1 = ViewBindings.findChildViewById(view, 2131363591) as TextView?
        if (view1 != null) {
            id = 2131363592
            val view2 = ViewBindings.findChildViewById(view, 2131363592) as TextView?
            if (view2 != null) {
                id = 2131363593
                val view3 = ViewBindings.findChildViewById(view, 2131363593) as TextView?
                if (view3 != null) {
                    id = 2131363594
                    val view4 = ViewBindings.findChildViewById(view, 2131363594) as TextView?
                    if (view4 != null) {
                        id = 2131363595
                        val view5 = ViewBindings.findChildViewById(view, 2131363595) as TextView?
                        if (view5 != null) {
                            id = 2131363596
                            val view6 = ViewBindings.findChildViewById(view, 2131363596) as TextView?
                            if (view6 != null) {
                                // The root must be a ScrollView, otherwise this cast throws
                                // ClassCastException.
                                return ActivityNotiTestBinding(view as ScrollView, view1, view2, view3, view4, view5, view6)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * onReady does no work on this screen.
     */
    override fun onReady() {}

    override fun onInit(savedInstanceState: Bundle?) {
        // SCREEN_ORIENTATION_SENSOR lets the sensor choose among the orientations the device
        // allows.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        // The six codes run in order from 16 to 21, one per text view, matching the order of noti1
        // to noti6.
        ViewBinder.setClick(MiscClickAction(16), (binding as ActivityNotiTestBinding).noti1)
        ViewBinder.setClick(MiscClickAction(17), (binding as ActivityNotiTestBinding).noti2)
        ViewBinder.setClick(MiscClickAction(18), (binding as ActivityNotiTestBinding).noti3)
        ViewBinder.setClick(MiscClickAction(19), (binding as ActivityNotiTestBinding).noti4)
        ViewBinder.setClick(MiscClickAction(20), (binding as ActivityNotiTestBinding).noti5)
        ViewBinder.setClick(MiscClickAction(21), (binding as ActivityNotiTestBinding).noti6)
    }
}
