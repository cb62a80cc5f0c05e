/*
 * Bundles many unrelated one-shot jobs into one Runnable whose integer kind picks the branch in
 * run. The target and payload fields carry whatever objects that branch casts them to. A wrong
 * pair for a kind fails with a ClassCastException only when run executes. Kind 17 acts as a
 * sequential executor worker that drains a shared queue under its lock through drainQueue. Kinds
 * 15 and 16 may post or dispatch themselves again. toString gives readable text only for kinds 0
 * and 17.
 */
package app.tasks

import kotlinx.coroutines.CancellableContinuation
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineDispatcher
import sharing.CamTransShareCoroutine
import billing.BillingEvents
import dispatch.HourlyAdapter
import camera.CameraStateCallback
import app.holder2.MultiHolder
import app.office.parts.PartFactory
import app.stream.MarkedPhrase
import app.translate.util.ItemInfo
import app.util4.TypedHolder
import androidx.lifecycle.L_2
import ui.layout.SliderBinder
import popup.PopupActivityRef
import logging.AppLogger
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.EmptyCoroutineContext
import billing.BillingClientCore
import billing.BillingResults
import app.billing.ResultCallback
import billing.ProductDetailsListener
import billing.PurchasesQueryListener
import billing.PurchaseUpdateListener
import billing.ProductDetailsBuilder
import callbacks.ValueConsumer
import cleanup.CleanupReference
import compat.RecreationCallbacks
import compat.RecreationHelper
import firstdraw.DrawMonitor
import fonts.FontCallback
import futures.FutureUtils
import imageloading.ThreadConfig
import observing.ObserverRegistry
import strings.ToStringHelper
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.material.behavior.SwipeDismissBehavior
import com.tradplus.crosspro.manager.CPAdManager
import com.tradplus.crosspro.network.nativead.e_2
import com.tradplus.crosspro.ui.K_2
import com.tradplus.crosspro.ui.s_2
import io.appmetrica.analytics.billingv6.impl.p_2
import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import android.view.View
import java.lang.ref.ReferenceQueue
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.logging.Level

