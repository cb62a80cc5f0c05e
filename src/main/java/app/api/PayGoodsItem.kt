/*
 * One purchasable item inside PayGoodsResponse from getPayGoods. Every field is nullable; the
 * codes arrive as Int, while the prices and discount stay as the strings the server sent.
 */
package app.api

import com.google.gson.annotations.SerializedName

//商品信息
class PayGoodsItem() {
    @SerializedName("goods_id")
    var goodsId: String? = null //商品id

    @SerializedName("goods_name")
    var goodsName: String? = null //商品名称

    @SerializedName("goods_desc")
    var goodsDesc: String? = null //商品描述

    @SerializedName("goods_type")
    var goodsType: Int? = null //商品类型

    @SerializedName("power_type")
    var powerType: Int? = null //商品权益

    @SerializedName("month_type")
    var monthType: Int? = null //包月周期

    @SerializedName("trial_day")
    var trialDay: Int? = null //试用天数

    @SerializedName("currency")
    var currency: String? = null //货币单位

    @SerializedName("discount")
    var discount: String? = null

    /**
     * The prices are Strings, so comparing them needs parsing first; the display variants are
     * separate fields, not derived from these.
     */
    @SerializedName("original_price")
    var originalPrice: String? = null // 原始价格

    @SerializedName("actual_price")
    var actualPrice: String? = null // 实际价格

    @SerializedName("original_price_display")
    var originalPriceDisplay: String? = null // 原始价格（展示用）

    @SerializedName("actual_price_display")
    var actualPriceDisplay: String? = null // 实际价格（展示用）

    /**
     * Unlike the other Int fields this starts at 0, but an explicit JSON null still replaces it
     * with null.
     */
    @SerializedName("is_recommend")
    var isRecommend: Int? = 0 // 是否推荐
}
