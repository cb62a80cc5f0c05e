/*
 * Adapts a single object to many callback, reader and factory roles. Each constructor sets an
 * integer `kind` and a `target`, which may be a stream, a latch, a trie root, a Room database, a
 * trace, a view or a JSON array. Every method casts `target` to the type it needs, so a method
 * only works on an instance built with the matching constructor. For example, byte reading needs
 * an InputStream target, and the latch callbacks need the kind-13 constructor. Besides the
 * callbacks, it builds batched WorkProgress and WorkTag queries, inserts codes into a bit trie,
 * converts traces to metrics, reacts to window insets and turns JSON into stored values.
 */
package app.util4

import accessibility.AccessibilityCommand
import accessibility.CommandArguments
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.WorkDatabase_Impl
import app.DependencyHolder
import app.PurchaseCallback
import app.UserLevelConfig
import backends.ContextFactory
import billing.BillingOutcome
import billing.PurchasesOutcome
import billing.PurchasesResponseCallback
import binding.BindingCallbacks
import binding.ValueUpdater
import builders.StringBuilders
import cache.MemoryTemplates
import checks.Checks
import clock.ClockSource
import codec.HuffmanNode
import com.facebook.internal.F_2
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.v1.TraceMetric
import common.CommonUtils
import counters.TraceCounter
import creation.InstanceFactory
import deferred.CompletableResult
import deferred.CompletableResultImpl
import di.LazyComponent
import divstorage.VariableStorage
import enums.EnumValues
import firebasecore.ComponentInstance
import handlers.MultiHandler
import handles.CombinedHandle
import handles.HandleSource
import histogram.HistogramSink
import http.BodyConverter
import http.BodyFuture
import http.PendingCall
import http.ResponseAdapter
import httpbody.ResponseContent
import imageheader.ByteReader
import imageheader.StreamEndException
import inject.ValueProvider
import layout.ChildLayoutParams
import lazyinit.LazyInitializer
import loaders.AssetFetcherSource
import loaders.AssetLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import logging.ErrorLogger
import noop.NoOpProvider
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parsing.ParsingHistograms
import patch.PatchCache
import products.Product
import query.SqlQuery
import relations.RelationFetch
import sessions.SessionInfo
import sheet.EdgeToEdgeCallback
import sheet.SheetDialog
import app.support.KvStore
import stored.ArrayValue
import stored.BooleanValue
import stored.ColorValue
import stored.DictValue
import stored.DoubleValue
import stored.IntegerValue
import stored.StoredValueType
import stored.StringValue
import stored.UrlValue
import support.ValueSupplier
import templates.CachingTemplates
import text.Strings
import transport.ContextHolder
import transport.InstanceSource
import typing.TypeCheck
import valuebase.StoredValue
import viewcompat.Insets
import viewcompat.InsetsListener
import viewcompat.ViewHelper
import widget.SwitchView
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

/**
 * Only get and onApplyWindowInsets branch on kind; every other method relies solely on the runtime
 * type of target.
 */
