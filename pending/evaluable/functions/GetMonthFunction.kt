/*
 * Defines the expression function getMonth, which takes one DATETIME value and returns its month
 * as an INTEGER. evaluate casts the single argument to DateTime, converts it to a Calendar and
 * reads the month field from that Calendar.
 */
package evaluable.functions

import com.yandex.div.evaluable.EvaluableType
import com.yandex.div.evaluable.EvaluationContext
import com.yandex.div.evaluable.ExpressionContext
import com.yandex.div.evaluable.Function
import com.yandex.div.evaluable.FunctionArgument
import com.yandex.div.evaluable.types.DateTime
import java.util.Calendar

internal object GetMonthFunction : Function() {

    private val ARG_TYPES = listOf<FunctionArgument>(FunctionArgument(EvaluableType.DATETIME, false))

    override val name: String get() = "getMonth"
    override val declaredArgs: List<FunctionArgument> get() = ARG_TYPES
    override val resultType: EvaluableType get() = EvaluableType.INTEGER
    /**
     * Pure: the result depends only on the argument.
     */
    override val isPure: Boolean get() = true

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any>): Any {
        // Only args[0] is read; a value that is not a DateTime fails this cast.
        val argument = args[0] as DateTime
        // Calendar.MONTH counts from 0 for January, so adding 1 gives 1 for January through 12 for
        // December.
        return (argument.toCalendar().get(Calendar.MONTH) + 1).toLong()
    }
}
