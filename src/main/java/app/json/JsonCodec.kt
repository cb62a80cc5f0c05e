package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** The app's one Gson, under the names its callers reach it by. */
object JsonCodec {
    private val gson = Gson()

    fun instance(): JsonCodec = this
    fun getInstance(): JsonCodec = this
    fun shared(): JsonCodec = this
    fun getGson(): Gson = gson

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
    fun <T> fromJson(json: String?, token: TypeToken<T>): T = gson.fromJson(json, token)

    /** fromJson under the name GoogleWebTranslator calls. */
    fun <T> d(json: String?, type: Type): T = fromJson(json, type)

    fun toJson(value: Any?): String = gson.toJson(value)
}
