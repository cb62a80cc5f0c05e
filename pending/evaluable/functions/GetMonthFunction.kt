package evaluable.functions

import com.google.firebase.messaging.p_2
import com.yandex.div.evaluable.types.DateTime
import java.util.Calendar

internal object GetMonthFunction : ra.u_2() {

    private val ARG_TYPES = listOf<ra.v>(ra.v(ra.n_2.DATETIME, false))

    override fun c(): String = "getMonth"
    override fun b(): List<ra.v> = ARG_TYPES
    override fun d(): ra.n_2 = ra.n_2.INTEGER
    override fun f(): Boolean = true

    override fun a(evaluationContext: p_2, expressionContext: ra.k, args: List<Any>): Any {
        val argument = args[0] as DateTime
        // Calendar.MONTH counts from 0 for January, so adding 1 gives 1 for January through 12 for
        // December.
        return (ve.a_2.q0(argument).get(Calendar.MONTH) + 1).toLong()
    }
}
