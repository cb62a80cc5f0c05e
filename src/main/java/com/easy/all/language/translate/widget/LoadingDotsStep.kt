package com.easy.all.language.translate.widget

/**
 * LoadingView's animation step: while the view is shown, one more dot is drawn every
 * [LoadingView.duration] ms, and after all dots the row starts again from none. [kind] is the
 * number the view passes; it has only this step.
 */
class LoadingDotsStep(private val view: LoadingView, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {

    /** All dots: the view starts with pointIndex at its dot count. */
    private val dotCount = view.pointIndex

    override fun run() {
        if (!view.isShown) return
        view.pointIndex = if (view.pointIndex >= dotCount) 0 else view.pointIndex + 1
        view.invalidate()
        view.postDelayed(this, view.duration)
    }
}
