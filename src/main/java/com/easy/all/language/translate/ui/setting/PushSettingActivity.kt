/*
 * Lets the user turn six push notification categories on or off, each stored as a boolean in
 * KvStore under its own key. onInit shows each switch from its stored value, falling back to
 * whether push notifications are currently enabled, and stores those defaults on the first visit.
 * Row clicks reach PushSettingClickHandler with indexes 0 to 5, and the back view uses 6.
 * toggleSetting flips a switch and its stored value, asking through a RatingDialog first when
 * turning on while notifications are off. onPause launches FlagSyncJob on the IO dispatcher in an
 * app-wide scope.
 */
package com.easy.all.language.translate.ui.setting

import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog2.BindingActivity
import common.SharedActions
import databinding.ActivityPushSettingBinding
import app.dialog3.RatingDialog
import androidx.viewbinding.ViewBinding
import push.PushSwitchCallback
import app.settings.PushSettingClickHandler
import app.ads2.StatusBarUtils
import app.support.AppScope
import app.support.KvStore
import app.sync.FlagSyncJob
import app.sync.SyncManager
import app.view.ViewBinder
import app.util3.AppHelper

class PushSettingActivity : BindingActivity<ActivityPushSettingBinding>() {

    // Inflates the layout and binds its required child views.
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558451, null, false)
        // id records the view under check, so the exception below names the first missing one.
        var id = 2131362555
        if (ViewBindings.findChildViewById(view, 2131362555) as ConstraintLayout? != null) {
            id = 2131362750
            val layout = ViewBindings.findChildViewById(view, 2131362750) as FrameLayout?
            if (layout != null) {
                id = 2131363073
                val view1 = ViewBindings.findChildViewById(view, 2131363073) as AppCompatImageView?
                if (view1 != null) {
                    id = 2131363240
                    val layout1 = ViewBindings.findChildViewById(view, 2131363240) as LinearLayout?
                    if (layout1 != null) {
                        id = 2131363252
                        val layout2 = ViewBindings.findChildViewById(view, 2131363252) as LinearLayout?
                        if (layout2 != null) {
                            id = 2131363259
                            val layout3 = ViewBindings.findChildViewById(view, 2131363259) as LinearLayout?
                            if (layout3 != null) {
                                id = 2131363269
                                val layout4 = ViewBindings.findChildViewById(view, 2131363269) as LinearLayout?
                                if (layout4 != null) {
                                    id = 2131363286
                                    val layout5 = ViewBindings.findChildViewById(view, 2131363286) as LinearLayout?
                                    if (layout5 != null) {
                                        id = 2131363290
                                        val layout6 = ViewBindings.findChildViewById(view, 2131363290) as LinearLayout?
                                        if (layout6 != null) {
                                            id = 2131363790
                                            val compat = ViewBindings.findChildViewById(view, 2131363790) as SwitchCompat?
                                            if (compat != null) {
                                                id = 2131363791
                                                val compat1 = ViewBindings.findChildViewById(view, 2131363791) as SwitchCompat?
                                                if (compat1 != null) {
                                                    id = 2131363792
                                                    val compat2 = ViewBindings.findChildViewById(view, 2131363792) as SwitchCompat?
                                                    if (compat2 != null) {
                                                        id = 2131363795
                                                        val compat3 = ViewBindings.findChildViewById(view, 2131363795) as SwitchCompat?
                                                        if (compat3 != null) {
                                                            id = 2131363796
                                                            val compat4 = ViewBindings.findChildViewById(view, 2131363796) as SwitchCompat?
                                                            if (compat4 != null) {
                                                                id = 2131363798
                                                                val compat5 = ViewBindings.findChildViewById(view, 2131363798) as SwitchCompat?
                                                                if (compat5 != null) {
                                                                    id = 2131364161
                                                                    if (ViewBindings.findChildViewById(view, 2131364161) as AppCompatTextView? != null) {
                                                                        id = 2131364213
                                                                        val view2 = ViewBindings.findChildViewById(view, 2131364213) as View?
                                                                        if (view2 != null) {
                                                                            // The root must be a ConstraintLayout. The outer
                                                                            // container and the title text are checked but not
                                                                            // passed, and view2 is the last binding argument.
                                                                            return ActivityPushSettingBinding(
                                                                                view as ConstraintLayout, layout,
                                                                                view1, layout1, layout2, layout3,
                                                                                layout4, layout5, layout6, compat,
                                                                                compat1, compat2, compat3, compat4,
                                                                                compat5, view2
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun onInit(savedInstanceState: Bundle?) {
        // Sets the status bar to a color taken from resources before any switches are filled.
        StatusBarUtils.setStatusBarColor(this, getColor(2131099777))
        // Computed once here and used as both the read fallback and the first-visit value for all
        // six keys.
        val defVal = AppHelper.checkPushNotificationEnabled(false)

        (binding as ActivityPushSettingBinding).swNews.isChecked = KvStore.getBoolean("nklrethoigfa1", defVal)
        (binding as ActivityPushSettingBinding).swHistoryToday.isChecked = KvStore.getBoolean("nklrethoigfa2", defVal)
        (binding as ActivityPushSettingBinding).swDaily.isChecked = KvStore.getBoolean("nklrethoigfa3", defVal)
        (binding as ActivityPushSettingBinding).swReminder.isChecked = KvStore.getBoolean("nklrethoigfa4", defVal)
        (binding as ActivityPushSettingBinding).swWeather.isChecked = KvStore.getBoolean("nklrethoigfa5", defVal)
        (binding as ActivityPushSettingBinding).swWorder.isChecked = KvStore.getBoolean("awXujbbzYy", defVal)

        // Only the first key's presence decides. If it exists, none of the six are written even
        // when others are absent, and those switches simply show defVal.
        if (!KvStore.containsKey("nklrethoigfa1")) {
            // putValue takes the value first and the key second.
            KvStore.putValue(defVal, "nklrethoigfa1")
            KvStore.putValue(defVal, "nklrethoigfa2")
            KvStore.putValue(defVal, "nklrethoigfa3")
            KvStore.putValue(defVal, "nklrethoigfa4")
            KvStore.putValue(defVal, "nklrethoigfa5")
            KvStore.putValue(defVal, "awXujbbzYy")
        }

        // Handler indexes 0 to 5 follow the same row order as the six keys read above.
        ViewBinder.setClick(PushSettingClickHandler(this, 0), (binding as ActivityPushSettingBinding).llNews)
        ViewBinder.setClick(PushSettingClickHandler(this, 1), (binding as ActivityPushSettingBinding).llHistoryToday)
        ViewBinder.setClick(PushSettingClickHandler(this, 2), (binding as ActivityPushSettingBinding).llDaily)
        ViewBinder.setClick(PushSettingClickHandler(this, 3), (binding as ActivityPushSettingBinding).llReminder)
        ViewBinder.setClick(PushSettingClickHandler(this, 4), (binding as ActivityPushSettingBinding).llWeather)
        ViewBinder.setClick(PushSettingClickHandler(this, 5), (binding as ActivityPushSettingBinding).llWorder)
        ViewBinder.setClick(PushSettingClickHandler(this, 6), (binding as ActivityPushSettingBinding).ivBack)
    }

    /**
     * Acts on the switch's state before the click. Off with notifications disabled shows a dialog
     * and leaves the switch unchanged here. Off with notifications enabled turns it on and stores
     * true. On turns it off and stores false.
     */
    fun toggleSetting(key: String, switcher: SwitchCompat) {
        if (!switcher.isChecked) {
            if (!AppHelper.checkPushNotificationEnabled(false)) {
                // The dialog receives the key, this activity and the switch through
                // PushSwitchCallback for a submit, and SharedActions(23) for a dismiss. It is
                // shown with this activity's supportFragmentManager.
                RatingDialog().run {
                    onSubmitted = PushSwitchCallback(key, this@PushSettingActivity, switcher)
                    onDismissed = SharedActions(23)
                    showDialog(supportFragmentManager)
                }
            } else {
                switcher.isChecked = true
                // This extra flag is written only on the enabling path, not when a switch is
                // turned off.
                KvStore.putValue(true, "fbsjsepitj")
                KvStore.putValue(true, key)
            }
        } else {
            // Turning a category off never checks notification state and takes effect at once.
            switcher.isChecked = false
            KvStore.putValue(false, key)
        }
    }

    override fun onPause() {
        // super.onPause() runs before the sync is started.
        super.onPause()
        SyncManager
        // AppScope.scope is not tied to this activity, so the IO job keeps running after the
        // screen pauses or finishes.
        AppScope.scope.launch(Dispatchers.IO, block = FlagSyncJob(2, null))
    }
}
