/*
 * Static helpers for the app: opening the Wordle screen, writing a content Uri or a Bitmap to a
 * file, hex and exception-message formatting, event-bus channel lookup, and picking ad bid info.
 * In the ad path, findAdapter reads the synced auction config and runs the caller's index through
 * applyFilterChains to get a platform name. It then walks the matching placement group's filters
 * with ValueResolver to reach a block for SdkManager. Both ad helpers answer null or an empty
 * string on failure instead of throwing.
 */
package app.util

import app.ads2.AdConfigHolder
import app.ads2.AdConfigSync
import app.ads2.AdFormat
import app.ads2.AdPlatform
import app.ads2.AuctionConfig
import app.ads2.BidInfo
import app.ads2.BidItem
import app.ads2.PlacementGroup
import app.ads2.SdkManager
import ads.ValueResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.wordle.WordleActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 说明：工具类
 */
open abstract class AppUtils {


    companion object {
        @JvmStatic
        fun openWordleActivity(context: Context, isMainTab: Boolean) {
            context.run {
                val intent = Intent(context, WordleActivity::class.java)
                // A non-Activity context such as the application has no task to join, so Android
                // needs FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                if (context !is android.app.Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("KEY_MAIN_TAB", isMainTab)
                startActivity(intent)
            }
        }

        /**
         * Copies the stream behind imageUri into targetFile through the app-wide ContentResolver
         * and returns targetFile; errors while opening or copying yield null.
         */
        @JvmStatic
        fun copyUriToFile(imageUri: Uri, targetFile: File): File? {
            return try {
                targetFile.parentFile?.let { parentDir ->
                    if (!parentDir.exists()) {
                        parentDir.mkdirs()
                    }
                }
                val contentResolver = BaseApplication.getAppContext().contentResolver
                val inputStream = contentResolver.openInputStream(imageUri)
                val outputStream = try {
                    FileOutputStream(targetFile)
                } catch (throwable: Throwable) {
                    inputStream?.close()
                    throw throwable
                }
                try {
                    inputStream?.use { input ->
                        outputStream.use { output ->
                            input.copyTo(output)
                        }
                    }
                    targetFile
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    null
                } finally {
                    inputStream?.close()
                    outputStream.close()
                }
            } catch (throwable: Throwable) {
                null
            }
        }

        /**
         * Writes bitmap as JPEG at quality 90, returning the file only when compress reports
         * success and null on any exception.
         */
        @JvmStatic
        suspend fun saveBitmapAsJpeg(
            bitmap: Bitmap,
            targetFile: File,
        ): File? {
            return try {
                if (!targetFile.parentFile.exists()) {
                    targetFile.parentFile.mkdirs()
                }
                val saved = BufferedOutputStream(FileOutputStream(targetFile)).use { output ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)
                }
                withContext(Dispatchers.Main) {
                }
                if (saved) targetFile else null
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Each byte becomes two lowercase hex digits, so bytes 0x0A and 0xFF give "0aff".
         */
        @JvmStatic
        fun ByteArray.toHex(): String {
            val hex = StringBuilder(size * 2)
            forEach { hex.append(String.format("%02x", it)) }
            return hex.toString()
        }

        /**
         * 获取异常及其 cause 链的信息
         */
        @JvmStatic
        fun getMessageChain(e: Throwable): String {
            // For an exception with message "a" caused by one with message "b", the result is
            // "a\nb"; a null message adds the text null.
            var exceptionStr = StringBuilder()
            exceptionStr.append(e.message)
            var cause = e.cause
            while (cause != null) {
                exceptionStr.append('\n').append(cause.message)
                cause = cause.cause
            }
            return exceptionStr.toString()
        }

        /**
         * The app's event channel named [key] (usually an event class name): LiveEventBus, whose
         * get returns the same channel for the same name.
         */
        @JvmStatic
        fun internKey(key: String): Observable<Any> = LiveEventBus.get(key)

        /** internKey under the other names callers use. */
        @JvmStatic
        fun get(key: String): Observable<Any> = internKey(key)

        @JvmStatic
        fun channel(key: String): Observable<Any> = internKey(key)

        @JvmStatic
        fun getKeyOperator(key: String): Observable<Any> = internKey(key)

        /**
         * Gives bid info only when a config is loaded, has filter chains and lists slot.id as
         * enabled; otherwise, or on any exception, null.
         */
        @JvmStatic
        fun findAdapter(index: Any?, slot: AdFormat): BidInfo? = runCatching {
            val holder = AdConfigSync.configHolder
            val auction = holder?.value as AuctionConfig?
            if (auction == null || auction.getFilterChains() == null) return@runCatching null
            val eligible = auction.getEnabledFormats()
            if (eligible == null || !eligible.contains(slot.id)) return@runCatching null
            // A blank name means no filter chain reached a value.
            val chosen = applyFilterChains(index, auction.getFilterChains())
            val platform: AdPlatform?
            val group: PlacementGroup?
            if (chosen.isBlank()) {
                platform = null
                group = null
            } else when {
                // Names match case-insensitively; an unknown name leaves platform and group null,
                // which ends in a null result. Only the first group whose format id equals slot.id
                // is used.
                AdConfigHolder.admobName.equals(chosen, ignoreCase = true) -> {
                    platform = AdPlatform.PLATFORM_ADMOB
                    group = auction.getAdmobGroups().firstOrNull { g -> g.getFormatId() == slot.id }
                }

                AdConfigHolder.metaName.equals(chosen, ignoreCase = true) -> {
                    platform = AdPlatform.PLATFORM_META
                    group = auction.getMetaGroups().firstOrNull { g -> g.getFormatId() == slot.id }
                }

                else -> {
                    platform = null
                    group = null
                }
            }
            // Each filter takes the previous step's result; a null step stops the walk, and a
            // throw makes block null.
            val block = if (group != null && index != null) {
                runCatching {
                    var current: Any? = index
                    for (filter in group.getFilters()) {
                        if (current == null) break
                        current = ValueResolver.resolve(current, filter)
                    }
                    current
                }.getOrNull()
            } else null
            if (block == null || platform == null) null
            else SdkManager.createBidInfo(block, platform, slot)
        }.getOrNull()

        /**
         * Returns the string form of the first chain's non-null end value. If chain one ends in
         * null and chain two in "abc", the answer is "abc"; a null index or no match gives "".
         */
        @JvmStatic
        fun applyFilterChains(index: Any?, groups: List<List<BidItem>>): String = runCatching {
            var picked: String? = null
            for (group in groups) {
                val value = if (index != null) {
                    runCatching {
                        var current: Any? = index
                        for (filter in group) {
                            // A failure inside one chain only nulls that chain's value, so later
                            // chains are still tried.
                            if (current == null) break
                            current = ValueResolver.resolve(current, filter)
                        }
                        current
                    }.getOrNull()
                } else null
                picked = value?.toString()
                if (picked != null) {
                    break
                }
            }
            picked ?: ""
        }.getOrDefault("")

    }
}
