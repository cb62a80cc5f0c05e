/*
 * Wraps a one-argument function as a lifecycle Observer whose equality and hash follow that
 * function.
 */
package app.floating

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(@JvmField val kind: Int, function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {
    @JvmField val function: Function1<Any?, Any?> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equal to any Observer adapter that wraps an equal function; kind is ignored, so two
        // kinds wrapping one function match.
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
