/*
 * Shows a selectable list of languages. inflateBinding verifies the required views. onInit logs an
 * event, wires the back view, gives the RecyclerView a vertical LinearLayoutManager and a
 * LanguageAdapter, and observes the view model's languages. onReady loads the list in the view
 * model's coroutine scope on the IO dispatcher, and the observer hands each emitted value to
 * LanguageListHandler with index 1.
 */
package com.easy.all.language.translate.ui.setting

import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.analytics.EventReporter
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.BindingActivity
import app.binding.ActivityLanguageBinding
import androidx.viewbinding.ViewBinding
import app.floating.DelegatingObserver
import app.settings.LanguageAdapter
import app.settings.LanguageListHandler
import app.settings.LanguageListLoadJob
import settings.LanguageSettingViewModel
import app.view.ViewBinder

class LanguageSettingActivity : BindingActivity<ActivityLanguageBinding>() {

    /**
     * viewModels() creates the view model lazily on first access and scopes it to this activity,
     * so it survives configuration changes.
     */
    val viewModel: LanguageSettingViewModel by viewModels()

    /** The view model under the name the list callbacks call. */
    @JvmName("requireViewModel")
    fun getViewModel(): LanguageSettingViewModel = viewModel

    // Inflates the layout and binds its required child views.
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558443, null, false)
        // id tracks the view being checked, so the failure message names the first missing one.
        var id = 2131362555
        if (ViewBindings.findChildViewById(view, 2131362555) as ConstraintLayout? != null) {
            id = 2131362750
            val layout = ViewBindings.findChildViewById(view, 2131362750) as FrameLayout?
            if (layout != null) {
                id = 2131363073
                val view1 = ViewBindings.findChildViewById(view, 2131363073) as AppCompatImageView?
                if (view1 != null) {
                    id = 2131363665
                    val view2 = ViewBindings.findChildViewById(view, 2131363665) as RecyclerView?
                    if (view2 != null) {
                        id = 2131364161
                        if (ViewBindings.findChildViewById(view, 2131364161) as TextView? != null) {
                            // The root must be a ConstraintLayout. The first container and the
                            // title text view are only checked for presence.
                            return ActivityLanguageBinding(view as ConstraintLayout, layout, view1, view2)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onReady() {
        val languageViewModel = viewModel
        // Because the load runs in viewModelScope, it is cancelled when the view model is cleared
        // and keeps running across configuration changes.
        languageViewModel.viewModelScope.launch(Dispatchers.IO) { LanguageListLoadJob(languageViewModel).load() }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Logged on every onInit, so a recreated activity logs the event again.
        EventReporter.logEvent2("DT_Switch_lang", null)

        ViewBinder.setClick(LanguageListHandler(this, 0), (binding as ActivityLanguageBinding).ivBack)

        (binding as ActivityLanguageBinding).rvLanguage.layoutManager = LinearLayoutManager(this)
        (binding as ActivityLanguageBinding).rvLanguage.adapter = LanguageAdapter(this)

        // A LiveData observer bound to this activity delivers values only while the activity is at
        // least started and is removed on destroy.
        viewModel.languages.observe(this, DelegatingObserver(LanguageListHandler(this, 1)))
    }
}
