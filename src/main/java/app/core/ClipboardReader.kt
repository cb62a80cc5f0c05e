package app.core

import android.content.ClipboardManager
import android.content.Context
import com.easy.all.language.translate.BaseApplication
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object ClipboardReader {
    /** The text of the clipboard's first item, or null when there is none or it can't be read. */
    @JvmStatic
    fun readText(): String? = runCatching {
        val context = BaseApplication.appContext()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()
    }.getOrNull()

    /** The body of the daily quote request (DailyItemManager): it sends no fields, an empty JSON object. */
    @JvmStatic
    fun dailyRequest(): RequestBody = "{}".toRequestBody("application/json; charset=utf-8".toMediaType())

    /** The body of system/versionCheck: this build's version code, which the server compares with the latest. */
    @JvmStatic
    fun buildRequest(): RequestBody = "{\"version\":10106009}".toRequestBody("application/json; charset=utf-8".toMediaType())
}
