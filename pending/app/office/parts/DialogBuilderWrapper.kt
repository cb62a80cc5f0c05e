/*
 * One class fills several unrelated roles, chosen by its constructor through a kind code, an int
 * index and an untyped target that each method casts to the type it needs. As a char buffer (kind
 * 7), g, l, h and writeLong append at index, ensureCapacity grows the array, and toString returns
 * the first index chars. As a token array (kind 10), appendToken fills slots in order and
 * setPlaceholder fills empty ones. The Context constructor stores alert parameters and a theme id
 * for create(), the JPEG setup feeds transcode, and perform passes index to a BottomSheetBehavior.
 * A method whose cast does not match the target's actual type throws ClassCastException.
 */
package app.office.parts

import android.content.Context
import android.graphics.Bitmap
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.AbsListView
import android.widget.ListAdapter
import androidx.appcompat.app.AlertController
import androidx.appcompat.app.AlertController.RecycleListView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.ByteArrayOutputStream
import java.util.Arrays
import java.util.HashMap

class DialogBuilderWrapper : AccessibilityViewCommand, ec.p_2, ResourceTranscoder<Bitmap, ByteArray> {
    /**
     * Role code fixed at construction; toString only treats 7 specially.
     */
    val kind: Int
    /**
     * Write position for the buffer and array roles, compression quality for transcode, theme id
     * for create, and the state passed on in perform.
     */
    var index: Int
    var target: Any?

    constructor(index: Int, kind: Int, target: Any?) {
        this.kind = kind
        this.index = 0
        this.target = null
        this.target = target
        this.index = index
    }

    constructor(index: Int, kind: Int, target: Array<Any?>) {
        this.kind = kind
        this.index = 0
        this.target = null
        this.index = index
        this.target = target
    }

    constructor(index: Int, kind: Int) {
        this.kind = kind
        this.index = 0
        this.target = null
        // Kind 10 allocates index empty slots and restarts writing at 0, so (4, 10) gives four
        // null slots; any other kind keeps index as given and starts an empty HashMap.
        when (kind) {
            10 -> {
                this.target = arrayOfNulls<rd.E_2>(index)
                this.index = 0
            }
            else -> {
                this.index = index
                this.target = HashMap<Any, Any?>()
            }
        }
    }

    constructor(index: Int, marker: Byte) {
        // The first argument becomes kind: 7 starts an empty char buffer at position 0, 8 sets
        // JPEG at quality 100 for transcode, and any other value sets index 255 with no target.
        this.kind = index
        this.index = 0
        this.target = null
        when (index) {
            7 -> {
                this.target = CharArray(0)
                return
            }
            8 -> {
                val compressFormat = Bitmap.CompressFormat.JPEG
                this.target = compressFormat
                this.index = 100
                return
            }
            else -> {
                this.index = 255
                this.target = null
                return
            }
        }
    }