open class WorkDataAdapter : ValueProvider, TypeCheck, PurchaseCallback, InstanceSource, ResponseAdapter,
    BodyConverter, InsetsListener, PurchasesResponseCallback, OnSuccessListener<Any?>, OnFailureListener,
    OnCanceledListener, androidx.viewpager.widget.g_2, AccessibilityCommand, ValueSupplier, InstanceFactory,
    LoaderFactory, AssetFetcherSource, BindingCallbacks, ByteReader {

    /**
     * Fixed per constructor; it never changes after construction.
     */
    @JvmField
    val kind: Int

    /**
     * Shared by all methods; a target of the wrong type makes the method's cast throw
     * ClassCastException.
     */
    @JvmField
    var target: Any? = null

    constructor(source: MultiHandler) {
        kind = 12
        // The cast is nullable, so a null source target is kept as null.
        target = source.target as zzai?
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(divPatchCache: PatchCache, divViewCreator: ValueProvider) {
        kind = 6
        // Kind 6 keeps only the patch cache as target.
        target = divPatchCache
    }

    constructor(action: String, parameters: Bundle?) {
        kind = 28
        // A null parameters bundle becomes an empty Bundle, so the URI builder always receives
        // one.
        val bundle = parameters ?: Bundle()
        val actionValues = EnumValues.values(2)
        val names = ArrayList<String>(actionValues.size)
        for (value in actionValues) {
            val name: String
            // Code 1 maps to "context_choose" and code 2 to "join_tournament"; any other code
            // throws NullPointerException before a URI is built.
            if (value != 1) {
                if (value != 2) {
                    throw NullPointerException()
                }
                name = "join_tournament"
            } else {
                name = "context_choose"
            }
            names.add(name)
        }
        val uri: Uri
        // Gaming actions are served from the fb.gg host
        if (names.contains(action)) {
            uri = F_2.a(
                com.appsflyer.internal.l_2.o(arrayOf<Any?>("fb.gg"), 1, "%s", "format(format, *args)"),
                "/dialog/" + action,
                bundle
            )
        } else {
            uri = F_2.a(F_2.p(), com.facebook.t_2.d() + "/dialog/" + action, bundle)
        }
        // Kind 28 instances carry the finished Uri as their target.
        target = uri
    }

    constructor(
        divStorage: VariableStorage,
        errorLogger: ErrorLogger,
        histogramRecorder: HistogramSink,
        parsingHistogramProxy: ParsingHistograms
    ) {
        kind = 24
        // Kind 24 instances keep the error logger as target.
        target = errorLogger
        ConcurrentHashMap<Any, Any>()
        CachingTemplates(MemoryTemplates(16), NoOpProvider())
        LinkedHashMap<Any, Any>()
        LinkedHashMap<Any, Any>()
        lazy(LazyInitializer(this, 9))
    }

    constructor(divStorageComponentLazy: LazyComponent) {
        kind = 9
        // Target holds a Kotlin Lazy, so its initializer runs on the first read of value, not
        // during construction.
        target = lazy(LazyInitializer(divStorageComponentLazy, 1))
    }

    constructor(view: View) {
        kind = 23
        // On API 30 and above target is a ViewHelper with its view set; on older versions it is a
        // MultiHandler wrapping the view.
        if (Build.VERSION.SDK_INT >= 30) {
            val helper = ViewHelper(view, 19)
            helper.view = view
            target = helper
        } else {
            target = MultiHandler(view, 19)
        }
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 13 gets a latch with count 1 for the success, failure and cancel callbacks, and
        // kind 17 gets the trie root for insertNode and insertLeaf. Kinds 11 and 20 leave target
        // null, kind 27 gets a map, and any other kind gets the JSONArray returned by
        // getTypeDefault.
        when (kind) {
            11 -> {}
            13 -> target = CountDownLatch(1)
            17 -> target = HuffmanNode()
            20 -> target = null
            27 -> target = HashMap<Any, Any>()
            else -> target = JSONArray()
        }
    }

    /** Stores the user level that belongs to the purchased product. */
    override fun onSuccess(productId: String) {
        val config = target as UserLevelConfig
        val levelOneProducts = config.levelOneProducts
        // A level-one match wins and returns early; null product lists count as no match, and a
        // product in neither list leaves USER_LEVEL unchanged.
        if (levelOneProducts != null && levelOneProducts.any { (it as Product).getProductId() == productId }) {
            KvStore.putInt(1, "USER_LEVEL")
            return
        }
        val levelTwoProducts = config.levelTwoProducts
        if (levelTwoProducts != null && levelTwoProducts.any { (it as Product).getProductId() == productId }) {
            KvStore.putInt(2, "USER_LEVEL")
        }
    }

    /**
     * The latch starts at 1, so whichever of onSuccess, onFailure or onCanceled runs first
     * releases the waiters; later countDown calls have no effect.
     */
    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    @Throws(IOException::class)
    override fun read(byteCount: Int, buffer: ByteArray): Int {
        var total = 0
        var lastRead = 0
        // InputStream.read may return fewer bytes than asked, so it loops until byteCount bytes
        // are read or the stream ends. For example, with byteCount 10 and 4 bytes left, the first
        // read gives 4, the next gives -1, and 4 is returned.
        while (total < byteCount) {
            lastRead = (target as InputStream).read(buffer, total, byteCount - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        // Only an end of stream with nothing read throws; a byteCount of 0 skips the loop and
        // returns 0.
        if (total == 0 && lastRead == -1) {
            throw StreamEndException()
        }
        return total
    }

    override fun getTypeDefault(): Any? {
        // Returns the JSONArray created by the single-int constructor's default branch.
        return target as JSONArray?
    }

    override fun buildFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.DataFetcher<*> {
        return com.bumptech.glide.load.data.k(manager, path, 0)
    }

    override fun convert(value: Any?): Any? {
        val body = value as ResponseContent?
        return Optional.ofNullable((target as BodyConverter).convert(body))
    }

    override fun isTypeValid(value: Any): Boolean {
        return value is JSONArray
    }

    override fun responseType(): Type? {
        return target as Type?
    }

    /** Fills each id's list with its progress data. */
    fun loadWorkProgress(idToProgressMap: HashMap<String, ArrayList<Any?>>) {
        // Keys are the ids to look up, and their lists are filled in place, so each id must
        // already map to a list.
        val ids = idToProgressMap.keys
        if (ids.isEmpty()) {
            return
        }
        // Too many ids for one query: fetch in chunks
        if (idToProgressMap.size > 999) {
            RelationFetch.recursiveFetch(idToProgressMap, ChunkFetcher(this, 1))
            return
        }
        // Builds one IN clause with a placeholder per id, then binds the ids in key order starting
        // at index 1.
        val stringBuilder =
            StringBuilders.create("SELECT `progress`,`work_spec_id` FROM `WorkProgress` WHERE `work_spec_id` IN (")
        val size = ids.size
        CommonUtils.appendPlaceholders(size, stringBuilder)
        stringBuilder.append(")")
        val sql = stringBuilder.toString()
        val acquire = SqlQuery.acquire(size, sql)
        var index = 1
        for (id in ids) {
            acquire.bindString(index, id)
            index++
        }
        val cursor = androidx.room.util.query(target as WorkDatabase_Impl, acquire, false)
        try {
            val columnIndex = androidx.room.util.getColumnIndex(cursor, "work_spec_id")
            // Without a work_spec_id column it returns with the lists untouched; the finally block
            // still closes the cursor.
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                // Rows whose id is not a key are skipped; column 0 is progress because of the
                // SELECT order.
                val progressList = idToProgressMap[cursor.getString(columnIndex)]
                if (progressList != null) {
                    // The stored blob is deserialized into a Data object, one per matching row.
                    val progress = androidx.work.Data.fromByteArray(cursor.getBlob(0))
                    progressList.add(progress)
                }
            }
        } finally {
            cursor.close()
        }
    }

    fun loadWorkTags(idToTagsMap: HashMap<String, ArrayList<String?>>) {
        // Works like loadWorkProgress, but column 0 is the tag, and every matching row appends one
        // string, so repeated tags are appended again.
        val ids = idToTagsMap.keys
        if (ids.isEmpty()) {
            return
        }
        // Too many ids for one query: fetch in chunks
        if (idToTagsMap.size > 999) {
            RelationFetch.recursiveFetch(idToTagsMap, ChunkFetcher(this, 0))
            return
        }
        val stringBuilder =
            StringBuilders.create("SELECT `tag`,`work_spec_id` FROM `WorkTag` WHERE `work_spec_id` IN (")
        val size = ids.size
        CommonUtils.appendPlaceholders(size, stringBuilder)
        stringBuilder.append(")")
        val sql = stringBuilder.toString()
        val acquire = SqlQuery.acquire(size, sql)
        var index = 1
        for (id in ids) {
            acquire.bindString(index, id)
            index++
        }
        val cursor = androidx.room.util.query(target as WorkDatabase_Impl, acquire, false)
        try {
            val columnIndex = androidx.room.util.getColumnIndex(cursor, "work_spec_id")
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val productList = idToTagsMap[cursor.getString(columnIndex)]
                if (productList != null) {
                    productList.add(cursor.getString(0))
                }
            }
        } finally {
            cursor.close()
        }
    }

    override fun get(): Any? {
        when (kind) {
            1 -> {
                // Kind 1 reads a field of the target and requires it to be non-null; every other
                // kind builds a new ContextFactory from the holder's context on each call.
                val component = (target as com.google.firebase.messaging.p_2).n as ComponentInstance?
                Checks.checkNotNull(component)
                return component
            }
            else -> {
                val context = (target as ContextHolder).context as Context?
                val clockSource = ClockSource(6)
                val noOpProvider = NoOpProvider()
                return ContextFactory(context, clockSource, noOpProvider)
            }
        }
    }

    @JvmName(name = "getTraceMetric")
    fun getTraceMetric(): TraceMetric {
        // Fills the builder from the trace's fields, including one counter entry per counter.
        val traceMetric = TraceMetric.newBuilder()
        val trace = this.target as Trace
        traceMetric.setName(trace.w)
        traceMetric.setClientStartTimeUs(trace.G.n)
        traceMetric.setDurationUs(trace.G.d(trace.H))
        for (counter in trace.x.values as Collection<TraceCounter>) {
            traceMetric.putCounters(counter.name, counter.count.get())
        }
        val subtraces = trace.A
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                // Each subtrace is converted by a fresh kind-5 adapter, so nested traces become
                // nested metrics through recursion.
                traceMetric.addSubtraces(WorkDataAdapter(subtrace, 5).getTraceMetric())
            }
        }
        traceMetric.putAllCustomAttributes(trace.getAttributes())
        // Copies the session list while holding its lock, so concurrent additions cannot change it
        // mid-iteration; null entries are dropped.
        val sessionList = synchronized(trace.z) {
            val nonNullSessions = ArrayList<SessionInfo>()
            for (session in trace.z as List<SessionInfo?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        val perfSessions = SessionInfo.toPerfSessions(sessionList)
        // A null session array leaves perf sessions unset.
        if (perfSessions != null) {
            traceMetric.addAllPerfSessions(Arrays.asList(*perfSessions))
        }
        return traceMetric.build() as TraceMetric
    }

    override fun onError(code: Int?) {
        // Only code -320 removes the three stored keys; null and any other code do nothing.
        if (code != null && code == -320) {
            KvStore.remove("VERIFY_REQ")
            KvStore.remove("tyesfrthrth")
            KvStore.remove("VERdasdIFY_RasdEQ")
        }
    }

    /** Adds a code of [bitLength] bits, most significant bit first, ending in a leaf holding [value]. */
    @Throws(IOException::class)
    fun insertNode(bitLength: Int, code: Int, value: Int) {
        var node = this.target as HuffmanNode
        // Walks from the root one bit at a time, most significant first, creating missing nodes
        // and reusing existing ones. For example, bitLength 3 and code 0b101 go one, zero, one,
        // and the third node becomes the leaf. Passing through an existing leaf throws, so no code
        // may extend one that is already inserted. allZeros is set only on nodes created for code
        // 0.
        for (bit in 0 until bitLength) {
            val lastBit = bitLength - 1
            val isOne = ((code shr (lastBit - bit)) and 1) == 1
            var child = if (isOne) node.one else node.zero
            if (child == null) {
                child = HuffmanNode()
                if (bit == lastBit) {
                    child.value = value
                    child.isLeaf = true
                }
                if (code == 0) {
                    child.allZeros = true
                }
                if (!isOne) {
                    node.zero = child
                } else {
                    node.one = child
                }
            } else if (child.isLeaf) {
                throw IOException("node is leaf, no other following")
            }
            node = child
        }
    }

    override fun adapt(call: PendingCall): Any {
        // Enqueues the call asynchronously with a handler tied to the future, and returns the
        // future at once without waiting.
        val future = BodyFuture(call)
        call.enqueue(MultiHandler(future, 4))
        return future
    }

    /** Adds a 12-bit code whose last node is [leaf]. */
    @Throws(IOException::class)
    fun insertLeaf(code: Int, leaf: HuffmanNode) {
        var node = this.target as HuffmanNode
        // Uses the same walk as insertNode, fixed at 12 bits. The node placed at bit 11 is the
        // given leaf itself, not a fresh node. For example, code 0x800 takes one then eleven
        // zeros.
        for (bit in 0 until 12) {
            val isOne = ((code shr (11 - bit)) and 1) == 1
            var child = if (isOne) node.one else node.zero
            if (child == null) {
                child = if (bit == 11) leaf else HuffmanNode()
                if (code == 0) {
                    child.allZeros = true
                }
                if (!isOne) {
                    node.zero = child
                } else {
                    node.one = child
                }
            } else if (child.isLeaf) {
                throw IOException("node is leaf, no other following")
            }
            node = child
        }
    }

    override fun onVariableChanged(value: Any?) {
        val checked = value as Boolean?
        if (checked != null) {
            (target as SwitchView).setChecked(checked)
        }
    }

    @Throws(IOException::class)
    override fun getUInt16(): Int {
        // Big-endian: the left operand is read first, so bytes 0x12 then 0x34 give 0x1234.
        return (getUInt8().toInt() shl 8) or getUInt8().toInt()
    }

    override fun create(): Any {
        val holder = target as DependencyHolder
        // Builds a handle from the holder's two parts, cast to their expected source types.
        return CombinedHandle(holder.first as HandleSource?, holder.second as WorkSpecSource?)
    }

    override fun onApplyWindowInsets(view: View, insets: Insets): Insets {
        when (kind) {
            10 -> {
                val layout = target as CoordinatorLayout
                // Kind 10 only acts when the insets differ from those stored. It records them and
                // whether the top inset is positive. The layout then skips drawing only when there
                // is no top inset and no background. requestLayout runs only on a change.
                if (!Objects.equals(layout.J, insets)) {
                    layout.J = insets
                    val hasTopInset = insets.getSystemWindowInsetTop() > 0
                    layout.K = hasTopInset
                    layout.setWillNotDraw(!hasTopInset && layout.background == null)
                    val impl = insets.impl
                    if (!impl.isConsumed()) {
                        val childCount = layout.childCount
                        for (i in 0 until childCount) {
                            val child = layout.getChildAt(i)
                            if (child.fitsSystemWindows && (child.layoutParams as ChildLayoutParams).behavior != null
                                && impl.isConsumed()
                            ) {
                                break
                            }
                        }
                    }
                    layout.requestLayout()
                }
                return insets
            }
            else -> {
                val dialog = target as SheetDialog
                // Any other kind treats target as a sheet dialog and removes the callback for the
                // previous insets before creating one for the new insets.
                val previousCallback = dialog.edgeToEdgeCallback
                if (previousCallback != null) {
                    dialog.behavior.W.remove(previousCallback)
                }
                val callback = EdgeToEdgeCallback(dialog.container, insets)
                dialog.edgeToEdgeCallback = callback
                callback.setWindow(dialog.window)
                val behavior = dialog.behavior
                val currentCallback = dialog.edgeToEdgeCallback
                val callbacks = behavior.W
                // The contains check prevents registering the same callback twice.
                if (!callbacks.contains(currentCallback)) {
                    callbacks.add(currentCallback)
                }
                return insets
            }
        }
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onQueryPurchasesResponse(billingResult: BillingOutcome, purchases: List<Any?>) {
        val deferred: CompletableResult = target as CompletableResultImpl
        // Completes the deferred with the billing result and purchase list together.
        deferred.complete(PurchasesOutcome(billingResult, purchases))
    }

    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        val behavior = target as SwipeDismissBehavior<View>
        if (behavior.v(view)) {
            // A layout direction of 1 is RTL. Direction 0 with RTL, or 1 with LTR, slides the view
            // left by its width; other combinations slide it right. The view is made transparent
            // and true is returned; otherwise nothing moves and false is returned.
            val isRtl = view.layoutDirection == 1
            val direction = behavior.d
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            return true
        }
        return false
    }

    @Throws(IOException::class)
    override fun getUInt8(): Short {
        // Returns 0..255 from InputStream.read; end of stream throws instead of returning -1.
        val read = (target as InputStream).read()
        if (read == -1) {
            throw StreamEndException()
        }
        return read.toShort()
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        // A negative count skips nothing and returns 0.
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = target as InputStream
            // InputStream.skip may return 0 before the stream ends, so it then reads one byte to
            // tell a stall from the end. For example, with total 10, a skip of 6 and then 0, plus
            // one successful read, remaining is 3.
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        // Returns the bytes actually skipped, which is less than total only if the stream ended.
        return total - remaining
    }

    override fun build(registry: LoaderRegistry): Loader {
        // Passes this instance as the fetcher source, so buildFetcher supplies the loader's data
        // fetchers.
        return AssetLoader(0, target as AssetManager?, this)
    }

    override fun setViewStateChangeListener(valueUpdater: ValueUpdater) {
        (target as SwitchView).setOnCheckedChangeListener(valueUpdater)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(jsonObject: JSONObject, featureType: StoredValueType, path: String): StoredValue {
            // Maps the enum ordinal to a value class read from the "value" key. A missing key or a
            // wrong JSON type throws JSONException. Ordinal 5 also requires a parseable URL, and
            // ordinals above 7 throw.
            when (featureType.ordinal) {
                0 -> return StringValue(path, jsonObject.getString("value"))
                1 -> return IntegerValue(path, jsonObject.getLong("value"))
                2 -> return BooleanValue(path, jsonObject.getBoolean("value"))
                3 -> return DoubleValue(path, jsonObject.getDouble("value"))
                4 -> {
                    val decode = CommonUtils.parseColor(jsonObject.getString("value"))
                    return ColorValue(path, decode)
                }
                5 -> {
                    val stringValue = jsonObject.getString("value")
                    try {
                        URL(stringValue)
                    } catch (exception: MalformedURLException) {
                        throw IllegalArgumentException(Strings.concat("Invalid url ", stringValue))
                    }
                    return UrlValue(path, stringValue)
                }
                6 -> return ArrayValue(path, jsonObject.getJSONArray("value"))
                7 -> return DictValue(path, jsonObject.getJSONObject("value"))
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
