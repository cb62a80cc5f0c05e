package app.billing

import app.api.PayGoodsItem
import com.google.gson.reflect.TypeToken

// Type token for reading the cached product list.
class CachedProductListType : TypeToken<ArrayList<PayGoodsItem>>()
