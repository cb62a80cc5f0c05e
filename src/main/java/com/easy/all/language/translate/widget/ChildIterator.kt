package com.easy.all.language.translate.widget

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** The direct children of [group], in order (VisibleLinearLayout; [kind] 1 is the only one). */
class ChildIterator(private val group: ViewGroup, private val kind: Int) : Iterable<View> {
    override fun iterator(): Iterator<View> = group.children.iterator()
}
