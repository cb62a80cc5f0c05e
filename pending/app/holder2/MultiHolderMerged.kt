/*
 * Keeps one working value in object1 and an integer type that tells which role the instance plays.
 * Each constructor sets type and fills object1 for one role: an enveloped-content recipient store,
 * a logger, a database factory, a RenderScript context, preferences, or an empty container. Only
 * get and build(registry) branch on type; every other method casts object1 straight to the kind it
 * needs. So a caller must pair each method with an instance built for that role, or the cast fails
 * with ClassCastException. The id pool methods reserve, allocate and checkNotEmpty share one
 * LinkedList of IdRange in object1 and change it in place.
 */
package app.holder2

// Parked in pending/, out of the build: the roles R8 merged into MultiHolder that are library code
// nothing in the app reaches (WebView message listener, div-kit parsing and layout issues, billing
// product checks, RenderScript blur, Glide loaders, IPC dispatch, statement transactions, id pools).
// The app's roles (open-ad screen, remove-ads purchase result and restore, keyboard) stay in MultiHolder.kt.

import ads.OpenAdCallback
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import asn1.Asn1InputStream
import billing.Product
import binder.BaseBinder
import cache.CacheKey
import cms.ContentException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.n_2
import com.easy.all.language.translate.ad.StartOpenAdActivity
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.internal.play_billing.zzai
import compat.ContextDirs
import component.ContextComponent
import components.ComponentInstance
import components.ComponentProvider
import content.ContentReadable
import crashlytics.AnalyticsEventLogger
import database.Database
import database.DatabaseWrapper
import database.Statement
import descriptors.TypeDescriptor
import disposable.Disposable
import envelope.ContentInfo
import envelope.EnvelopedData
import app.analytics.EventReporter
import event.OpenAdClosedEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import eventstore.EventStoreHelper
import expression.ExpressionResolver
import retrofit2.HttpException
import ids.IdRange
import ipc.ValueProcessor
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.util.ArrayDeque
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.LocalUriLoader
import loader.PassThroughLoader
import loader.ResourceUriLoader
import loader.UriFetcherFactory
import measurement.AnalyticsConnectorImpl
import model.DelimiterStyle
import model.LayoutData
import model.Orientation
import retrofit2.Call
import java.util.concurrent.CompletableFuture
import retrofit2.Response
import retrofit2.Callback
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.openxmlformats.schemas.drawingml.x2006.picture.CTPicture
import parsing.ParsingErrorLogger
import processable.TypedProcessable
import app.billing.BillingManager
import purchase.PurchaseListener
import app.billing.RemoveAdsDialogFragment
import reflection.ReflectionUtils
import results.ExecutionResult
import storage.ErrorStrategy
import storage.StorageException
import app.support.PromoController
import tags.DataTag
import tracking.IssueCollector
import transport.TransportInstance
import transport.TransportProvider
import app.support.ToastUtils
import util.Utils
import webmessage.WebMessage
import webmessage.WebMessageListener
import widget.SeparatorView

/**
 * Holder whose behaviour depends on [type]; [object1] keeps the value the current role works on.
 */
