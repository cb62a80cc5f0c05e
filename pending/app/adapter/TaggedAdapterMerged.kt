/*
 * Gives one class many roles chosen by kind: each constructor fixes kind and stores one value, and
 * each role's methods cast value to the type that role needs, so a method called on an instance
 * built for another role fails with a ClassCastException. The roles include reshaping and
 * searching spreadsheet columns, ASN.1-style byte encoding into a ByteArrayOutputStream, keyed
 * lookups in a HashMap of entries, a per-table int-array state, JSON body conversion, install
 * referrer handling, uncaught-crash handling and reading a settings file. The writer methods all
 * go through writeByte and writeBytes, and the companion's size functions return the byte counts
 * those writers produce.
 */
package app.adapter

// Parked in pending/, out of the build: the kinds R8 merged into TaggedAdapter that are library code
// nothing in the app reaches (tab listeners, Glide loaders, DER/protobuf writers, POI column helpers,
// install referrer, settings, Room invalidation...). The app's kinds (purchase check 3, product
// details result 9) stay in TaggedAdapter.kt.

import ads.AppDetailListener
import asn1.DerOutputStream
import asn1.DlOutputStream
import asn1.Encodable
import asn1.Primitive
import async.PendingResult
import app.billing.ResultCallback
import app.billing.SubscriptionManager
import checks.Guards
import codes.CodeListener
import columns.ColumnRanges
import common.ActionWrapper
import compat.ConfigOption
import app.util4.WorkDataAdapter
import components.SourceComponent
import config.SettingValue
import config.Settings
import core.DataSource
import crash.CrashController
import crash.StreamUtils
import crash.TaskAwait
import crash.TextUtils
import crash.UncaughtHandlerTask
import crashshield.CrashGuard
import deps.MessagingDependency
import digest.DigestUpdater
import factories.SettingsFactory
import galtador.FlowOps
import flow.StateHolder
import helpers.ContextHelper
import http.HttpBody
import app.core.Painter
import inject.ComponentProvider
import inject.SourceHolder
import app.view.InsetsControllerCompat
import app.view.LegacyInsetsController
import invalidation.VersionCollector
import jsonstream.JsonTokenReader
import loaders.AssetFetcherFactory
import loaders.AssetLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.ModelCache
import mapping.ValueMapper
import network.ApiCall
import network.ApiResponse
import network.BodyConverter
import network.ResponseCallback
import network.ResponseFuture
import app.api.PayGoodsItem
import purchases.ConsumeOutcome
import purchases.PurchaseResult
import settings.SettingsProvider
import sources.ValueSource
import app.support.KvStore
import suppliers.ValueSupplier
import tabs.Tab
import tabs.TabListener

import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.Window

import androidx.viewpager.widget.ViewPager

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.FacebookSdk
import com.tp.adx.sdk.ui.InnerActivity

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Collections
import java.util.Objects
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCols
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet

class TaggedAdapterMerged : CodeListener, ValueMapper, ResultCallback, ResponseCallback, BodyConverter, TabListener, ComponentProvider, ValueSupplier, DigestUpdater, LoaderFactory, AssetFetcherFactory, SettingsFactory, InstallReferrerStateListener, AppDetailListener {

    /**
     * Set once by each constructor; only get() and toString() branch on it, while the other
     * methods assume value already has their type.
     */
    val kind: Int
    var value: Any? = null

    /**
     * Lets the caller choose the kind together with a value of the matching type, e.g. a HashMap
     * of entries for getEntry or a ByteArrayOutputStream for the writers.
     */
    constructor(o: Any?, i: Int) {
        kind = i
        value = o
    }

    constructor(imageLoader: Painter) {
        kind = 19
        value = imageLoader
    }

    constructor(adapter: WorkDataAdapter) {
        kind = 25
        // Copies the adapter's entries into a new HashMap and wraps it read-only, so later changes
        // to the adapter's map do not show here and writes through value throw.
        value = Collections.unmodifiableMap(HashMap<Any?, Any?>(adapter.entries as HashMap<*, *>))
    }

    constructor(context: Context) {
        kind = 18
        val helper = ContextHelper(context, 0)
        value = helper
    }

