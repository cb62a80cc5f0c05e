/*
 * A LinearLayoutManager whose smoothScrollToPosition hands each smooth scroll to a SnapScroller
 * built for this manager, so RecyclerView.smoothScrollToPosition uses that scroller instead of the
 * default one.
 */
package com.easy.all.language.translate.ui.news

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.history.SnapScroller

class SnapLinearLayoutManager @JvmOverloads constructor(context: Context?,attrs: AttributeSet?,defStyleAttr: Int,defStyleRes: Int) :
    LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val scroller = SnapScroller(this, recyclerView.context)//创建平滑滚动器并设置目标位置
        scroller.targetPosition = position
        startSmoothScroll(scroller)//调用startSmoothScroll
    }


    val millisPerInch = 200f
}
