/*
 * Gson type token that keeps ArrayList<PayGoodsItem> readable at runtime.
 */
package app.billing

import app.api.PayGoodsItem
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class ItemListTypeToken : TypeToken<ArrayList<PayGoodsItem>>()
