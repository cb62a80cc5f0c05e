/*
 * Builds a feedback form with a title field, a comment field, three image slots that each have a
 * remove control, an image counter and a submit view. inflateBinding checks every required child
 * view and stops with the missing view's resource name. onInit gathers the three slot views into
 * parallel lists indexed 0 to 2, then attaches click handlers and text watchers that carry this
 * activity and an index. selectedImageUris holds one optional URI per slot. updateImageCount and
 * updateSubmitButton refresh the counter and the submit view's enabled state from the current
 * data.
 */
package com.easy.all.language.translate.ui.setting

import androidx.viewbinding.ViewBindings
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog2.BindingActivity
import app.dialog2.LoadingDialog
import com.google.android.material.imageview.ShapeableImageView
import app.core.KeyboardUtils
import app.binding.ActivityFeedbackBinding
import androidx.viewbinding.ViewBinding
import androidx.activity.result.ActivityResultLauncher
import settings.FeedbackCallback
import app.settings.FeedbackClickHandler
import settings.FeedbackTextWatcher
import app.settings.ImageSlotClickHandler
import app.support.FileIntentUtil
import app.view.ViewBinder

class FeedbackActivity : BindingActivity<ActivityFeedbackBinding>() {

    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var helper: LoadingDialog
    var count = 0
    /**
     * onInit fills this list and the next two in slot order, so index i in each list refers to the
     * same slot. All three stay empty until onInit runs.
     */
    val imageContainers = ArrayList<ShapeableImageView>()
    val imageViews = ArrayList<ConstraintLayout>()
    val removeButtons = ArrayList<AppCompatImageView>()
    /**
     * Its size of three matches the three slot lists. updateImageCount counts the non-null
     * entries, so setting an entry back to null frees that slot.
     */
    val selectedImageUris: Array<Uri?> = arrayOfNulls<Uri?>(3) // 三个插槽，初始均为null

    /**
     * It is registered in a field initializer, so registration happens while the activity is
     * constructed, before it starts, as registerForActivityResult requires. The launcher takes a
     * String input.
     */
    val pickImageLauncher: ActivityResultLauncher<String> = registerForActivityResult(FileIntentUtil(2), FeedbackCallback(this)) as ActivityResultLauncher<String>