    constructor(context: Context) {
        this.kind = 9
        this.index = 0
        this.target = null
        // The id resolved from 0 is kept in index for create(), while the wrapper's theme is
        // resolved a second time from that id.
        val resolvedTheme = AlertDialog.resolveDialogTheme(context, 0)
        this.target = AlertController.AlertParams(ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, resolvedTheme)))
        this.index = resolvedTheme
    }

    fun appendToken(token: rd.E_2?) {
        // Null is rejected before the write position moves; once every slot is filled, the next
        // call throws ArrayIndexOutOfBoundsException.
        if (token == null) {
            throw IllegalArgumentException("token must not be null")
        } else {
            val position = this.index
            (this.target as Array<rd.E_2?>)[position] = token
            this.index = position + 1
        }
    }

    fun create(): AlertDialog {
        val params = this.target as AlertController.AlertParams
        val alertDialog = AlertDialog(params.a, this.index)
        val controller = alertDialog.y
        val customView = params.e
        // A stored custom view replaces the title and icon setup; otherwise each non-null value is
        // stored on the controller and also pushed into its view when that view already exists.
        if (customView != null) {
            controller.q = customView
        } else {
            val title = params.d
            if (title != null) {
                controller.d = title
                val titleView = controller.o
                titleView?.text = title
            }
            val icon = params.c
            if (icon != null) {
                controller.m = icon
                val iconView = controller.n
                if (iconView != null) {
                    iconView.visibility = View.VISIBLE
                    controller.n.setImageDrawable(icon)
                }
            }
        }
        val message = params.f
        if (message != null) {
            controller.e = message
            val messageView = controller.p
            messageView?.text = message
        }
        val positiveText = params.g
        if (positiveText != null) {
            val positiveListener = params.h
            // The listener is wrapped in a message with code -1 for the controller to send later;
            // without a listener the button text is still set but carries no message.
            val positiveMessage = if (positiveListener != null) {
                controller.y.obtainMessage(-1, positiveListener)
            } else {
                null
            }
            controller.h = positiveText
            controller.i = positiveMessage
        }
        if (params.k != null) {
            val listView = params.b.inflate(controller.u, null) as RecycleListView
            // params.m chooses between the two controller layouts and, further down, also switches
            // the list to single-choice mode.
            val layout = if (params.m) controller.v else controller.w
            var listAdapter = params.k
            if (listAdapter == null) {
                listAdapter = i.d_2(params.a, layout, android.R.id.text1, null)
            }
            controller.r = listAdapter as ListAdapter?
            controller.s = params.n
            if (params.l != null) {
                listView.onItemClickListener = i.b_2(params, controller)
            }
            if (params.m) {
                listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
            }
            controller.f = listView
        }
        // Cancel behaviour is fixed regardless of params and any cancel listener is cleared; the
        // dismiss listener comes from params, and a key listener is set only when one is stored.
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setOnCancelListener(null)
        alertDialog.setOnDismissListener(params.i)
        val keyListener = params.j
        if (keyListener != null) {
            alertDialog.setOnKeyListener(keyListener)
        }
        return alertDialog
    }

    override fun transcode(resource: Resource<Bitmap>, options: Options?): Resource<ByteArray> {
        // Compresses with the target format at quality index, so a kind 8 instance writes JPEG at
        // 100; the input resource is recycled afterwards and must not be used again by the caller.
        val byteArrayOutputStream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(
            this.target as Bitmap.CompressFormat,
            this.index,
            byteArrayOutputStream
        )
        resource.recycle()
        return BytesResource(byteArrayOutputStream.toByteArray())
    }

    // Grows the char buffer when it cannot hold count more chars after start.
    fun ensureCapacity(start: Int, count: Int) {
        // Example: with size 16, start 10 and count 8, required is 18 and doubled is 20, so the
        // array grows to 20. A size equal to required also triggers growth.
        val required = count + start
        val chars = this.target as CharArray
        if (chars.size <= required) {
            val doubled = start * 2
            val grown = Arrays.copyOf(chars, if (required < doubled) doubled else required)
            this.target = grown
        }
    }

    fun hasValue(): Boolean {
        // True when a target is set; a non-null target of another type throws at the cast instead.
        return (this.target as K1.a_2?) != null
    }

    fun setPlaceholder(position: Int, placeholder: rd.l_2?) {
        val tokens = this.target as Array<rd.E_2?>
        // Only an empty slot is filled, and index is not advanced here, so this does not count as
        // an appended token.
        if (tokens[position] == null) {
            tokens[position] = placeholder
        } else {
            throw IllegalStateException("Invalid placeholder index ($position)")
        }
    }

    override fun g(c: Char) {
        val start = this.index
        // Reserves one char, then writes at the current position and advances it.
        ensureCapacity(start, 1)
        val chars = this.target as CharArray
        val position = this.index
        this.index = position + 1
        chars[position] = c
    }

    // Writes text in quotes; once a character flagged in the marker table is found,
    // the rest is rewritten with its escape sequences.
    override fun h(text: String) {
        val start = this.index
        // Two extra chars are reserved for the surrounding quotes.
        ensureCapacity(start, text.length + 2)
        val chars = this.target as CharArray
        val quotePosition = this.index
        val contentStart = quotePosition + 1
        chars[quotePosition] = '\"'
        val length = text.length
        // The text is first copied raw and then scanned; with no flagged chars only quotes are
        // added, so "ab" at index 0 yields "ab" in quotes and index 4.
        text.toCharArray(chars, contentStart, 0, length)
        val contentEnd = length + contentStart
        var position = contentStart
        while (true) {
            if (position >= contentEnd) {
                chars[contentEnd] = '\"'
                this.index += length + 2
                break
            }
            val code = chars[position].code
            if (code < ec.N_2.b.size && ec.N_2.b[code] != 0.toByte()) {
                // Rewriting restarts at the first flagged char's source offset: marker 0 copies
                // the char, 1 writes the string table entry, any other value writes a backslash
                // followed by the marker as a char.
                var sourceIndex = position - contentStart
                val textLength = text.length
                while (sourceIndex < textLength) {
                    ensureCapacity(position, 2)
                    val c = text[sourceIndex]
                    val marker = if (c.code < ec.N_2.b.size) ec.N_2.b[c.code] else 0.toByte()
                    if (marker == 0.toByte()) {
                        (this.target as CharArray)[position] = c
                        position++
                    } else if (marker == 1.toByte()) {
                        val escape = ec.N_2.a[c.code]!!
                        ensureCapacity(position, escape.length)
                        val buffer = this.target as CharArray
                        escape.toCharArray(buffer, position, 0, escape.length)
                        position += escape.length
                        this.index = position
                    } else {
                        (this.target as CharArray)[position] = '\\'
                        (this.target as CharArray)[position + 1] = marker.toInt().toChar()
                        position += 2
                        this.index = position
                    }
                    sourceIndex++
                }
                // The closing quote goes after the escaped content, and index ends just past it.
                ensureCapacity(position, 1)
                (this.target as CharArray)[position] = '\"'
                this.index = position + 1
                return
            } else {
                position++
            }
        }
    }

    override fun l(text: String) {
        val length = text.length
        // Empty text is skipped; the text is copied unquoted and unescaped.
        if (length != 0) {
            val start = this.index
            ensureCapacity(start, length)
            text.toCharArray(this.target as CharArray, this.index, 0, text.length)
            this.index += length
        }
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        (this.target as BottomSheetBehavior<*>).setState(this.index)
        return true
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 7 returns only the written part of the buffer, not its spare capacity.
            7 -> String(this.target as CharArray, 0, this.index)
            else -> super.toString()
        }
    }

    override fun writeLong(value: Long) {
        // Appends the decimal digits unquoted, reusing l's growth and copy.
        l(value.toString())
    }
}
