/*
 * Shows the about screen: a version label, a badge driven by a stored number, and tap handlers for
 * back, two text entries, the root view and an update entry. createBinding inflates the layout
 * itself and checks every required child before it builds the binding. A layout missing any of
 * them fails at creation, with the missing view's resource name in the message. onInit wires the
 * taps and observes UpdateHelper.sessionState, and onActivityResult passes one request code on to
 * UpdateHelper.
 */
package com.easy.all.language.translate.ui.main

import androidx.viewbinding.ViewBindings
import app.home.handlers.AboutClickListener
import app.camera.MiscClickAction
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog2.BindingActivity
import app.view.bindClick
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.base.widget.FlowLayout
import app.binding.ActivityAboutBinding
import app.click.ClickActionListener
import app.floating.DelegatingObserver
import app.support.KvStore
import app.dialog.UpdateHelper
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView

class AboutActivity : BindingActivity<ActivityAboutBinding>() {

    private var state = 0

    /** The screen's binding under the name its click handler reads it by. */
    fun contentBinding(): ActivityAboutBinding = binding

    override fun createBinding(): ActivityAboutBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_about, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.flowTabLayout
        // Lookups run in a fixed order and stop at the first null. Because missingId is set before
        // each lookup, it always names the view that failed. For example, if ivTips is absent,
        // flowTabLayout and ivBack pass, missingId is R.id.ivTips, and the thrown message names
        // that id.
        val flowTabLayout = ViewBindings.findChildViewById<FlowLayout>(rootView, R.id.flowTabLayout)
        if (flowTabLayout != null) {
            missingId = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ivBack)
            if (ivBack != null) {
                missingId = R.id.ivTips
                val ivTips = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ivTips)
                if (ivTips != null) {
                    missingId = R.id.tvAlways
                    val tvAlways = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvAlways)
                    if (tvAlways != null) {
                        missingId = R.id.tvFirst
                        val tvFirst = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvFirst)
                        if (tvFirst != null) {
                            missingId = R.id.tvFree
                            val tvFree = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvFree)
                            if (tvFree != null) {
                                missingId = R.id.tvNormal
                                val tvNormal = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvNormal)
                                if (tvNormal != null) {
                                    missingId = R.id.tvThree
                                    val tvThree = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvThree)
                                    if (tvThree != null) {
                                        missingId = R.id.tvTwo
                                        val tvTwo = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvTwo)
                                        if (tvTwo != null) {
                                            missingId = R.id.tvUpdate
                                            val tvUpdate = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvUpdate)
                                            if (tvUpdate != null) {
                                                missingId = R.id.version
                                                val version = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.version)
                                                if (version != null) {
                                                    missingId = R.id.vsPremium
                                                    val vsPremium = ViewBindings.findChildViewById<ViewStub>(rootView, R.id.vsPremium)
                                                    if (vsPremium != null) {
                                                        // Six checked views (flowTabLayout, ivTips,
                                                        // tvAlways, tvNormal, tvTwo, vsPremium) must exist
                                                        // but are not passed on. The root must also be a
                                                        // ConstraintLayout, or the cast throws.
                                                        return ActivityAboutBinding(
                                                            rootView as ConstraintLayout,
                                                            ivBack,
                                                            tvFirst,
                                                            tvFree,
                                                            tvThree,
                                                            tvUpdate,
                                                            version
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
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // package:type/entry form for the message.
        val rId = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $rId")
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The label text is a literal fixed in code, not read from the package info.
        binding.version.text = "v1.6.9"

        // The same listener class is built with a different number for each tappable view and for
        // the sessionState observer below.
        bindClick(AboutClickListener(this, 0), binding.ivBack)

        bindClick(AboutClickListener(this, 1), binding.tvFirst)

        bindClick(AboutClickListener(this, 2), binding.tvThree)
        binding.root.setOnClickListener(ClickActionListener(this, 14))

        UpdateHelper.sessionState.observe(this, DelegatingObserver(AboutClickListener(this, 3)))

        // Unlike the other handlers, tvUpdate's action is built only from a number, with no
        // reference to this activity.
        bindClick(MiscClickAction(8), binding.tvUpdate)

        // Show the tvFree badge only when the stored value is above the threshold
        if (KvStore.getLong("nowijearoawiejro", 0L) > 10106009L) {
            binding.tvFree.visibility = View.VISIBLE
        } else {
            // A missing key reads as 0L, so without a stored value the badge is always gone.
            binding.tvFree.visibility = View.GONE
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is forwarded, together with the result code; the data intent is
        // not passed to UpdateHelper.
        if (requestCode == 7294) {
            UpdateHelper.onActivityResult(this, requestCode, resultCode)
        }
    }
}
