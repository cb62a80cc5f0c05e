/*
 * Evaluates the expression function min over its integer arguments. It rejects an empty list and
 * returns the smallest value as a Long.
 */
package evaluable.functions

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.EvaluationContext
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.FunctionArgument
import com.yandex.div.evaluable.throwExceptionOnFunctionEvaluationFailed

internal object MinFunction : Function() {

    private val ARG_TYPES = listOf<FunctionArgument>(FunctionArgument(EvaluableType.INTEGER, true))

    override val name: String get() = "min"
    override val declaredArgs: List<FunctionArgument> get() = ARG_TYPES
    override val resultType: EvaluableType get() = EvaluableType.INTEGER
    override val isPure: Boolean get() = true

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {
        if (args.isEmpty()) {
            throwExceptionOnFunctionEvaluationFailed("min", args, "Function requires non empty argument list.", null)
        }

        // The loop starts at Long.MAX_VALUE so that the first argument always replaces it. For
        // example, arguments 5, -2, 9 give 5, then -2, then -2.
        var ret = Long.MAX_VALUE
        for (arg in args) {
            // Casts each argument to Long, so an argument of any other type throws
            // ClassCastException.
            arg as Long
            ret = ret.coerceAtMost(arg)
        }

        return ret
    }
}
