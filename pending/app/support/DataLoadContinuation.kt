/*
 * Resumes the suspending DataRepository.load: the fields hold the state load keeps between
 * suspension points, and each resume stores the outcome and re-enters load with this object, whose
 * stored label tells it where to continue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import app.api.DataRepository
import app.data.Item
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DataLoadContinuation(private val repository: DataRepository, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var thirdValue: Serializable? = null
    var fifth: Any? = null
    var sixth: Any? = null
    var seventh: Any? = null
    var ref: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    var iterator: Iterator<*>? = null
    var current: Any? = null
    var item: Item? = null
    var index: Int = 0
    var count: Int = 0
    var total: Int = 0
    var result: Any? = null
    var label: Int = 0
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var list: List<*>? = null
    var firstValue: Serializable? = null
    var secondValue: Serializable? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this object as a resumed continuation rather than a fresh call.
        label = label or Int.MIN_VALUE
        return repository.load(null, null, null, this)
    }
}
