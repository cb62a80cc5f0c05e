/*
 * Plain dialog that shows a looping Lottie animation over a transparent, full-screen window.
 * createBinding inflates the loading layout without a parent and keeps only the root and the
 * animation view. setupViews then configures the window and starts playback; there are no
 * listeners.
 */
package app.dialog2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.DialogLoadingBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.easy.all.language.translate.R

class LoadingDialog : BindingDialog<DialogLoadingBinding> {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLoadingBinding {
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against a container; setupViews sets the window size explicitly.
        val root = inflater.inflate(R.layout.dialog_loading, null, false)
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(
            root,
            R.id.animation_view
        ) ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(R.id.animation_view)
        )
        // tvLoading is checked for presence but is not kept in the binding.
        ViewBindings.findChildViewById<TextView>(root, R.id.tvLoading)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvLoading)
            )
        return DialogLoadingBinding(
            root as RelativeLayout,
            animationView
        )
    }

    override fun setupViews() {
        window?.apply {
            // The transparent background lets only the layout's own content show, and MATCH_PARENT
            // on both axes makes the window fill the screen.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
        with(binding.animationView) {
            // INFINITE makes the animation loop with no end count.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    override fun setupListeners() {}
}
