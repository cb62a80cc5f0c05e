/*
 * Holds many one-argument callbacks in a single class: each instance stores an integer kind and
 * two untyped slots, target and arg, and invoke casts those slots and its argument to whatever
 * types that kind expects. Branches share no state with each other. Any kind that has no explicit
 * branch falls into the final branch, which expects a StateEvent. If the kind and the slot
 * contents do not match, invoke fails with ClassCastException rather than at construction. The
 * secondary constructors fix the kind for four common pairings.
 */
package app.dispatch

// Parked in pending/, out of the build: the kinds R8 merged into ActionLambda that are library code
// nothing in the app reaches (DivKit actions and tabs, Facebook LoginFragment result 16, coroutines,
// WorkManager, DataStore and the rest). ActionLambda keeps kind 0 and throws
// UnsupportedOperationException for these.

import accessibility.TagProperty
import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.h_2
import binders.ChangeTracker
import binders.ItemBinder
import binders.UriActionBinder
import cache.DiskCache
import channels.BufferedQueue
import channels.ClosedMarker
import channels.QueueWriter
import com.facebook.t_2
import com.google.firebase.messaging.p_2
import concurrent.PendingFuture
import concurrent.PendingRunnable
import delivery.UndeliveredElementHandler
import dispatching.LooperDispatcher
import divview.DivView
import app.billing.ResultCallback
import events.StateEvent
import expressions.ChangeSource
import expressions.ExpressionResolver
import futures.FutureCompleter
import inject.LazyProvider
import jobs.Callback
import jobs.Result
import loading.LoadResult
import model.ContainerDiv
import model.Div
import model.IdentifiedItem
import model.ListItem
import model.TabsDiv
import model.UriAction
import observers.ValueObserver
import observers.VariableScope
import persistence.NoOpFailureHandler
import persistence.RawJsonsStatement
import androidx.activity.result.ActivityResult
import state.ChangeNotifier
import state.ValueKey
import state.VariableRegistry
import stopping.StopRequestException
import storage.EditSession
import tabs.TabsState
import text.MaskedText
import variables.ArrayVariable
import variables.Variable
import widgets.DivImageView
import widgets.InputView
import widgets.TabsLayout
import widgets.WidgetContext
import workers.StoppableWorker
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlin.collections.IndexedValue
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONArray

