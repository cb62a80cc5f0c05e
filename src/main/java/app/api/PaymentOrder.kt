/*
 * Payment order sent to and from the server. It holds the goods and order ids, a pay token, resume
 * and status codes, a check type and a private biz_data string.
 */
package app.api

import com.google.gson.annotations.SerializedName

class PaymentOrder {
    @SerializedName("goods_id")
    var goodsId: String? = null

    @SerializedName("pay_token")
    var payToken: String? = null

    @SerializedName("order_id")
    var orderId: String? = null

    @SerializedName("resume_pay")
    var resumePay: Int? = null

    @SerializedName("biz_data")
    private var bizData: String? = null

    @SerializedName("order_status")
    var orderStatus: Int? = null

    @SerializedName("check_type")
    var checkType: Int? = null

    /**
     * Sets biz_data to an empty string rather than null, and Gson by default still writes an empty
     * string where it would leave a null out.
     */
    fun clearBizData() {
        bizData = ""
    }
}
