package app.billing

import app.api.PayGoodsItem

// Type token for reading the cached product list.
class CachedProductListType : a7.a_2<ArrayList<PayGoodsItem>>()
