package app.view

import android.view.View
import android.view.ViewGroup
import app.collection.ViewGroupWrapper
import app.sequence.SequenceWrapper

class ViewGroupCollector(private val view: View) {

    // Yields the view itself, then, for a group, everything produced from its wrapper
    fun collect(): Sequence<View> = sequence {
        // The root is always yielded first, even when it is not a ViewGroup.
        yield(view)
        if (view is ViewGroup) {
            yieldAll(SequenceWrapper(ViewGroupWrapper(view, 1)))
        }
    }
}