    // Inflates the layout and binds its required child views.
    override fun inflateBinding(): ViewBinding {
        // The root is inflated without a parent. id always holds the view being looked up, so when
        // the chain falls through, the message below names the first missing view. For example, if
        // the first edit text is absent, id still holds that text's id.
        val view = layoutInflater.inflate(2131558437, null, false)
        var id = 2131362534
        val layout = ViewBindings.findChildViewById(view, 2131362534) as ConstraintLayout?
        if (layout != null) {
            id = 2131362535
            val layout1 = ViewBindings.findChildViewById(view, 2131362535) as ConstraintLayout?
            if (layout1 != null) {
                id = 2131362536
                val layout2 = ViewBindings.findChildViewById(view, 2131362536) as ConstraintLayout?
                if (layout2 != null) {
                    id = 2131362555
                    // This container is only checked for presence. It is not passed to the
                    // binding.
                    if (ViewBindings.findChildViewById(view, 2131362555) as ConstraintLayout? != null) {
                        id = 2131362720
                        val text = ViewBindings.findChildViewById(view, 2131362720) as AppCompatEditText?
                        if (text != null) {
                            id = 2131362721
                            val text1 = ViewBindings.findChildViewById(view, 2131362721) as AppCompatEditText?
                            if (text1 != null) {
                                id = 2131363073
                                val view1 = ViewBindings.findChildViewById(view, 2131363073) as AppCompatImageView?
                                if (view1 != null) {
                                    id = 2131363088
                                    val view2 = ViewBindings.findChildViewById(view, 2131363088) as AppCompatImageView?
                                    if (view2 != null) {
                                        id = 2131363089
                                        val view3 = ViewBindings.findChildViewById(view, 2131363089) as AppCompatImageView?
                                        if (view3 != null) {
                                            id = 2131363090
                                            val view4 = ViewBindings.findChildViewById(view, 2131363090) as AppCompatImageView?
                                            if (view4 != null) {
                                                id = 2131363122
                                                val view5 = ViewBindings.findChildViewById(view, 2131363122) as ShapeableImageView?
                                                if (view5 != null) {
                                                    id = 2131363123
                                                    val view6 = ViewBindings.findChildViewById(view, 2131363123) as ShapeableImageView?
                                                    if (view6 != null) {
                                                        id = 2131363124
                                                        val view7 = ViewBindings.findChildViewById(view, 2131363124) as ShapeableImageView?
                                                        if (view7 != null) {
                                                            id = 2131364039
                                                            val view8 = ViewBindings.findChildViewById(view, 2131364039) as TextView?
                                                            if (view8 != null) {
                                                                id = 2131364137
                                                                val view9 = ViewBindings.findChildViewById(view, 2131364137) as TextView?
                                                                if (view9 != null) {
                                                                    id = 2131364161
                                                                    // Like the container above, this text view is only
                                                                    // required to exist and is not kept in the binding.
                                                                    if (ViewBindings.findChildViewById(view, 2131364161) as AppCompatTextView? != null) {
                                                                        id = 2131364177
                                                                        val view10 = ViewBindings.findChildViewById(view, 2131364177) as TextView?
                                                                        if (view10 != null) {
                                                                            // The root must be a LinearLayoutCompat, otherwise
                                                                            // this cast throws ClassCastException.
                                                                            return ActivityFeedbackBinding(
                                                                                view as LinearLayoutCompat,
                                                                                layout, layout1, layout2, text, text1,
                                                                                view1, view2, view3, view4, view5,
                                                                                view6, view7, view8, view9, view10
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
        // Reached only when some lookup returned null. getResourceName turns the id into a
        // readable name for the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The keyboard observer is registered before any view wiring.
        KeyboardUtils.observeKeyboard(window, FeedbackCallback(this))
        // These adds must keep the order 1, 2, 3, because the handlers below identify a slot only
        // by its list index.
        imageContainers.add((binding as ActivityFeedbackBinding).ivImage1)
        imageContainers.add((binding as ActivityFeedbackBinding).ivImage2)
        imageContainers.add((binding as ActivityFeedbackBinding).ivImage3)
        removeButtons.add((binding as ActivityFeedbackBinding).ivDelete1)
        removeButtons.add((binding as ActivityFeedbackBinding).ivDelete2)
        removeButtons.add((binding as ActivityFeedbackBinding).ivDelete3)
        imageViews.add((binding as ActivityFeedbackBinding).clImage1)
        imageViews.add((binding as ActivityFeedbackBinding).clImage2)
        imageViews.add((binding as ActivityFeedbackBinding).clImage3)
        // Each slot container gets a handler built from (this, index).
        imageViews.forEachIndexed { index, slotView ->
            ViewBinder.setClick(ImageSlotClickHandler(this, index), slotView)
        }

        // Each remove control gets a handler built from (index, this). This argument order selects
        // a different ImageSlotClickHandler constructor from the one used for the containers.
        removeButtons.forEachIndexed { index, slotView ->
            ViewBinder.setClick(ImageSlotClickHandler(index, this), slotView)
        }

        // FeedbackClickHandler uses index 0 for the back view here and index 1 for submit below.
        ViewBinder.setClick(FeedbackClickHandler(this, 0), (binding as ActivityFeedbackBinding).ivBack)

        (binding as ActivityFeedbackBinding).etTitle.addTextChangedListener(FeedbackTextWatcher(this, 0))

        (binding as ActivityFeedbackBinding).etComment.addTextChangedListener(FeedbackTextWatcher(this, 1))

        ViewBinder.setClick(FeedbackClickHandler(this, 1), (binding as ActivityFeedbackBinding).tvSubmit)

        // Runs once after wiring, so the submit view starts in the state that matches the fields'
        // initial contents.
        updateSubmitButton()
    }

    /**
     * The local count shadows the field of the same name, and the field is left unchanged. For
     * example, with slots [uri, null, uri] the counter reads "2/3".
     */
    fun updateImageCount() {
        val count = selectedImageUris.count { it != null }
        (binding as ActivityFeedbackBinding).tvCount.text = "$count/3"
    }

    fun updateSubmitButton() {
        val feedbackBinding = binding as ActivityFeedbackBinding
        val hasTitle = feedbackBinding.etTitle.text?.length ?: 0 > 0
        val hasComment = feedbackBinding.etComment.text?.length ?: 0 > 0

        // Enable submit button only if both fields have content
        val enabled = hasTitle && hasComment
        // For example, title "Hi" with an empty comment gives enabled = false, and once both
        // fields have text it becomes true.
        feedbackBinding.tvSubmit.isEnabled = enabled
    }
}
