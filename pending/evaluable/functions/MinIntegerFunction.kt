/*
 * Defines the expression function minInteger, which yields the lowest 64-bit signed value as an
 * INTEGER result.
 */
package evaluable.functions

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.EvaluationContext
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.FunctionArgument

internal object MinIntegerFunction : Function() {

    /**
     * The empty list declares that the function accepts no arguments.
     */
    private val ARG_TYPES: List<FunctionArgument> = emptyList()

    override val name: String get() = "minInteger"
    override val declaredArgs: List<FunctionArgument> get() = ARG_TYPES
    override val resultType: EvaluableType get() = EvaluableType.INTEGER
    /**
     * Pure because the result is a constant that ignores both contexts and the args list.
     */
    override val isPure: Boolean get() = true

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {

        // Takes no arguments and always returns the smallest 64-bit value, -9223372036854775808.
        return Long.MIN_VALUE
    }
}
