/*
 * Gson token for ArrayList<PayGoodsItem>, keeping the element type past erasure.
 */
package app.billing

import app.api.PayGoodsItem
import com.google.gson.reflect.TypeToken

class ArrayListTypeToken : TypeToken<ArrayList<PayGoodsItem>>()
