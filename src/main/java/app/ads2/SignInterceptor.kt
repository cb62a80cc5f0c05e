/*
 * Adds signing headers to OkHttp requests. The constructor builds, once, a JSON string of device,
 * app and config values, a random 10-character nonce, a timestamp and an uppercase hash over them
 * keyed with BidAdManage.signKey; intercept copies these onto each request. Every request through
 * one instance therefore carries the same nonce, timestamp and sign, and fresh values need a new
 * instance. A failure during construction is printed and leaves the fields as far as they got.
 */
package app.ads2

import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import app.ads2.ActivityHolder as Utils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import app.ads2.AdDeviceInfo as IoUtils
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Locale
import java.util.Random
import java.util.TreeMap

class SignInterceptor : Interceptor {

    private var requestBundle = ""
    var baseString = ""
    var nonce = ""
    var sign = ""
    private var timestamp: Long = 0

    /**
     * baseString must be complete before signing, because the signature covers it.
     */
    init {
        try {
            requestBundle = BidAdManage.bundleId
            val mContext = Utils.getContext()
            val json = JSONObject()
            json.put("yt3u", 2)
            json.put("wl6c", requestBundle)

            val brand = Build.BRAND.lowercase(Locale.ENGLISH)
            json.put("nqup", URLEncoder.encode(brand, "UTF-8"))
            json.put("o939", URLEncoder.encode(Build.MODEL, "UTF-8"))
            json.put("cqpm", Build.VERSION.SDK_INT.toString())
            json.put("cqpm", Build.VERSION.SDK_INT)
            json.put("lz6a", Build.VERSION.RELEASE)

            val configuration = Resources.getSystem().configuration
            var locale = configuration.locales[0]
            val locales: LocaleList = configuration.locales
            if (locales.size() > 0) {
                locale = configuration.locales[0]
            }
            // The language code is URL-encoded like brand and model.
            json.put("bhb0", URLEncoder.encode(locale.language, "UTF-8"))

            // The cache is loaded when the name is empty and checked again for a zero code, so one
            // load can fill both.
            if(IoUtils.cachedName.isEmpty()){
                IoUtils.loadCache(mContext)
            }
            json.put("nibu", IoUtils.cachedName)

            if(IoUtils.cachedCode == 0){
                IoUtils.loadCache(mContext)
            }
            json.put("q8mr", IoUtils.cachedCode)
            json.put("gdz7", mContext?.packageName ?: "")
            json.put("sqt3", IoUtils.contextInfo(mContext))
            json.put("xact", BidAdManage.mediaSource)
            json.put("hkhd", BidAdManage.region)
            json.put("qbx0", "1.9.19.0")
            json.put("eufn", 101091900)
            json.put("bqkw", 1)
            // Screen sizes are stored in IoUtils, so later instances reuse the first measurement.
            if(IoUtils.screenWidth <= 0){
                IoUtils.screenWidth = Resources.getSystem().displayMetrics.widthPixels
            }
            json.put("screen_width", IoUtils.screenWidth)
            if(IoUtils.screenHeight <= 0){
                IoUtils.screenHeight = Resources.getSystem().displayMetrics.heightPixels
            }
            json.put("screen_height", IoUtils.screenHeight)
            baseString = json.toString()
            // The timestamp is taken after the body is built and is signed, then sent as its own
            // header.
            timestamp = System.currentTimeMillis()

            //加密签名
            val signString = baseString
            //生成随机字母串
            val source = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            val rand = Random()
            val buf = StringBuilder()
            // 0..9 is inclusive, giving 10 characters, each drawn from the 62 in source.
            for (i in 0..9) {
                buf.append(source[rand.nextInt(source.length)])
            }
            nonce = buf.toString()
            // TreeMap iterates keys in sorted order, so the string is always
            // "base=…&nonce=…&timestamp=…&" before "key=" is appended.
            val map: MutableMap<String, Any> = TreeMap()
            map["base"] = signString
            map["nonce"] = nonce
            map["timestamp"] = timestamp
            val result = StringBuilder()
            for ((key, value) in map) {
                if (!TextUtils.isEmpty(key)) {
                    if (key == "content") {
                        continue
                    }
                }
                result.append(key).append("=").append(value).append("&")
            }
            // With nonce a1b2c3d4e5 and timestamp 1000, the hashed text is
            // base=<json>&nonce=a1b2c3d4e5&timestamp=1000&key=<signKey>. Locale.ENGLISH keeps the
            // uppercasing independent of the device locale, and a null hash leaves sign empty.
            sign =
                IoUtils.hash(
                    result.append("key").append("=").append(BidAdManage.signKey).toString()
                )?.uppercase(Locale.ENGLISH) ?: ""
        } catch (e: Exception) {
            // After an exception, the fields not yet assigned keep their defaults.
            e.printStackTrace()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // A chain of any other type makes this cast throw ClassCastException.
        chain as RealInterceptorChain
        val builder: Request.Builder = chain.request().newBuilder()
        // OkHttp rejects header values with characters outside printable ASCII, which is why
        // brand, model and language are URL-encoded above.
        builder.addHeader("base", baseString)
        builder.addHeader("timestamp", timestamp.toString())
        builder.addHeader("nonce", nonce)
        builder.addHeader("sign", sign)

        val mLiveIp = ""
        if(!TextUtils.isEmpty(mLiveIp)){
            builder.addHeader("x-forwarded-for", mLiveIp)
        }
        val bundleId = requestBundle
        // The bundle header is sent only when BidAdManage.bundleId was non-empty at construction.
        if (!TextUtils.isEmpty(bundleId)) {
            builder.addHeader("x-request-bundle", bundleId)
        }
        return chain.proceed(builder.build())
    }
}
