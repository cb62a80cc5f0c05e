package evaluable.functions

import com.google.firebase.messaging.p_2

internal object MinFunction : ra.u_2() {

    private val ARG_TYPES = listOf<ra.v>(ra.v(ra.n_2.INTEGER, true))

    override fun c(): String = "min"
    override fun b(): List<ra.v> = ARG_TYPES
    override fun d(): ra.n_2 = ra.n_2.INTEGER
    override fun f(): Boolean = true

    override fun a(evaluationContext: p_2, expressionContext: ra.k, args: List<Any>): Any {
        if (args.isEmpty()) {
            i1.H_2.F("min", args, "Function requires non empty argument list.", null)
        }

        // Starts at Long.MAX_VALUE so the first argument always replaces it; for 5, -2, 9 the
        // result is -2.
        var ret = Long.MAX_VALUE
        for (arg in args) {
            // Every argument must be a Long; anything else fails the cast.
            arg as Long
            ret = ret.coerceAtMost(arg)
        }

        return ret
    }
}