    constructor(gson: com.google.gson.Gson?, adapter: com.google.gson.TypeAdapter<*>?) {
        kind = 7
        // The Gson instance is not kept; convert needs only the adapter.
        value = adapter
    }

    constructor(c: ValueBundle) {
        kind = 28
        // Points at the settings JSON file inside the directory held in the bundle's third slot;
        // readSettings reads it later.
        value = File(c.third as File?, "com.crashlytics.settings.json")
    }

    constructor(u: InstallReferrerClient, callback: Any?) {
        kind = 26
        // The callback is not stored; only the client is needed later, by
        // onInstallReferrerSetupFinished.
        value = u
    }

    // Rebuilds the sheet's column definitions as one sorted set, splitting overlapping ranges.
    constructor(sheet: CTWorksheet) {
        kind = 4
        value = sheet
        // Kept ordered by the comparator and holds the result pieces; every piece is also appended
        // to cols, but only what is left in this set is written back at the end.
        val colsMap = TreeSet<CTCol>(ColumnRanges.byMinMax)

        val cols = CTCols.Factory.newInstance()

        val colsArray = sheet.colsArray
        val length = colsArray.size

        for (i in 0..<length) {
            val iter = colsArray[i].colList.iterator()
            while (iter.hasNext()) {
                val col = iter.next()
                // Starts the overlap scan at the entry just below col and includes that entry only
                // if it overlaps col; with no lower entry the scan covers the whole set. Because
                // entries are ordered, the scan stops at the first entry that does not overlap.
                val excludedCols: Set<CTCol> = colsMap.lower(col)?.let {
                    colsMap.tailSet(it, ColumnRanges.overlapType(longArrayOf(it.min, it.max), longArrayOf(col.min, col.max)) != -1)
                } ?: colsMap
                val includedCols: MutableList<CTCol> = ArrayList()
                val iter2 = excludedCols.iterator()
                while (iter2.hasNext()) {
                    val otherCol = iter2.next()
                    if (ColumnRanges.overlapType(longArrayOf(col.min, col.max), longArrayOf(otherCol.min, otherCol.max)) != -1)
                        includedCols.add(otherCol)
                    else
                        break
                }
                // No overlap, so col is added as a new piece with its own range and attributes.
                if (includedCols.isEmpty()) {
                    val newCol = cols.addNewCol()
                    newCol.min = col.min
                    newCol.max = col.max
                    copyColAttributes(col, newCol)
                    colsMap.add(newCol)
                    continue
                }
                // Each overlapping entry is replaced by up to three pieces: the shared range, plus
                // the parts on either side that belong to only one of the two ranges.
                colsMap.removeAll(includedCols)
                for (otherCol in includedCols) {
                    val og = longArrayOf(col.min, col.max)
                    val og2 = longArrayOf(otherCol.min, otherCol.max)
                    // Shared range for each overlap code: 0 gives [other.min, col.max], 1 gives
                    // [col.min, other.max], 2 gives the other's whole range and 3 gives col's
                    // whole range.
                    val int = when (ColumnRanges.overlapType(og, og2)) {
                        0 -> longArrayOf(og2[0], og[1])
                        1 -> longArrayOf(og[0], og2[1])
                        2 -> og2
                        3 -> og
                        else -> longArrayOf(-1, -1)
                    }
                    // The shared piece takes the existing entry's set attributes first and then
                    // col's set attributes, so col wins where both set a value. E.g. an existing
                    // [3,8] with width 10 and an incoming [5,12] that is hidden give the piece
                    // [5,8] with width 10 and hidden.
                    var newCol = cols.addNewCol()
                    newCol.min = otherCol.min
                    newCol.max = otherCol.max
                    copyColAttributes(otherCol, newCol)
                    newCol.min = int[0]
                    newCol.max = int[1]
                    copyColAttributes(col, newCol)
                    colsMap.add(newCol)

                    // The left remainder runs from the smaller min up to just before the shared
                    // range and keeps the attributes of whichever range starts first. In the
                    // example this is [3,4] from the existing entry; it is skipped when the range
                    // would be empty.
                    var maxCol = if (otherCol.min < col.min) otherCol else col
                    val og3 = longArrayOf(minOf(otherCol.min, col.min), int[0] - 1)
                    if (og3[0] <= og3[1]) {
                        newCol = cols.addNewCol()

                        newCol.min = maxCol.min
                        newCol.max = maxCol.max
                        copyColAttributes(maxCol, newCol)
                        newCol.min = og3[0]
                        newCol.max = og3[1]
                        colsMap.add(newCol)
                    }

                    // The right remainder runs from just after the shared range to the larger max
                    // and takes the attributes of whichever range ends later. In the example this
                    // is [9,12] with col's attributes; it is skipped when both ranges end
                    // together.
                    maxCol = if (otherCol.max > col.max) otherCol else col
                    val og5 = longArrayOf(int[1] + 1, maxOf(otherCol.max, col.max))
                    if (og5[0] <= og5[1]) {
                        newCol = cols.addNewCol()
                        newCol.min = maxCol.min
                        newCol.max = maxCol.max
                        copyColAttributes(maxCol, newCol)
                        newCol.min = og5[0]
                        newCol.max = og5[1]
                        colsMap.add(newCol)
                    }
                }
            }
        }
        // Removes the old cols elements from the last index down, so the indices still to be
        // removed stay valid.
        for (i in length - 1 downTo 0) {
            sheet.removeCols(i)
        }
        // Replaces the appended list with the set's sorted contents, which drops the superseded
        // pieces, and stores it as the sheet's only cols element.
        cols.colArray = colsMap.toTypedArray()
        sheet.addNewCols()
        sheet.setColsArray(0, cols)
    }

