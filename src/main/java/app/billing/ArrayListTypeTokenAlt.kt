/*
 * A second Gson token of the same ArrayList<PayGoodsItem> type as ArrayListTypeToken.
 */
package app.billing

import app.api.PayGoodsItem
import com.google.gson.reflect.TypeToken

class ArrayListTypeTokenAlt : TypeToken<ArrayList<PayGoodsItem>>()