/** Single-argument callback; [kind] selects which action runs. */
class ActionLambdaMerged(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) :
    Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds kind 4, with the scope as target and the callback as arg.
     */
    constructor(scope: VariableScope, callback: (Variable) -> Unit) : this(4, scope, callback)

    /**
     * Builds kind 1, which needs a DivView as target and a JSONArray-to-JSONArray transform as
     * arg.
     */
    constructor(view: DivView, transform: (JSONArray) -> JSONArray) : this(1, view, transform)

    /**
     * Builds kind 14, storing only the binder and the resolver; kind 14 reads nothing else.
     */
    constructor(binder: UriActionBinder, view: DivView, resolver: ExpressionResolver, context: WidgetContext) :
        this(14, binder, resolver)

    /**
     * Builds kind 17, storing only the layout and the tabs model.
     */
    constructor(layout: TabsLayout, state: TabsState, tabs: TabsDiv) : this(17, layout, tabs)

    /**
     * Each branch returns its own result. Kind 1 returns the variable, kind 7 always returns true,
     * kind 13 returns the match result, and the rest return Unit.
     */
    override fun invoke(it: Any?): Any? {
        when (kind) {
            1 -> {
                val v = it as Variable
                val view = target as DivView
                // A non-array variable and an array variable whose value is not a JSONArray both
                // go to the error reporter. In either case the variable is left unchanged and is
                // still returned.
                if (v !is ArrayVariable) {
                    ActionErrors.reportError(
                        view.getDivView(),
                        IllegalArgumentException("Action requires array variable")
                    )
                } else {
                    val current = v.getValue()
                    val js = current as? JSONArray
                    if (js == null) {
                        ActionErrors.reportError(
                            view.getDivView(),
                            IllegalArgumentException("Invalid variable value")
                        )
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val f = arg as (JSONArray) -> JSONArray; val out = f(js); v.setValue(out)
                    }
                }
                return v
            }
            2 -> {
                val throwable = it as Throwable?
                val i = target as FutureCompleter
                if (throwable != null) {
                    // A CancellationException marks the completer cancelled. The future, owner and
                    // signal are cleared only if cancelling the delegate succeeds. Any other
                    // throwable fails the completer.
                    when (throwable) {
                        is CancellationException -> {
                            i.cancelled = true
                            val c = i.future
                            if (c != null && c.delegate.cancel(true)) {
                                i.owner = null
                                i.future = null
                                i.cancellationSignal = null
                            }
                        }
                        else -> i.fail(throwable)
                    }
                } else {
                    // A null throwable counts as success, and the value comes from the Result in
                    // arg.
                    i.complete((arg as Result).value())
                }
                return Unit
            }
            3 -> {
                val v = it as Variable
                val cur: Any? = v.getValue()
                @Suppress("UNCHECKED_CAST")
                val ref = target as Ref.ObjectRef<Any?>
                // The ref holds the last value passed on, so the observer only hears about
                // changes. If the ref holds 5 and the variable reads 5, nothing is called. A
                // reading of 6 stores 6 and notifies with 6.
                if (ref.element != cur) {
                    ref.element = cur
                    (arg as ValueObserver).onValueChanged(cur)
                }
                return Unit
            }
            4 -> {
                val v = it as Variable
                val sender = target as VariableScope
                @Suppress("UNCHECKED_CAST")
                if (sender.variables[v.getName()] == null) (arg as (Variable) -> Unit)(v)
                return Unit
            }
            5 -> {
                ((target as LooperDispatcher).handler).removeCallbacks(arg as PendingRunnable)
                return Unit
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val list = it as MutableList<Any>; list.add(RawJsonsStatement(arg as List<String>, NoOpFailureHandler.INSTANCE)); return Unit
            }
            7 -> {
                val r = it as Div
                @Suppress("UNCHECKED_CAST")
                if (r is ContainerDiv) (target as ArrayDeque<Any?>)
                    .addLast((r).data.valueExpression.evaluate(arg as ExpressionResolver))
                return true
            }
            8 -> {
                val args = it as LoadResult
                (target as ResultCallback).invoke(args)
                (arg as DivImageView).setTag(2131362421, null)
                return Unit
            }
            9 -> {
                it as String
                // Stores the incoming string on the view through a TagProperty.
                val dst = arg as android.view.View; TagProperty(2131363811, CharSequence::class.java, 64, 30, 2).set(
                    dst,
                    it
                ); return Unit
            }
            10 -> {
                val textValue = it as MaskedText?
                @Suppress("UNCHECKED_CAST")
                (target as Ref.ObjectRef<Any?>).element = textValue
                if (textValue != null) {
                    // setSelection runs after setText so the cursor from the masked text is
                    // applied to the text just set.
                    val editText = arg as InputView; val value = textValue.displayText(); editText.setText(value); editText.setSelection(
                        textValue.cursorPosition
                    )
                }
                return Unit
            }
            11 -> {
                it as String
                @Suppress("UNCHECKED_CAST")
                (target as Ref.ObjectRef<Any?>).element
                    ?.let { name -> (arg as DivView).setVariable(name as String, it) }
                return Unit
            }
            12 -> {
                (target as ChangeTracker).changes.addAll((arg as ChangeSource).current().items()); return Unit
            }
            // Predicate: true when the item's id, evaluated with the resolver in target, equals
            // the string in arg.
            13 -> return (it as IdentifiedItem).idExpression.evaluate(target as ExpressionResolver) == arg as String
            14 -> {
                val action = it as UriAction
                val handler = (target as UriActionBinder).uriHandler
                val resolver = arg as ExpressionResolver
                val expression = action.url
                if (expression != null) {
                    // The url expression is evaluated to a Uri. A null expression or a null Uri
                    // returns Unit with nothing else done.
                    val uri = expression.evaluate(resolver) as Uri?
                    if (uri != null) {
                        if (!h_2.b(uri.scheme)) {
                            // Unsupported scheme: the action is ignored
                        } else if (handler.c && (handler.d as LazyProvider).get() != null) {
                            throw ClassCastException()
                        }
                    }
                }
                return Unit
            }
            15 -> {
                (target as ItemBinder).bindItem((arg as IndexedValue<*>).index, it as ListItem); return Unit
            }
            16 -> {
                val b = it as ActivityResult
                // On RESULT_OK the code and data go to the client from target. Any other result
                // code finishes the activity in arg.
                if (b.resultCode == Activity.RESULT_OK) {
                    val client = (target as com.facebook.login.s_2).b()
                    com.facebook.internal.g_2.k()
                    client.j(t_2.i_4, b.resultCode, b.data)
                } else (arg as FragmentActivity).finish()
                return Unit
            }
            17 -> {
                val has: Boolean = (it as Boolean)
                // With no tabs adapter, nothing changes.
                val t = target as TabsLayout; val adapter = t.getDivTabsAdapter(); if (adapter != null) {
                    val divTabs = arg as TabsDiv
                    val last = divTabs.items.size - 1
                    // true enables every page. false disables pages 0 through last: three tabs
                    // give {0, 1, 2}. With no tabs, 0..-1 is empty, so the set stays empty.
                    val disabled: LinkedHashSet<Int> = if (has) LinkedHashSet()
                    else (0..last).toCollection(LinkedHashSet())
                    adapter.pagerView.setDisabledScrollPages(disabled)
                }
                return Unit
            }
            18 -> {
                val ll: Long = (it as Number).toLong()
                (target as TabsState).selectedTab = ll
                val t = arg as TabsLayout; val adapter = t.getDivTabsAdapter(); val pager = adapter?.pagerHolder
                if (pager != null) {
                    // Clamps to Int range before converting: 3000000000 becomes 2147483647, and
                    // values below Int.MIN_VALUE become Int.MIN_VALUE.
                    val i = ll.coerceIn(-2147483648, 2147483647L).toInt()
                    val page = pager.component as pager.TabsPager
                    // Scrolls with animation only when the page differs, so an equal index causes
                    // no redundant page change.
                    if (page.currentItem != i) page.setCurrentItem(i, true)
                }
                return Unit
            }
            19 -> {
                it as String; val p = target as ChangeNotifier
                // Passes the key's scope and name, plus the new string, to the notifier's
                // callback.
                val event = arg as ValueKey; p.callback.invoke(event.scope, event.name, it); return Unit
            }
            20 -> {
                val value = it as Variable
                val t = target as VariableRegistry;
                // The key is the pair of arg's string and the variable name, so a variable with
                // the same pair replaces the earlier entry.
                t.variables.put(arg as String to value.getName(), value)
                // Listeners are notified only after the map holds the new variable.
                t.notifyChanged(); return Unit
            }
            21 -> {
                val w = arg as EditSession
                // The write-error handling runs while holding the DiskCache's monitor, so it
                // cannot interleave with other code synchronized on that cache.
                synchronized(target as DiskCache) { w.onWriteError() }
                return Unit
            }
            22 -> {
                val ee = it as Throwable
                // Only a StopRequestException stops the worker, with its stop reason. The future
                // is cancelled without interruption whatever the throwable is.
                if (ee is StopRequestException) (target as StoppableWorker).stop((ee).stopReason)
                (arg as PendingFuture).cancel(false)
                return Unit
            }
            23 -> {
                val e = it as Throwable
                (target as FailureListener).invoke(e)
                val dm = arg as p_2
                (dm.v as BufferedQueue).close(false, e)
                // Hands every element still queued to the undelivered-element handler
                do {
                    var one: Any? = (dm.v as BufferedQueue).poll()
                    // A ClosedMarker counts as the end of the queue, the same as an empty poll, so
                    // the loop stops there.
                    if (one is ClosedMarker) one = null
                    val marker = if (one != null) {
                        UndeliveredElementHandler.INSTANCE.invoke(one, e)
                        Unit
                    } else null
                } while (marker != null)
                return Unit
            }
            else -> {
                // Any kind without its own branch lands here. It cancels the callback, then offers
                // the event to the writer.
                it as StateEvent
                (target as Callback).cancel(null)
                val cb = arg as QueueWriter
                (cb).offer(it)
                return Unit
            }
        }
    }
}
