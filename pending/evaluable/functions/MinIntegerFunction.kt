package evaluable.functions

import com.google.firebase.messaging.p_2

internal object MinIntegerFunction : ra.u_2() {

    private val ARG_TYPES: List<ra.v> = emptyList()

    override fun c(): String = "minInteger"
    override fun b(): List<ra.v> = ARG_TYPES
    override fun d(): ra.n_2 = ra.n_2.INTEGER
    override fun f(): Boolean = true

    override fun a(evaluationContext: p_2, expressionContext: ra.k, args: List<Any>): Any {

        // Takes no arguments and always returns the smallest 64-bit value, -9223372036854775808.
        return Long.MIN_VALUE
    }
}