    constructor(window: Window, view: View) {
        kind = 22
        val adapter = WorkDataAdapter(view)
        // Window.getInsetsController exists only from API 30, so older devices use the legacy
        // controller over the same window and view adapter.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsControllerCompat(window.insetsController, adapter)
            controller.window = window
            value = controller
        } else {
            value = LegacyInsetsController(window, adapter)
        }
    }

    constructor(i: Int) {
        kind = 8
        // Holds one zero-filled counter per table index; incrementTables swaps in new arrays and
        // runSuspend collects them.
        value = FlowOps.stateOf(IntArray(i))
    }

    /**
     * z is never read; it only gives this constructor a signature distinct from the single-Int
     * one. Kind 9 leaves value null, and any kind not listed gets an empty HashMap.
     */
    constructor(i: Int, z: Byte) {
        kind = i
        when (i) {
            2 -> value = Uri.EMPTY
            14 -> value = LinkedHashMap<Any?, Any?>()
            9 -> {}
            21 -> value = ModelCache(500L)
            23 -> value = AtomicReference<Any?>(null)
            // Eight bytes hold exactly one long; updateDigest reuses this buffer on every call.
            24 -> value = ByteBuffer.allocate(8)
            else -> value = HashMap<Any?, Any?>()
        }
    }

    override fun onAction(s: String?) {
        // Every action is reported through the activity's w; before that, any action other than
        // "background" is also passed to the activity's b.
        val isBackground = "background" == s
        val u = value as InnerActivity
        if (!isBackground) {
            u.b(s)
        }
        u.w.sendUnClickable(u.E0, u.F0, "appdetail", s)
    }

    override fun onEvent(o: Tab?) {}

    override fun getUri(): Any? {
        return value as Uri?
    }

    override fun createFetcher(manager: AssetManager?, s: String?): com.bumptech.glide.load.data.DataFetcher<*>? {
        return com.bumptech.glide.load.data.k(manager, s, 1)
    }

    /**
     * Reads the whole body with the stored TypeAdapter, then requires the reader's next token code
     * to be 10; otherwise a JsonIOException reports content left over. The body is closed whether
     * reading succeeds or throws.
     */
    override fun convert(o: Any?): Any? {
        val body = o as HttpBody
        val reader = body.charStream()
        val jsonReader = JsonTokenReader(reader)
        jsonReader.mode = 2
        try {
            val result = (value as com.google.gson.TypeAdapter<*>).read(jsonReader)
            if (jsonReader.peek() != 10)
                throw com.google.gson.JsonIOException("JSON document was not fully consumed.")
            return result
        } finally {
            body.close()
        }
    }

    override fun handles(value: Any): Boolean {
        return value is Uri
    }

    /**
     * Suspends while the state held in value is collected into collector.
     */
    suspend fun runSuspend(collector: VersionCollector) {
        (value as StateHolder).collect(collector)
    }

    /**
     * Completes the pending future with the response; failWith completes the same future with the
     * error instead.
     */
    override fun completeWith(e: ApiCall, s: ApiResponse) {
        (value as ResponseFuture).complete(s)
    }

    /**
     * Returns the entry's values when the key exists and has at least one value; otherwise returns
     * the given default, which may be null.
     */
    fun getListOrDefault(s: String, list: List<*>?): List<*>? {
        var list: List<*>? = list
        getEntry(s)?.let {
            val values = it.values
            if (values.isNotEmpty())
                list = values
        }
        return list
    }

    /**
     * Kind 1 returns the dependency read from the stored object, after Guards.checkNotNull. Every
     * other kind treats value as a SourceHolder and wraps its source in a new SourceComponent on
     * each call.
     */
    override fun get(): Any? {
        return when (kind) {
            1 -> {
                val dependency = (value as com.google.firebase.messaging.p_2).u as MessagingDependency?
                Guards.checkNotNull(dependency)
                dependency
            }

            else -> {
                val source = (value as SourceHolder).source as DataSource?
                SourceComponent(source)
            }
        }
    }

    /**
     * Feeds bs into the digest, then o as eight big-endian bytes, which is ByteBuffer's default
     * order. The shared buffer is locked and rewound to 0 first, because a second putLong at
     * position 8 would overflow and another thread could interleave its bytes.
     */
    override fun updateDigest(bs: ByteArray?, o: Any?, digest: MessageDigest?) {
        val l = o as Long
        digest!!.update(bs)
        val buffer = value as ByteBuffer
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putLong(l).array())
        }
    }

    /**
     * Reads the entry's first value: Int 0 gives false and Int 1 gives true. Any other Int, any
     * non-Int number, a missing key and an empty list all give false, and a first value that is
     * not a Number throws ClassCastException.
     */
    fun getBoolean(s: String): Boolean {
        var z = false
        getEntry(s)?.let {
            val values = it.values
            if (values.isNotEmpty()) {
                val number = values[0] as Number
                val result = if (number is Int) {
                    when (number) {
                        0 -> {
                            false
                        }

                        1 -> {
                            true
                        }

                        else -> {
                            Objects.toString(number)
                            false
                        }
                    }
                } else {
                    Objects.toString(number)
                    false
                }
                z = result
            }
        }
        return z
    }

    /**
     * Finds the column covering zero-based index l. The index is shifted to one-based and checked
     * against each inclusive min..max in the first cols element, and the first hit is returned;
     * e.g. l = 4 matches min 3, max 8. Returns null when there is no cols element or no range
     * covers the index.
     */
    fun findColumn(l: Long): CTCol? {
        val l1 = l + 1L
        val sheet = value as CTWorksheet
        val sizeOfColsArray: Int = sheet.sizeOfColsArray()

        if (sizeOfColsArray == 0) {
            return null
        }

        val colArray = sheet.getColsArray(0).colArray
        for (i in colArray.indices) {
            val col = colArray[i]
            val min = col.min
            val max = col.max
            if (min <= l1 && max >= l1) {
                return col
            }
        }
        return null
    }

    /**
     * Both writer factories wrap the same byte buffer, so their output is appended after whatever
     * the buffer already holds.
     */
    fun newStreamWriter(): DerOutputStream? {
        return DerOutputStream(value as ByteArrayOutputStream, 10)
    }

    /**
     * o must not be null; its position selects the pager page.
     */
    override fun onPageSelected(o: Tab?) {
        val position = o!!.position
        (value as ViewPager).setCurrentItem(position)
    }

    fun newWriter(): DlOutputStream? {
        return DlOutputStream(value as ByteArrayOutputStream, 10)
    }

    /**
     * The Settings arguments come from the slots in this order: first to fourth as sources, then
     * fifth and sixth as setting values, then the seventh as the option.
     */
    override fun buildSettings(): Any? {
        val bundle = value as ValueBundle
        val first = bundle.first as ValueSource?
        val fifth = bundle.fifth as SettingValue?
        val sixth = bundle.sixth as SettingValue?
        val second = bundle.second as ValueSource?
        val third = bundle.third as ValueSource?
        val fourth = bundle.fourth as ValueSource?
        val option = bundle.seventh as ConfigOption?
        return Settings(first, second, third, fourth, fifth, sixth, option)
    }

    /**
     * Reports the close, then hides the activity's v0.
     */
    override fun onClose() {
        val u = value as InnerActivity
        u.w.sendUnClickable(u.E0, u.F0, "appdetail", "close")
        u.v0.visibility = View.GONE
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Does nothing while CrashGuard reports this instance as crashing; any Throwable thrown below
     * goes to CrashGuard instead of propagating.
     */
    override fun onInstallReferrerSetupFinished(i: Int) {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        val u = value as InstallReferrerClient
        try {
            when (i) {
                // For response 0 the referrer string is read. A RemoteException while reading
                // returns at once, before the updated flag is written or the connection is ended.
                0 -> {
                    val installReferrer: ReferrerDetails = try {
                        u.installReferrer
                    } catch (e: RemoteException) {
                        return
                    }
                    val referrer = installReferrer.installReferrer

                    referrer?.let {
                        // Only referrers that contain "fb" or "facebook" (case-sensitive) are
                        // stored; the updated flag is set either way.
                        if (it.contains("fb", false) || it.contains("facebook", false)) {
                            FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                .putString("install_referrer", referrer).apply()
                        }
                    }
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }

                // Response 2 only sets the updated flag; any other response code writes nothing.
                2 -> {
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }
            }
            // Ends the connection after every response that was handled; failures while ending are
            // ignored.
            try {
                u.endConnection()
            } catch (e: Exception) {
            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
        }
    }

    /**
     * Turns the entry's values into running sums converted to Int, so [1, 2, 3] becomes [1, 3, 6].
     * Works on a copy, so the stored list is unchanged; returns null for a missing key or an empty
     * list.
     */
    fun getCumulativeList(s: String): List<Any?>? {
        getEntry(s)?.let {
            val values = it.values
            if (values.isNotEmpty()) {
                val list = ArrayList(values)
                // Each slot adds the previous slot, which is already summed, so a single pass
                // gives the prefix sums.
                for (i in 1..<list.size) {
                    val number = list[(i-1)] as Number
                    val number1 = list[i] as Number

                    list[i] = number.toInt() + number1.toInt()
                }
                return list
            }
        }
        return null
    }

    /**
     * value must be the entries HashMap; a missing key gives null.
     */
    fun getEntry(s: String): HistoryViewModel? {
        return (value as HashMap<*, *>)[s] as HistoryViewModel?
    }

    override fun failWith(e: ApiCall, e2: Throwable) {
        (value as ResponseFuture).completeExceptionally(e2)
    }

    override fun createLoader(registry: LoaderRegistry?): Loader? {
        return AssetLoader(0, value as AssetManager, this)
    }

    /**
     * Kind 0 prints the class name followed by the entries map in brackets; other kinds use the
     * default Object form.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> {
                val c = TaggedAdapter::class.java
                StringBuilder().apply {
                    TextUtils.appendClassName(c, this, "[entries=")
                }.append(value as HashMap<*, *>?).append("]").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Returns the entry's first value, or number when the key is missing or has no values.
     */
    fun getNumberOrDefault(number: Number?, s: String): Number? {
        val v = getEntry(s)
        return if (v == null || v.values.isEmpty()) number else v.valueAt(0)
    }

    /**
     * Adds one to the counter of every table index in tableIds, atomically. A new array is built
     * from the current one and swapped in with compareAndSet, retrying with fresh counts if
     * another thread changed the state first. E.g. counts [0, 2, 5] with ids {1} give [0, 3, 5];
     * ids outside the array are ignored, and an empty set returns before any state is published.
     */
    fun incrementTables(tableIds: Set<Int?>) {
        if (tableIds.isEmpty()) return

        var oldCounts: IntArray
        var newCounts: IntArray
        var size: Int
        // The current array is never changed in place, so a failed swap leaves nothing
        // half-updated.
        do {
            val state = value as StateHolder
            oldCounts = state.value as IntArray
            newCounts = IntArray(oldCounts.size)
            size = newCounts.size
            var i = 0
            while (i < size) {
                newCounts[i] = if (tableIds.contains(i)) oldCounts[i] + 1 else oldCounts[i]
                i++
            }
        } while (!state.compareAndSet(oldCounts, newCounts))
    }


    /**
     * Under the controller's lock, queues an UncaughtHandlerTask and blocks until it finishes, so
     * concurrent uncaught exceptions are handled one at a time. Errors while waiting are ignored.
     */
    fun handleUncaught(settingsProvider: SettingsProvider, thread: Thread, throwable: Throwable) {
        val controller = value as CrashController
        synchronized(controller) {
            Objects.toString(throwable)
            thread.name
            Log.isLoggable("FirebaseCrashlytics", 3)
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.workers.commonWorker
            val handlerTask = UncaughtHandlerTask(controller, currentTimeMillis, throwable, thread, settingsProvider)
            // Chains the handler onto the worker's task queue under its lock.
            val task = synchronized(worker.lock) {
                // Appending to the tail keeps tasks in submission order on the worker's executor.
                worker.tail = worker.tail.continueWithTask(
                    worker.executor,
                    ActionWrapper(handlerTask, 25)
                )
                worker.tail
            }
            try {
                TaskAwait.await(task)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Parses the settings file into a JSONObject. A missing file, a read error or invalid JSON all
     * give null, and the stream is closed in every case.
     */
    fun readSettings(): JSONObject? {
        Log.isLoggable("FirebaseCrashlytics", 3)
        var jSONObject: JSONObject? = null
        var fileInputStream: FileInputStream? = null
        try {
            val file = value as File
            if (!file.exists()) {
                Log.isLoggable("FirebaseCrashlytics", 2)
            } else {
                fileInputStream = FileInputStream(file)
                val text = StreamUtils.readToString(fileInputStream)
                jSONObject = JSONObject(text)
            }
        } catch (e: Exception) {
        } finally {
            StreamUtils.closeQuietly(fileInputStream)
        }
        return jSONObject
    }

    fun writeByte(number: Int) {
        (value as ByteArrayOutputStream).write(number)
    }

    /**
     * Writes i1 bytes of bs, starting at offset i.
     */
    fun writeBytes(bs: ByteArray?, i: Int, i1: Int) {
        (value as ByteArrayOutputStream).write(bs, i, i1)
    }

    // Lengths below 128 take one byte; longer ones a count byte (high bit set) and big-endian bytes.
    fun writeVarint(number: Int) {
        var i = number
        if (i < 128) {
            writeByte(i)
            return
        }
        var remaining = i
        // Five bytes hold the count byte plus up to four value bytes of an Int.
        val bs = ByteArray(5)
        val bit7: UByte = 0x80u
        var pos: Int = 5 - 1
        // E.g. 300 (0x012C) fills bs from the end with 0x2C and then 0x01, leaving pos at 3. The
        // count byte 0x82 goes at index 2, and the three bytes 82 01 2C are written.
        while (true) {
            bs[pos] = remaining.toByte()
            remaining = remaining ushr 8
            if (remaining == 0) {
                break
            }
            pos--
        }
        val start = pos - 1
        bs[start] = bit7.or((5 - pos).toUByte()).toByte()
        writeBytes(bs, start, 6 - pos)
    }

    /**
     * Each element is converted to its primitive, which then encodes itself back into this writer.
     */
    fun writeElements(gs: Array<Encodable>) {
        for (g in gs) {
            val primitive = g.toPrimitive()
            primitive.encode(this, true)
        }
    }

    /**
     * Writes an optional one-byte tag i, then the length of bs, then its bytes; bs must not be
     * null.
     */
    fun writeByteArray(bs: ByteArray?, i: Int, z: Boolean) {
        writeOptionalTag(i, z)
        writeVarint(bs!!.size)
        writeBytes(bs, 0, bs.size)
    }

    /**
     * Writes an optional tag, then 0x80 as an indefinite length, then the nested elements, then
     * two zero bytes that end the contents, as in BER's indefinite-length form.
     */
    fun writeNested(z: Boolean, i: Int, gs: Array<Encodable>) {
        writeOptionalTag(i, z)
        writeByte(128)
        writeElements(gs)
        writeByte(0)
        writeByte(0)
    }

    // Tag numbers of 31 and above use the multi-byte form, seven bits per byte.
    fun writeTag(tag: Int, number: Int) {
        var i = number
        if (i < 31) {
            writeByte(tag or i)
            return
        }
        // E.g. tag 0xA0 with number 200: the last byte is 200 and 127 = 0x48, the loop adds 0x81
        // for the remaining 1, and the lead byte 0xBF goes first, so BF 81 48 is written.
        var remaining = i
        val bs = ByteArray(6)
        bs[6 - 1] = (remaining and 127).toByte()
        var pos = 6 - 2
        while (remaining > 127) {
            remaining = remaining ushr 7
            bs[pos] = (remaining and 127 or 128).toByte()
            pos--
        }
        val start = pos
        bs[start] = tag.or(31).toByte()
        writeBytes(bs, start, 6 - start)
    }

    /**
     * Writes i as a single byte only when z is true; unlike writeTag, it is not expanded for large
     * numbers.
     */
    fun writeOptionalTag(i: Int, z: Boolean) {
        if (!z) {

        } else {
            writeByte(i)
        }
    }

    /**
     * primitive must not be null; it encodes itself with the same flag that writeElements uses.
     */
    fun writeMessage(primitive: Primitive?) {
        primitive!!.encode(this, true)
    }

    fun writeMessages(primitives: Array<Primitive?>) {
        for (primitive in primitives) {
            primitive!!.encode(this, true)
        }
    }

    companion object {
        /**
         * Copies onto col1 only the attributes that are set on col and leaves col1's other values
         * alone; the column constructor relies on this to layer one range's attributes over
         * another's.
         */
        fun copyColAttributes(col: CTCol, col1: CTCol) {
            if (col.isSetBestFit) {
                col1.setBestFit(col.bestFit)
            }
            if (col.isSetCustomWidth) {
                col1.setCustomWidth(col.customWidth)
            }
            if (col.isSetHidden) {
                col1.setHidden(col.hidden)
            }
            if (col.isSetStyle) {
                col1.setStyle(col.style)
            }
            if (col.isSetWidth) {
                col1.setWidth(col.width)
            }
            if (col.isSetCollapsed) {
                col1.setCollapsed(col.collapsed)
            }
            if (col.isSetPhonetic) {
                col1.setPhonetic(col.phonetic)
            }
            if (col.isSetOutlineLevel) {
                col1.setOutlineLevel(col.outlineLevel)
            }
        }

        /**
         * Returns the byte count writeVarint produces: one for values below 128, otherwise a count
         * byte plus one byte per significant byte, e.g. 3 for 300.
         */
        fun varintSize(number: Int): Int {
            var i = number
            if (i < 128) {
                return 1
            }
            var count = 2
            while (true) {
                i = i ushr 8
                if (i == 0) {
                    return count
                }
                count++
            }
        }

        /**
         * Returns the full size of a length-prefixed field: an optional one-byte tag, the length
         * bytes and i content bytes. E.g. 200 content bytes with a tag take 1 + 2 + 200 = 203.
         */
        fun lengthPrefixedSize(i: Int, z: Boolean): Int {
            val tagLength :Int = if (z)  1 else 0
            return tagLength + varintSize(i) + i
        }

        /**
         * Returns the byte count writeTag produces: one lead byte plus one byte per started group
         * of seven bits, e.g. 3 for number 200.
         */
        fun tagSize(number: Int): Int {
            var i = number
            if (i < 31) {
                return 1
            }
            var count = 2
            while (true) {
                i = i ushr 7
                if (i == 0) {
                    return count
                }
                count++
            }
        }
    }
}
