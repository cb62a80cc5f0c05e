/*
 * Gson type token for reading a stored list as ArrayList<PayGoodsItem>.
 */
package app.billing

import app.api.PayGoodsItem
import com.google.gson.reflect.TypeToken

class CachedPurchaseListToken : TypeToken<ArrayList<PayGoodsItem>?>()
