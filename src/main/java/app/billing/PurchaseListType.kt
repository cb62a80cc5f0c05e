/*
 * Gson type token describing an ArrayList of PayGoodsItem for deserialization.
 */
package app.billing

import app.api.PayGoodsItem
import com.google.gson.reflect.TypeToken

class PurchaseListType : TypeToken<ArrayList<PayGoodsItem>>()
