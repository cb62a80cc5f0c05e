package app.billing

import app.api.PayGoodsItem

class PurchaseListType : a7.a_2<ArrayList<PayGoodsItem>>()
