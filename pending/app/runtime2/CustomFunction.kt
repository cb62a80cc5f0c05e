/*
 * Implements a user-defined function whose body is an expression string, which is wrapped in an
 * ExpressionParser once and evaluated on each call. On evaluate, positional arguments are bound to
 * argNames and layered as local variables over the caller's variables. The body then runs in a
 * fresh EvaluationContext that shares the caller's stored values, functions and warning sender.
 * The reported signature comes from declaredArgs and resultType, apart from argNames.
 */
package app.runtime2

import com.yandex.div.evaluable.EvaluationContext
import evaluation.ExpressionContext
import evaluation.ExpressionParser
import evaluation.FunctionDefinition
import evaluation.ValueType
import functions.FunctionProvider
import interpreter.Evaluator
import scopes.MapVariableSource
import storedvalues.StoredValueProvider
import variables.LocalVariableController
import variables.VariableController
import warnings.WarningSender
import java.util.ArrayList
import java.util.LinkedHashMap

class CustomFunction(
    @JvmField
    val name: String,
    @JvmField
    val declaredArgs: ArrayList<String>,
    @JvmField
    val resultType: ValueType,
    @JvmField
    val argNames: ArrayList<String>,
    body: String
) : FunctionDefinition() {

    @JvmField
    val expression = ExpressionParser(body)

    override fun evaluate(evaluationContext: EvaluationContext, expressionContext: ExpressionContext, args: List<Any?>): Any {
        val parameters = LinkedHashMap<String, Any?>()
        // Binding is by position, so argNames ["a","b"] with args [1,2] gives a=1 and b=2; a
        // repeated name keeps the later value.
        argNames.forEachIndexed { index, argName ->
            parameters[argName] = args[index]
        }
        // Arguments are exposed as local variables on top of the caller's variables.
        val context = EvaluationContext(
            LocalVariableController(evaluationContext.variableProvider as VariableController, MapVariableSource(parameters)),
            evaluationContext.storedValueProvider as StoredValueProvider,
            evaluationContext.functionProvider as FunctionProvider,
            evaluationContext.warningSender as WarningSender
        )
        return Evaluator(context).evaluate(expression)
    }

    override fun getName(): String = name

    /**
     * Callers see declaredArgs as the signature, while binding uses argNames.
     */
    override fun getParameters(): List<String> = declaredArgs

    override fun isVarArgs(): Boolean = false

    override fun getReturnType(): ValueType = resultType

}
