/*
 * Decodes Base64 and hex text into byte strings, encodes UTF-8, copies byte arrays, and deletes
 * text around a cursor so that emoji spans are removed whole. Several single-purpose callbacks sit
 * on one class whose kind number picks which component the factory builds; the byte helpers live
 * in the companion and hold no state. The text-mapping callback turns recognized-text records into
 * TextElement values with fallbacks for empty text and language. The delete helper first measures
 * the range in chars or code points, then widens it to whole EmojiSpans and deletes only if at
 * least one such span falls in range.
 */
package app.translate.util

// Parked in pending/, out of the build: the okio ByteString helpers (Base64, hex, UTF-8), emoji2
// delete-surrounding-text, ML Kit component factory and text mapping and pool parts R8 merged into
// ByteStringUtils. Nothing in the app reaches them; ByteStringUtils keeps startChatBot.

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Selection
import androidx.fragment.app.FragmentActivity
import bytes.Base64
import bytes.ByteString
import checks.Bounds
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu
import com.google.android.gms.internal.mlkit_vision_text_common.zzl
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzy
import com.google.android.gms.tasks.OnFailureListener
import components.ComponentContainer
import components.ComponentFactory
import dialogs.FragmentDialogs
import encoding.HexDigits
import executors.ExecutorProvider
import floating.PopupActivityRef
import input.BatchEditConnection
import java.util.Arrays
import pools.PoolResetter
import recognition.TextDefaults
import runtime.ComponentLookup
import spans.EmojiSpan
import text.TextElement
import translation.DefaultModelConfig
import translation.ModelFileCleaner

/**
 * Utilities for byte string processing and chat bot activity launch.
 */
class ByteStringUtilsMerged(@JvmField val kind: Int) : ActivityListener, OnFailureListener, ComponentFactory, PoolResetter, zzu<Any, Any> {

    /**
     * Ignores the activity it is given.
     */
    override fun onActivity(activity: FragmentActivity) {}

    /**
     * The argument must be a mutable list; anything else throws ClassCastException, and null
     * throws as well.
     */
    override fun reset(arg: Any?) {
        (arg as MutableList<*>).clear()
    }

    /**
     * Kind 5 builds a file cleaner, and every other kind gets a new DefaultModelConfig.
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
        5 -> {
            val e = container as ComponentLookup
            val q = ModelFileCleaner(e.get(Context::class.java), e.get(ExecutorProvider::class.java))
            val task = PopupActivityRef(q, 24)
            // The task is posted on the cleaner's own executor and the cleaner is returned at
            // once, so it may be handed out before that task has run.
            q.executor.execute(task)
            q
        }
        else -> DefaultModelConfig()
    }

    /**
     * Ignores the failure it is given.
     */
    override fun onFailure(e: Exception) {}

    /**
     * The input must be a zzl record; its corner points give both the point list and the bounding
     * rectangle.
     */
    override fun zza(arg: Any): Any {
        val v = arg as zzl
        val empty = TextDefaults.EMPTY
        val points = FragmentDialogs.toCornerPoints(v.zzb)
        // The text falls back to the empty string when zzy.zzb is true for v.zze, and the same
        // check on v.zzg selects "und" as the language.
        val text = if (zzy.zzb(v.zze)) "" else v.zze
        val rect = FragmentDialogs.boundingRect(points)
        val lang = if (zzy.zzb(v.zzg)) "und" else v.zzg
        // The nested items in v.zza are mapped one by one through a MultiMapper with selector 13.
        val elements = zzbu.zza(Arrays.asList(*v.zza), MultiMapper(13))
        val zze = v.zzb.zze
        return TextElement(text, rect, points, lang, elements)
    }

