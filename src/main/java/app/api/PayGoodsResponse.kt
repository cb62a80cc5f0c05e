/*
 * List of PayGoodsItem from getPayGoods; null when items is absent.
 */
package app.api

import com.google.gson.annotations.SerializedName

//商品列表
class PayGoodsResponse() {
    @SerializedName("items")
    var items: ArrayList<PayGoodsItem>? = null
}
