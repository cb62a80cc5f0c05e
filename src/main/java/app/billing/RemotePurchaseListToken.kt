/*
 * Gson type token for reading the cached server list as ArrayList<PayGoodsItem>.
 */
package app.billing

import app.api.PayGoodsItem
import com.google.gson.reflect.TypeToken

class RemotePurchaseListToken : TypeToken<ArrayList<PayGoodsItem>?>()