class MultiHolderMerged : WebMessageListenerBoundaryInterface, ParsingErrorLogger, PurchaseListener, Callback<Any?>,
    TransportProvider, Disposable, OpenAdCallback, ComponentProvider, AnalyticsEventLogger, LoaderFactory,
    UriFetcherFactory, AdViewParentApi {

    /**
     * Fixed at construction; get and build(registry) read it to choose what to create, and the
     * constructors read it to decide what object1 starts as.
     */
    val type: Int

    /**
     * Mutable working value; checkProductList replaces it, and the id pool methods edit the list
     * it holds in place.
     */
    var object1: Any? = null

    /**
     * Sets only type and leaves object1 null until a caller assigns it; b is not read.
     */
    constructor(type: Int, b: Boolean) {
        this.type = type
    }

    /**
     * Stores any value under any type code without checking that the two fit together.
     */
    constructor(`object`: Any?, type: Int) {
        this.type = type
        object1 = `object`
    }

    /**
     * Reads bytes as an ASN.1 ContentInfo that wraps EnvelopedData, and stores in object1 the
     * recipient store that Utils.buildRecipientStore returns. Every read or shape error, from
     * either try block, is rethrown as ContentException, so callers handle one exception type.
     */
    @Throws(ContentException::class)
    constructor(bytes: ByteArray) {
        type = 29
        val input = Asn1InputStream(bytes)
        // This first try covers the raw ASN.1 read: I/O failures and wrong object types get
        // separate messages, and a null from getInstance becomes "No content found."
        val contentInfo = try {
            ContentInfo.getInstance(input.readObject())
                ?: throw ContentException("No content found.")
        } catch (e: IOException) {
            throw ContentException("IOException reading content.", e)
        } catch (e: ClassCastException) {
            throw ContentException("Malformed content.", e)
        } catch (e: IllegalArgumentException) {
            throw ContentException("Malformed content.", e)
        }
        // The second try covers input that parses as ASN.1 but does not have the EnvelopedData
        // shape.
        try {
            val envelopedData = EnvelopedData.getInstance(contentInfo.content)
            val originatorInfo = envelopedData.originatorInfo
            val recipientInfos = envelopedData.recipientInfos
            val encryptedContentInfo = envelopedData.encryptedContentInfo
            val algorithm = encryptedContentInfo.algorithm
            // Wraps the encrypted octets so they can be handed on with their content type.
            val readable = ContentReadable(encryptedContentInfo.encryptedContent.octets, 1)
            object1 = Utils.buildRecipientStore(
                recipientInfos,
                algorithm,
                TypedProcessable(encryptedContentInfo.contentType, readable)
            )
        } catch (e: ClassCastException) {
            throw ContentException("Malformed content.", e)
        } catch (e: IllegalArgumentException) {
            throw ContentException("Malformed content.", e)
        }
    }

    /**
     * Builds the logger role; logError forwards each exception to this logger.
     */
    constructor(logger: ParsingErrorLogger, templateId: String) {
        type = 1
        object1 = logger
    }

    /**
     * Stores a factory rather than an open database, so each executeInTransaction call opens its
     * own Database and closes it before returning.
     */
    constructor(dbProvider: () -> Database) {
        type = 15
        object1 = dbProvider
    }

    constructor(baseBinder: BaseBinder) {
        type = 21
        object1 = baseBinder
    }

    /**
     * blurBitmap runs its allocations and script on this context and never destroys it.
     */
    constructor(renderScript: RenderScript) {
        type = 26
        object1 = renderScript
    }

    /**
     * Throws IllegalArgumentException for a null picture or one without nvPicPr or its cNvPr.
     * object1 is set before the check, but a throw means no instance reaches the caller.
     */
    constructor(picture: CTPicture?) {
        type = 5
        object1 = picture
        if (picture == null || picture.nvPicPr == null || picture.nvPicPr.cNvPr == null) {
            throw IllegalArgumentException("Found missing data while reading picture data from $picture")
        }
        picture.nvPicPr.cNvPr.descr
    }

    /**
     * Puts the preferences in object1. When the marker file in the no-backup directory is missing,
     * it creates the marker and wipes any preferences already stored, so the wipe happens once and
     * later constructions find the marker and leave the preferences alone.
     */
    constructor(context: Context) {
        type = 24
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        object1 = sharedPreferences
        val file = File(ContextDirs.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // createNewFile returns false when the file already appeared, and the clear is
                // then skipped.
                if (file.createNewFile()) {
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        synchronized(this) {
                            // commit writes synchronously, so the clear is finished before the
                            // constructor returns.
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.message
                }
            }
        }
    }

    /**
     * Chooses an empty starting container by type: 16 a Rect, 20 the processor map, 25 a
     * concurrent map, 28 the issue collector map, and any other code an ArrayDeque.
     */
    constructor(type: Int) {
        this.type = type
        object1 = when (type) {
            16 -> Rect()
            20 -> {
                val list = LinkedList(
                    listOf(
                        ValueProcessor(7), ValueProcessor(3), ValueProcessor(0), ValueProcessor(1),
                        ValueProcessor(2), ValueProcessor(4), ValueProcessor(6), ValueProcessor(5)
                    )
                )
                // Keys each processor by its runtime class name, the same key dispatchIpc reads
                // from the intent. If two list entries share a class, the later one overwrites the
                // earlier.
                val processors = HashMap<String, ValueProcessor>()
                for (processor in list) {
                    processors[processor.javaClass.name] = processor
                }
                processors
            }
            25 -> ConcurrentHashMap<Any, Any>(16)
            28 -> LinkedHashMap<String, IssueCollector>()
            else -> ArrayDeque<Any>()
        }
    }

    /**
     * Needs a non-empty list whose products share one type, with "play_pass_subs" left out of the
     * check. For example, [inapp, play_pass_subs] passes, but [inapp, subs] throws. The converted
     * list then replaces object1.
     */
    fun checkProductList(productList: List<Product>?) {
        if (productList == null || productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String>()
        for (product in productList) {
            if ("play_pass_subs" != product.productType) {
                productTypes.add(product.productType)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        object1 = zzai.zzj(productList)
    }

    /**
     * Radius 0 returns the same bitmap object, not a copy. Otherwise a new bitmap comes back.
     * Above 25 it is first scaled down: radius 50 gives scale 2, so a 200x100 input becomes 100x50
     * and is blurred at 25. The result keeps that smaller size.
     */
    fun blurBitmap(bitmap: Bitmap, radius: Int): Bitmap {
        if (radius == 0) return bitmap
        val defaultRadius = 25
        var scale = 1f
        var scaledBlurRadius = radius

        // The intrinsic blur supports radii up to 25, so larger radii blur a downscaled copy instead
        if (scaledBlurRadius > defaultRadius) {
            scale = radius.toFloat() * 1.0f / defaultRadius
            scaledBlurRadius = defaultRadius
        }
        val result = if (scale == 1f) {
            // Copies first, so the caller's bitmap is never written by the blur.
            bitmap.copy(bitmap.config, false)
        } else {
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width / scale).toInt(),
                (bitmap.height / scale).toInt(),
                false
            )
        }
        val rs = object1 as RenderScript
        val allocation = Allocation.createFromBitmap(rs, result)
        // The output allocation takes the input's type, so both have the same size and element
        // layout, as forEach requires.
        val allocationOut = Allocation.createTyped(rs, allocation.type)
        // The intrinsic is created for four 8-bit channels per pixel.
        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        scriptIntrinsicBlur.setRadius(scaledBlurRadius.toFloat())
        scriptIntrinsicBlur.setInput(allocation)
        scriptIntrinsicBlur.forEach(allocationOut)
        allocationOut.copyTo(result)

        // Frees the per-call native allocations and script; the RenderScript context in object1
        // stays alive for later calls.
        allocation.destroy()
        allocationOut.destroy()
        scriptIntrinsicBlur.destroy()

        return result
    }

    /**
     * Returns null when the intent is null, the class name extra is null or empty, or the bundle
     * is missing. It also returns null when the class cannot be loaded or is not a ValueProcessor,
     * or when createFromBundle throws. The first call with an unknown class name loads it by
     * reflection and caches one instance in the map.
     */
    fun dispatchIpc(intent: Intent?): Any? {
        if (intent == null) {
            return null
        }
        val processorClassName = intent.getStringExtra("leb_ipc_processor_name")
        val bundle = intent.getBundleExtra("leb_ipc_bundle")
        if (processorClassName.isNullOrEmpty() || bundle == null) {
            return null
        }
        val processorMap = object1 as HashMap<String, ValueProcessor?>
        if (!processorMap.containsKey(processorClassName)) {
            try {
                // initialize=false defers the class's static setup until newInstance runs.
                val processorClass = Class.forName(processorClassName, false, MultiHolder::class.java.classLoader)
                // Classes that are not ValueProcessors are not cached, so each later call with
                // that name repeats the lookup.
                if (ValueProcessor::class.java.isAssignableFrom(processorClass)) {
                    processorMap[processorClassName] = processorClass.newInstance() as ValueProcessor
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val processor = processorMap[processorClassName] ?: return null
        return try {
            processor.createFromBundle(bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun dispose() {
    }

    /**
     * Completes the future held in object1. A 2xx raw response delivers the body, which may be
     * null; any other status fails the future with an HttpException that wraps the response.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val successful = response.raw().isSuccessful
        val future = object1 as CompletableFuture<Any?>
        if (successful) {
            future.complete(response.body())
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    override fun build(uri: Uri): DataFetcher<*> {
        return n_2(1, uri, object1 as ContentResolver)
    }

    /**
     * Type 6 expects a TransportInstance around a Context and opens the event store under that
     * name at the current schema version. Any other type expects a ComponentInstance. Each call
     * builds a new object.
     */
    override fun get(): Any {
        return when (type) {
            6 -> {
                val context = (object1 as TransportInstance).value as Context
                EventStoreHelper(context, "com.google.android.datatransport.events", EventStoreHelper.SCHEMA_VERSION)
            }
            else -> {
                val context = (object1 as ComponentInstance).value as Context
                ContextComponent(context)
            }
        }
    }

    /**
     * Tells the WebView which features this listener handles: message delivery and ArrayBuffer
     * payloads, both decoded in onPostMessage.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * Only valid on instances built with the logger constructor.
     */
    override fun logError(exception: Exception) {
        (object1 as ParsingErrorLogger).logError(exception)
    }

    override fun logEvent(bundle: Bundle) {
        (object1 as AnalyticsConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * Runs the statements in order inside one transaction on a database the factory in object1
     * opens fresh. Strategy ordinal 0 turns the first statement failure into an SQLException that
     * leaves the loop, so the transaction is not marked successful. Ordinal 1 records the failure,
     * runs the rest and still marks success. Any other ordinal ignores the failure. Caught errors
     * come back as StorageExceptions, and the database is closed on every path.
     */
    fun executeInTransaction(actionOnError: ErrorStrategy, vararg statements: Statement): ExecutionResult {
        var index = 1
        var currentStatement: Statement? = null
        val exceptions = ArrayList<StorageException>()

        // Handles a failed statement according to the requested error strategy
        fun reportStatementError(ex: RuntimeException) {
            // index is 1-based: a failure in the third of five statements reads "(3 out 5)".
            val message = "Exception at statement '$currentStatement' ($index out ${statements.size})"
            when (actionOnError.ordinal) {
                0 -> throw SQLException(message, ex)
                1 -> exceptions.add(StorageException(message, null, ex))
            }
        }

        var database: Database? = null
        var wrapper: DatabaseWrapper? = null
        try {
            // An SQLException or IllegalStateException from the factory or beginTransaction is
            // recorded like a statement error; other exceptions propagate after the finally block.
            database = (object1 as () -> Database).invoke()
            wrapper = DatabaseWrapper(database)
            val sqliteDatabase = database.sqliteDatabase
            sqliteDatabase.beginTransaction()
            for (statement in statements) {
                currentStatement = statement
                try {
                    statement.execute(wrapper)
                } catch (ex: SQLException) {
                    reportStatementError(ex)
                } catch (ex: IllegalStateException) {
                    reportStatementError(ex)
                }
                index++
            }
            sqliteDatabase.setTransactionSuccessful()
        } catch (ex: SQLException) {
            exceptions.add(StorageException("Error during statements execution.", null, ex))
        } catch (ex: IllegalStateException) {
            exceptions.add(StorageException("Error during statements execution.", null, ex))
        } finally {
            // Runs in this order on every exit: end the transaction, close the wrapper, close the
            // database. The null checks cover a factory that threw before anything opened.
            if (database != null) {
                Utils.endTransaction(database)
            }
            wrapper?.close()
            if (database != null) {
                Utils.closeDatabase(database)
            }
        }
        // An empty exception list means no statement error was caught.
        return ExecutionResult(exceptions, 1)
    }

    /**
     * Two-level lookup: the outer map maps descriptor to an inner map, and the inner map maps key
     * to the value. It returns null when either level is missing.
     */
    fun getCachedValue(descriptor: TypeDescriptor, key: CacheKey): Any? {
        val map = (object1 as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?
        return map?.get(key)
    }

    /**
     * Locks the map so concurrent calls for one id share a single collector. Each call replaces
     * the issues with data's list, or an empty list when data or its issues are null, and notifies
     * observers even when nothing changed.
     */
    fun getOrCreate(tag: DataTag, data: LayoutData?): IssueCollector {
        val collectors = object1 as LinkedHashMap<String, IssueCollector>
        synchronized(collectors) {
            val id = tag.id
            val collector = collectors.getOrPut(id) { IssueCollector() }
            collector.issues = data?.issues ?: emptyList()
            collector.notifyObservers()
            return collector
        }
    }

    /**
     * Applies the same update as getOrCreate but never inserts; an unknown id returns null and
     * notifies no one.
     */
    fun getIfExists(tag: DataTag, data: LayoutData?): IssueCollector? {
        val collectors = object1 as LinkedHashMap<String, IssueCollector>
        synchronized(collectors) {
            val collector = collectors[tag.id]
            if (collector != null) {
                collector.issues = data?.issues ?: emptyList()
                collector.notifyObservers()
            }
            return collector
        }
    }

    /**
     * Looks up the accessor on every call and invokes it statically on the AdView in object1. If
     * the method is absent, NoSuchMethodException escapes from this listener.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // AdView only exposes its superclass handling through this generated accessor
        val accessor = AdView::class.java.getDeclaredMethod(
            "access\$001", AdView::class.java, Configuration::class.java
        )
        accessor.isAccessible = true
        accessor.invoke(null, object1 as AdView, newConfig)
    }

    /**
     * Turns the boundary message into a WebMessage and hands it, with a reply proxy, to the
     * WebMessageListener in object1. When payloads are supported, type 0 gives a string and type 1
     * an ArrayBuffer; any other type drops the message without calling the listener. Without
     * payload support, the legacy string data is used.
     */
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val messageBoundaryInterface = ReflectionUtils.castToInterface(
            WebMessageBoundaryInterface::class.java, message
        ) as WebMessageBoundaryInterface
        val handlers = messageBoundaryInterface.ports
        // Each transferred port gets its own type-27 holder, filled by index, so no array slot
        // stays null.
        val ports = arrayOfNulls<MultiHolder>(handlers.size)
        for (i in handlers.indices) {
            val port = MultiHolder(27, false)
            port.object1 = ReflectionUtils.castToInterface(
                WebMessagePortBoundaryInterface::class.java, handlers[i]
            ) as WebMessagePortBoundaryInterface
            ports[i] = port
        }
        val webMessage: WebMessage? = if (WebFeatures.MESSAGE_PAYLOAD.isSupported()) {
            val payload = ReflectionUtils.castToInterface(
                WebMessagePayloadBoundaryInterface::class.java, messageBoundaryInterface.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            when (payload.type) {
                0 -> WebMessage(payload.asString, ports)
                1 -> WebMessage(payload.asArrayBuffer, ports)
                else -> null
            }
        } else {
            WebMessage(messageBoundaryInterface.data, ports)
        }

        if (webMessage != null) {
            val replyBoundary: IsomorphicObjectBoundaryInterface = ReflectionUtils.castToInterface(
                JsReplyProxyBoundaryInterface::class.java, replyProxy
            ) as JsReplyProxyBoundaryInterface
            val resultProxy = replyBoundary.getOrCreatePeer(MultiCallable(replyBoundary, 6)) as ReplyProxy
            (object1 as WebMessageListener)
                .onPostMessage(view, webMessage, sourceOrigin, isMainFrame, resultProxy)
        }
    }

    /**
     * A transport failure fails the future with the throwable itself, unlike onResponse, which
     * wraps non-2xx responses in HttpException.
     */
    override fun onFailure(call: Call<Any?>, throwable: Throwable) {
        (object1 as CompletableFuture<Any?>).completeExceptionally(throwable)
    }

    /**
     * Type 17 loads from the Resources in object1. Any other type passes this instance as the
     * fetcher factory, so that loader's requests reach build(uri), which needs a ContentResolver
     * in object1.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return when (type) {
            17 -> ResourceUriLoader(object1 as Resources, PassThroughLoader.INSTANCE)
            else -> LocalUriLoader(this)
        }
    }

    /** Takes [id] out of the free ranges; an id that is not free takes the next free one instead. */
    fun reserve(id: Long) {
        // The pool covers [0, 4294967295]; ids outside that range are rejected before the list is
        // touched. The ranges must be sorted ascending and must not overlap.
        if (id < 0L || id > 4294967295L) {
            throw IllegalArgumentException(
                "Value for parameter 'id' was out of bounds, had $id, but should be within [0:4294967295]"
            )
        }
        checkNotEmpty()
        val ranges = object1 as LinkedList<IdRange>
        // The top id can only sit in the last range, so only that range is checked.
        if (id == 4294967295L) {
            val last = ranges.getLast()
            if (last.end == 4294967295L) {
                last.end = 4294967294L
                // Drops a range left empty: [4294967295..4294967295] becomes end 4294967294 below
                // start 4294967295.
                if (last.start > 4294967294L) {
                    ranges.removeLast()
                }
                return
            }
            allocate()
            return
        }
        // Likewise id 0 can only sit in the first range; [0..0] becomes empty and is removed.
        if (id == 0L) {
            val first = ranges.getFirst()
            if (first.start == 0L) {
                first.start = 1L
                if (first.end < 1L) {
                    ranges.removeFirst()
                }
                return
            }
            allocate()
            return
        }
        // Finds the first range whose end reaches id. If that range starts above id, then id is in
        // a gap and is not free.
        val iterator = ranges.listIterator()
        while (iterator.hasNext()) {
            val range = iterator.next()
            val end = range.end
            if (end < id) {
                continue
            }
            val start = range.start
            if (start <= id) {
                // Reserving a range's first id shrinks it from the front; for example, [5..9]
                // becomes [6..9].
                if (start == id) {
                    range.start = id + 1L
                    if (end < range.start) {
                        iterator.remove()
                    }
                    return
                }
                // Reserving a range's last id shrinks it from the back; for example, [5..9]
                // becomes [5..8].
                if (end == id) {
                    range.end = id - 1L
                    if (start > range.end) {
                        iterator.remove()
                    }
                    return
                }
                // Split the range around the reserved id
                iterator.add(IdRange(id + 1L, end))
                range.end = id - 1L
                return
            }
            // Later ranges start even higher, so id is not free and the search stops.
            break
        }
        // allocate takes the lowest free id, which may lie below id.
        allocate()
    }

    /** Returns the lowest free id and removes it from the free ranges. */
    fun allocate(): Long {
        // Example: with [4..4], [8..9], this returns 4 and drops the emptied first range, so the
        // next call returns 8. An empty list throws through checkNotEmpty.
        checkNotEmpty()
        val ranges = object1 as LinkedList<IdRange>
        val first = ranges.getFirst()
        val id = first.start
        first.start = 1L + id
        if (first.start > first.end) {
            ranges.removeFirst()
        }
        return id
    }

    /**
     * Also fails with ClassCastException when object1 is not a LinkedList.
     */
    fun checkNotEmpty() {
        if ((object1 as LinkedList<*>).isEmpty()) {
            throw IllegalStateException("No identifiers left for range [0,4294967295]")
        }
    }

    companion object {

        /**
         * A null style gives a fixed default colour and a horizontal line. Otherwise both values
         * are evaluated with resolver; the colour Number is narrowed to Int, and any orientation
         * other than HORIZONTAL makes the separator vertical.
         */
        @JvmStatic
        fun applyDelimiterStyle(view: SeparatorView, style: DelimiterStyle?, resolver: ExpressionResolver) {
            if (style == null) {
                view.setDividerColor(335544320)
                view.setHorizontal(true)
            } else {
                view.setDividerColor((style.color.evaluate(resolver) as Number).toInt())
                view.setHorizontal((style.orientation.evaluate(resolver) as Orientation) == Orientation.HORIZONTAL)
            }
        }

        @JvmStatic
        fun flipHorizontal(bitmap: Bitmap): Bitmap {
            val matrix = Matrix()
            // Scaling x by -1 mirrors the image left to right; createBitmap returns a new bitmap
            // of the same width and height and leaves the source untouched.
            matrix.preScale(-1.0f, 1.0f)
            val flippedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                false
            )

            // Overrides whatever density the source bitmap had.
            flippedBitmap.density = 160
            return flippedBitmap
        }
    }
}