    companion object {
        /**
         * Starts out null and is only read or written by code outside this class.
         */
        @JvmField
        var instance: ByteStringUtils? = null

        /** Decodes standard or URL-safe Base64, or returns null if the input is malformed. */
        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            val alphabet = Base64.ALPHABET
            // Ignore trailing padding and whitespace.
            var limit = s.length
            // Trailing '=' and whitespace are trimmed first, so "TWE=" is decoded as its first
            // three characters.
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // The output is sized from the trimmed length, for example 3 characters times 6 bits
            // over 8 gives 2 bytes; interior whitespace can make this too large, which the trim
            // further down corrects.
            val outSize = (limit * 6L / 8L).toInt()
            var out = ByteArray(outSize)
            var outCount = 0
            var inCount = 0
            var word = 0
            for (pos in 0 until limit) {
                val c = s[pos].code
                // Letters, digits and the symbols map onto 6-bit values, for example 'T' to 19,
                // 'W' to 22 and 'E' to 4.
                val bits = when {
                    c in 65..90 -> c - 65
                    c in 97..122 -> c - 71
                    c in 48..57 -> c + 4
                    // Both '+' and '-' map to 62 and both '/' and '_' to 63, so standard and
                    // URL-safe text decode the same way.
                    c == 43 || c == 45 -> 62
                    c == 47 || c == 95 -> 63
                    // Interior whitespace is skipped, and any other character makes the whole
                    // decode return null.
                    c == 10 || c == 13 || c == 32 || c == 9 -> continue
                    else -> return null
                }
                // Each character shifts six bits into the running word, and every fourth character
                // flushes three bytes.
                word = (word shl 6) or bits
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }
            // Leftover characters decide the tail: one alone cannot form a byte and returns null,
            // two give one byte, three give two.
            when (inCount % 4) {
                1 -> return null
                2 -> out[outCount++] = ((word shl 12) shr 16).toByte()
                // For "TWE" the word is 79236, and shifting it six left then reading the top two
                // bytes gives 77 and 97, the bytes of "Ma".
                3 -> {
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }
            // The array is cut down only when skipped whitespace left it larger than the bytes
            // written.
            if (outCount != outSize) {
                out = out.copyOf(outCount)
            }
            return ByteString(out)
        }

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // An odd length fails with IllegalArgumentException before any digit is read.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }
            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // The first digit of each pair is shifted into the high four bits and the second
                // digit is added as the low bits.
                val high = HexDigits.decode(s[i * 2]) shl 4
                result[i] = (HexDigits.decode(s[i * 2 + 1]) + high).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun encodeUtf8(v: String): ByteString {
            // The result keeps both the UTF-8 bytes and the source string in its utf8 field.
            val byteString = ByteString(v.toByteArray(Charsets.UTF_8))
            byteString.utf8 = v
            return byteString
        }

        /** Deletes around the cursor, widening the range to cover whole emoji spans. */
        @JvmStatic
        fun handleDeleteSurroundingText(connection: BatchEditConnection?, editable: Editable?, beforeLength: Int, afterLength: Int, inCodePoints: Boolean): Boolean {
            // Null text or a negative length gives false without deleting anything.
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled; a missing or non-empty selection returns false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var start: Int
            var end: Int
            if (inCodePoints) {
                // Step back over whole code points; an unpaired surrogate leaves -1.
                start = -1
                var index = selectionStart
                var remaining = Math.max(beforeLength, 0)
                // For a cursor at 3 after "a" and one surrogate pair with beforeLength 1, the walk
                // meets the low surrogate at 2, then the high one at 1, and start becomes 1.
                if (index >= 0 && editable.length >= index && remaining >= 0) {
                    var waitingHigh = false
                    while (true) {
                        if (remaining == 0) {
                            start = index
                            break
                        }
                        index--
                        if (index < 0) {
                            if (!waitingHigh) {
                                start = 0
                            }
                            break
                        }
                        val c = editable[index]
                        if (waitingHigh) {
                            if (!Character.isHighSurrogate(c)) {
                                break
                            }
                            remaining--
                            waitingHigh = false
                        } else if (!Character.isSurrogate(c)) {
                            remaining--
                        } else if (Character.isHighSurrogate(c)) {
                            break
                        } else {
                            // A low surrogate is counted only once its high surrogate has been
                            // seen at the next step back.
                            waitingHigh = true
                        }
                    }
                }
                // Step forward over whole code points the same way.
                end = -1
                // The forward walk starts from selectionEnd, which equals selectionStart here
                // since the selection is collapsed.
                index = selectionEnd
                remaining = Math.max(afterLength, 0)
                val length = editable.length
                if (index >= 0 && length >= index && remaining >= 0) {
                    var waitingLow = false
                    while (true) {
                        if (remaining == 0) {
                            end = index
                            break
                        }
                        if (index >= length) {
                            if (!waitingLow) {
                                end = length
                            }
                            break
                        }
                        val c = editable[index]
                        // A high surrogate waits for its low surrogate, and the pair counts as one
                        // code point only when the low one follows.
                        if (waitingLow) {
                            if (!Character.isLowSurrogate(c)) {
                                break
                            }
                            remaining--
                            index++
                            waitingLow = false
                        } else if (!Character.isSurrogate(c)) {
                            remaining--
                            index++
                        } else if (Character.isLowSurrogate(c)) {
                            break
                        } else {
                            index++
                            waitingLow = true
                        }
                    }
                }
                // A broken surrogate on either side cancels the delete.
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // In char units the range is clamped to the text, for example a cursor at 5 with
                // beforeLength 10 starts at 0.
                start = Math.max(selectionStart - beforeLength, 0)
                end = Math.min(selectionEnd + afterLength, editable.length)
            }
            // Only EmojiSpans touching the range matter; plain text around the cursor is left to
            // other code.
            val spans = editable.getSpans(start, end, EmojiSpan::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }
            // The range grows to cover each span it touches, for example a range 4 to 5 inside a
            // span from 2 to 6 becomes 2 to 6.
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                start = Math.min(spanStart, start)
                end = Math.max(spanEnd, end)
            }
            // The final bounds are clamped to the text once more before deleting.
            val from = Math.max(start, 0)
            val to = Math.min(end, editable.length)
            // The delete is wrapped in a batch edit on the connection, which is expected to be
            // non-null whenever an emoji span was found.
            connection!!.beginBatchEdit()
            editable.delete(from, to)
            connection.endBatchEdit()
            return true
        }

        /**
         * Returns a byte string over a copy of the whole array, so later changes to the array do
         * not reach it.
         */
        @JvmStatic
        fun of(bs: ByteArray): ByteString {
            val empty = ByteString.EMPTY
            val length = bs.size
            Bounds.checkOffsetAndCount(bs.size, 0, length)
            return ByteString(bs.copyOfRange(0, length))
        }

    }
}
