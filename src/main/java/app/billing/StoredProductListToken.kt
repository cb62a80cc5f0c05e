/*
 * Gson type token for reading the local product list as ArrayList<PayGoodsItem>.
 */
package app.billing

import app.api.PayGoodsItem
import com.google.gson.reflect.TypeToken

class StoredProductListToken : TypeToken<ArrayList<PayGoodsItem>?>()