/** Runnable that performs one of several small tasks selected by [kind]. */
class MultiTask(
    val kind: Int,
    var target: Any?,
    val payload: Any?
) : Runnable {
    /** Runs the executor's queued tasks until its queue is empty. */
    fun drainQueue() {
        // Records whether any task left the thread interrupted, so the flag can be cleared between
        // tasks and restored once at the end.
        var interruptedDuringTask = false
        // Zero until the first pass has claimed the worker; the RUNNING check and the runCount
        // increment happen only on that pass.
        var removeLoop = 0
        try {
            while (true) {
                synchronized(((payload as CameraStateCallback).queue)) {
                    if (removeLoop == 0) {
                        val cameraStateCallback = payload as CameraStateCallback
                        // State 4 is shown as RUNNING by toString; if the worker is already in
                        // that state, this call leaves the queue alone and returns.
                        if (cameraStateCallback.workerState == 4) {
                            return
                        }
                        cameraStateCallback.runCount += 1.toLong()
                        cameraStateCallback.workerState = 4
                        removeLoop = 1
                    }
                    // Polled under the queue lock; target also serves as the currently running
                    // task that toString reports.
                    target = (payload as CameraStateCallback).queue.poll() as Runnable?
                    if (target == null) {
                        (payload as CameraStateCallback).workerState = 1
                        // The state is set back to 1 (IDLE) inside the lock, so no task can be
                        // queued between the empty poll and the state change.
                        return
                    }
                }
                // Thread.interrupted clears the flag, so an interrupt left by one task does not
                // carry into the next task.
                interruptedDuringTask = interruptedDuringTask or Thread.interrupted()
                try {
                    (((target as Runnable?)!!).run())
                } catch (e: RuntimeException) {
                    // A RuntimeException is logged and the loop moves on to the next task; Errors
                    // are not caught here and reach kind 17 in run.
                    CameraStateCallback.logger.log(
                        Level.SEVERE,
                        "Exception while executing runnable $target",
                        e
                    )
                } finally {
                    // Cleared after every task so toString stops reporting it as running.
                    target = null as Runnable?
                }
            }
        } finally {
            if (interruptedDuringTask) {
                // Restores any interrupt seen during the tasks so the caller can still observe it.
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun run() {
        // Counts the tasks that kind 16 runs in this invocation, and decides when it should yield.
        var i = 0
        when (kind) {
            0 -> {
                // payload receives the outcome, and target is a future that must already be
                // finished.
                val state = payload as LetterState<Any?>?
                val task = target as CaptureStateCallback<*>
                val value = try {
                    // getDone reads the value without blocking; each catch below reports to
                    // onFailure and returns, so onSuccess runs only when a value was obtained.
                    FutureUtils.getDone(task)
                } catch (e: ExecutionException) {
                    // Unwraps the ExecutionException so the callback sees the task's own
                    // exception.
                    state!!.onFailure(e.cause)
                    return
                } catch (e: RuntimeException) {
                    state!!.onFailure(e)
                    return
                } catch (e: Error) {
                    state!!.onFailure(e)
                    return
                }
                state!!.onSuccess(value)
            }
            1 -> {
                // intercepted wraps the continuation with its dispatcher, so resuming goes through
                // that dispatcher and does not run the coroutine inline here.
                val continuation = (target as CamTransShareCoroutine<*>).intercepted()
                val logTag = AppLogger.tag
                // Resumes the coroutine with payload thrown as its exception.
                continuation.resumeWith(Result.failure(payload as Throwable))
            }
            // resumeUndispatched resumes the continuation on this thread with Unit when target is
            // its dispatcher; kind 13 does the same with the two fields swapped.
            2 -> with(payload as CancellableContinuation<Unit>) { (target as CoroutineDispatcher).resumeUndispatched(Unit) }
            3 -> (target as RecreationCallbacks).pendingToken = payload
            4 -> ((target as Application).unregisterActivityLifecycleCallbacks(payload as RecreationCallbacks))
            5 -> {
                try {
                    // The four-argument stop method that takes a reason string is preferred; the
                    // three-argument one is used when it is absent.
                    val stopMethod = RecreationHelper.performStopWithReason
                    val activityThread = target
                    val token = payload
                    if (stopMethod != null) {
                        stopMethod.invoke(
                            activityThread,
                            token,
                            false,
                            "AppCompat recreation"
                        )
                    } else {
                        RecreationHelper.performStop.invoke(activityThread, token, false)
                    }
                } catch (e2: RuntimeException) {
                    // Rethrows only a plain RuntimeException whose message starts with "Unable to
                    // stop"; subclasses, other messages and every other Throwable from the
                    // reflective call are swallowed.
                    if (e2.javaClass == RuntimeException::class.java && e2.message?.startsWith(
                            "Unable to stop"
                        ) == true
                    ) throw e2
                } catch (ignored: Throwable) {
                }
            }
            6 -> {
                val client = target as BillingClientCore
                // Kinds 6 to 9 and 11 follow one pattern: they log a failure event built from 24,
                // a per-kind code and SERVICE_TIMEOUT, then report the timeout to the waiting
                // listener.
                val result = BillingResults.SERVICE_TIMEOUT
                client.logEvent(BillingEvents.failureEvent(24, 8, result))
                (payload as ResultCallback).onResult(result, null)
            }
            7 -> {
                val client = target as BillingClientCore
                val result = BillingResults.SERVICE_TIMEOUT
                client.logEvent(BillingEvents.failureEvent(24, 9, result))
                val zzai1 = zzai.zzk()
                (payload as PurchasesQueryListener).onQueryPurchasesResponse(result, zzai1)
            }
            8 -> {
                val client = target as BillingClientCore
                val result = BillingResults.SERVICE_TIMEOUT
                client.logEvent(BillingEvents.failureEvent(24, 11, result))
                (payload as p_2).onPurchaseHistoryResponse(result, null)
            }
            9 -> {
                val client = target as BillingClientCore
                val result = BillingResults.SERVICE_TIMEOUT
                client.logEvent(BillingEvents.failureEvent(24, 7, result))
                (payload as ProductDetailsListener).onProductDetailsResponse(result, ArrayList())
            }
            10 -> {
                val client = target as BillingClientCore
                val result = payload as ProductDetailsBuilder
                // payload is the result to deliver; without a listener it is only logged and then
                // dropped.
                if (client.broadcastManager.purchasesListener != null) {
                    (client.broadcastManager.purchasesListener as PurchaseUpdateListener).onPurchasesUpdated(result, null)
                } else {
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager")
                }
            }
            11 -> {
                val client = target as BillingClientCore
                val checkBillingResultCode = BillingResults.SERVICE_TIMEOUT
                client.logEvent(BillingEvents.failureEvent(24, 3, checkBillingResultCode))
                (payload as PartFactory).checkBillingResult(checkBillingResultCode)
            }
            12 -> {
                val future = target as Future<*>
                // Acts only on a future that is still running, so a finished or cancelled one
                // leaves payload unrun.
                if (!future.isDone && !future.isCancelled) {
                    // Passing true interrupts the thread running the task.
                    future.cancel(true)
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!")
                    (payload as Runnable?)?.run()
                }
            }
            13 -> with(target as CancellableContinuation<Unit>) { (payload as CoroutineDispatcher).resumeUndispatched(Unit) }
            14 -> {
                // A null window skips the call, and any exception is swallowed.
                try {
                    (target as Activity).window?.setSoftInputMode(payload as Int)
                } catch (e: Exception) {
                    // ignored
                }
            }
            15 -> {
                val dragHelper = (payload as SwipeDismissBehavior<*>).a
                // While settling continues, the same task reposts itself for the next animation
                // frame; it stops when continueSettling returns false or the helper is null.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    ((target as View).postOnAnimation(this))
                }
            }
            16 -> {
                // Runs target first, then keeps polling the adapter and runs more tasks within
                // this same invocation.
                var adapter: HourlyAdapter? = null
                while (true) {
                    try {
                        (target as Runnable).run()
                    } catch (e: Throwable) {
                        // Failures go to the coroutine exception handler so one failing task does
                        // not end the loop.
                        CoroutineLauncher.handleException(e, EmptyCoroutineContext)
                    }

                    adapter = payload as HourlyAdapter
                    target = adapter.pollTask()
                    if (target == null) {
                        return
                    }

                    // Once 16 tasks have run, each further pass asks the dispatcher whether to
                    // dispatch, and i becomes 16 right after the seventeenth task is polled. If
                    // dispatch is needed, this task is handed back through dispatch and returns,
                    // and the rest of the queue continues in a later run.
                    i++
                    if (i < 16) continue

                    var holder = adapter.dispatcher
                    if (holder.isDispatchNeeded(adapter)) {
                        holder.dispatch(adapter, this)
                        return
                    }
                }
            }
            17 -> try {
                (drainQueue())
            } catch (e: Error) {
                // An Error escaping drainQueue would leave the state at RUNNING, so it is reset to
                // IDLE under the lock before the Error is rethrown.
                synchronized(((payload as CameraStateCallback).queue)) {
                    (payload as CameraStateCallback).workerState = 1
                }
                throw e
            }
            18 -> {
                // A null callback in the holder turns this into a no-op.
                val callback = (target as MultiHolder).value as FontCallback?
                callback?.onFontLoaded(payload as Typeface)
            }
            19 -> (target as ValueConsumer<Any?>).accept(payload)
            20 -> {
                val config = payload as ThreadConfig
                // The policy applies to whichever thread runs this, so any network access in
                // target then kills the process.
                if (config.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork()
                            .penaltyDeath()
                            .build()
                    )
                }

                try {
                    (target as Runnable).run()
                } catch (throwable: Throwable) {
                    // 6 is Log.ERROR; throwables are logged at most and never rethrown.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Task threw an uncaught throwable", throwable)
                    }
                }
            }

            21 -> (payload as ObserverRegistry).register(target as L_2<*>)
            22 -> (payload as ObserverRegistry).dispatch(target)
            23 -> {
                val slider = target as PopupActivityRef
                if (slider.activeTickMarkDrawable != null || slider.inactiveTickMarkDrawable != null) {
                    // The slider's range, multiplied by the widest tick drawable, estimates the
                    // space that all ticks need.
                    val valueFrom = slider.maxValue - slider.minValue
                    val sciDrawable = slider.activeTickMarkDrawable
                    val sciW = sciDrawable?.intrinsicWidth ?: 0
                    val lockDrawable = slider.inactiveTickMarkDrawable
                    val maxTickW = Math.max(sciW, lockDrawable?.intrinsicWidth ?: 0)
                    // For example, 12 px ticks over a range of 40 need 480, so a slider 400 px
                    // wide logs the overlap error.
                    if (maxTickW.toFloat() * valueFrom > slider.width) {
                        val binder = payload as SliderBinder
                        val context = binder.errorCollector
                        if (context != null) {
                            // Earlier errors are scanned so the overlap message is logged at most
                            // once per collector.
                            var hasPhantomTick = false
                            val iterator = context.errors.listIterator()
                            while (iterator.hasNext()) {
                                val error = iterator.next() as Throwable
                                if ("Slider ticks overlap each other." == error.message) {
                                    hasPhantomTick = true
                                }
                            }
                            if (!hasPhantomTick) {
                                val ctx = binder.errorCollector
                                if (ctx != null) {
                                    ctx.logError(Throwable("Slider ticks overlap each other."))
                                }
                            }
                        }
                    }
                }
            }
            24 -> {
                // Kinds 24 to 27 start an app download for the payload's ad, with target passed as
                // the third string; kind 26 first hides its loading view.
                val bannerCallback = payload as com.tradplus.crosspro.network.banner.g_2
                CPAdManager.getInstance(bannerCallback.b.context)
                    .startDownloadApp(
                        bannerCallback.b.campaignId,
                        bannerCallback.b.cpAdResponse,
                        target as String,
                        bannerCallback.b.adSourceId
                    )
            }
            25 -> {
                val nativeCallback = payload as e_2
                CPAdManager.getInstance(nativeCallback.b.context)
                    .startDownloadApp(
                        nativeCallback.b.campaignId,
                        nativeCallback.b.cpAdResponse,
                        target as String,
                        nativeCallback.b.adSourceId
                    )
            }
            26 -> {
                val loadingCallback = payload as s_2
                loadingCallback.a.hideLoading()
                CPAdManager.getInstance(loadingCallback.a.context)
                    .startDownloadApp(
                        loadingCallback.a.cpAdResponse.campaign_id,
                        loadingCallback.a.cpAdResponse,
                        target as String,
                        loadingCallback.a.adSourceId
                    )
            }
            27 -> {
                val viewCallback = payload as K_2
                CPAdManager.getInstance(viewCallback.a.context)
                    .startDownloadApp(
                        viewCallback.a.cpAdResponse.campaign_id,
                        viewCallback.a.cpAdResponse,
                        target as String,
                        viewCallback.a.adSourceId
                    )
            }
            28 -> {
                // Marks drawing as done globally and on the payload's tracker, then detaches
                // target as the draw listener so later draws do not call it again.
                val drawMonitor = DrawMonitor.getInstance()
                MarkedPhrase.ensureInitialized()
                drawMonitor.drawn.set(true)
                (payload as ItemInfo).tracker.isDrawn = true
                val view = (payload as ItemInfo).view
                view.viewTreeObserver.removeOnDrawListener(target as ItemInfo)
                (payload as ItemInfo).tracker.listeners.clear()
            }
            else -> {
                // The loop ends only when the payload set is empty, checked after each reference;
                // remove blocks until a reference is enqueued.
                val refQueue = target as ReferenceQueue<*>
                while (!(payload as Set<*>).isEmpty()) {
                    try {
                        val reference = refQueue.remove() as CleanupReference
                        // registry.remove succeeds only for the first removal, so each cleanup
                        // action runs at most once.
                        if (reference.registry.remove(reference)) {
                            reference.clear()
                            reference.action.run()
                        }
                    } catch (ignored: InterruptedException) {
                    }
                }
            }

        }
    }

    /**
     * Kind 0 names the callback, and kind 17 shows the running task or, when idle, the state name.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> {
                val helper = ToStringHelper(MultiTask::class.java.simpleName)
                // The holder is linked after the helper's current tail and becomes the new tail,
                // then the callback is stored in it.
                val holder = TypedHolder(3, false)
                (helper.holderTail as TypedHolder).secondary = holder
                helper.holderTail = holder
                holder.primary = payload as LetterState<*>?
                helper.toString()
            }
            17 -> {
                // target is non-null only while drainQueue is running a task.
                val runningTask = target as Runnable?
                if (runningTask != null) {
                    "SequentialExecutorWorker{running=$runningTask}"
                } else {
                    "SequentialExecutorWorker{state=${
                        when ((payload as CameraStateCallback).workerState) {
                            1 -> "IDLE"
                            2 -> "QUEUING"
                            3 -> "QUEUED"
                            4 -> "RUNNING"
                            else -> "null"
                        }
                    }}"
                }
            }
            else -> super.toString()
        }
    }

    /**
     * Builds a sequential worker (kind 17) that drains the given executor's queue.
     */
    constructor(executor: CameraStateCallback) : this(17, null, executor)
    /**
     * Kind 15, which reposts on the view while the behavior's drag helper settles.
     */
    constructor(behavior: SwipeDismissBehavior<*>, view: View, flag: Boolean) : this(15, view, behavior)
    /**
     * Kind 23, which checks the slider's tick spacing and reports to the binder.
     */
    constructor(owner: PopupActivityRef, slider: PopupActivityRef, binder: SliderBinder) : this(23, slider, binder)
    /**
     * Takes the same three fields in a different argument order.
     */
    constructor(payload: Any?, flag: Boolean, target: Any?, kind: Int) : this(kind, target, payload)
}
