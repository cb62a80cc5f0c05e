package app.billing

import app.api.PaymentOrder

/** Main-thread end of a verification the server accepted: the callback gets the verified goods id. */
class VerificationSuccessCoroutine(
    private val callback: ResultCallback?,
    private val order: PaymentOrder
) {
    fun run() {
        callback?.onSuccess(order.goodsId ?: "")
    }
}
