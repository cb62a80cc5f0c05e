/*
 * A NestedScrollView that, while it can still scroll up, stops its parent from intercepting
 * touches and accepts every nested scroll.
 */
package com.easy.all.language.translate.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.widget.NestedScrollView

class InterceptScrollView : NestedScrollView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Once it is at the top, it falls back to the default nested-scroll rule.
        if (canScrollVertically(-1)) {
            parent.requestDisallowInterceptTouchEvent(true)
            return true
        }
        return super.onStartNestedScroll(child, target, axes, type)
    }
}
