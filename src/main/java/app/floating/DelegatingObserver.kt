/*
 * Wraps one of many callback types as a LiveData Observer, keeping the callback with an integer
 * kind that records which constructor built it. onChanged and getFunctionDelegate switch on kind
 * to cast the stored function back to its concrete type before using it. equals and hashCode
 * depend only on the wrapped function, so two wrappers around equal functions count as the same
 * observer. kind is fixed at construction. Since every way in goes through a typed overload, kind
 * always matches the stored function.
 */
package app.floating

import androidx.lifecycle.Observer
import app.billing.DiscountClickListener
import app.dialog3.OfflineDialogClickListener
import app.filetrans.FileTransRecentLambda
import app.filetrans.FileTransSelectClickLambda
import app.history.HistoryClickHandler
import app.history.MultiActionFunction1
import app.home.handlers.AboutClickListener
import app.home.handlers.HomeActionHandler
import app.home.handlers.MainClickListener
import kotlin.jvm.internal.FunctionAdapter
import app.history.ui.MarkActivityCallback
import app.ui.popup2.PopupClickHandler
import app.ui.popup2.TextClickListener
import app.settings.LanguageListHandler
import app.wordle.WordleActivityAction
import app.wordle.WordleResultClickHandler

/**
 * The primary constructor is private, so kind and function can only be paired through the typed
 * overloads below.
 */
class DelegatingObserver private constructor(
    val kind: Int,
    // stores the captured lambda/HOF function in various possible types
    val function: Function1<*, *>
) : Observer<Any?>,
    FunctionAdapter {

    /**
     * Kinds are not numbered in declaration order. CallbackDispatcher gets 12, and
     * ColorSelectLambda gets 0, which no branch names and so reaches the else branches.
     */
    constructor(function: CallbackDispatcher) : this(12, function)
    constructor(function: LambdaDispatcher) : this(1, function)
    constructor(function: ColorSelectLambda) : this(0, function)
    constructor(function: DiscountClickListener) : this(2, function)
    constructor(function: WordleActivityAction) : this(3, function)
    constructor(function: WordleResultClickHandler) : this(4, function)
    constructor(function: OfflineDialogClickListener) : this(5, function)
    constructor(function: FileTransRecentLambda) : this(6, function)
    constructor(function: FileTransSelectClickLambda) : this(7, function)
    constructor(function: MarkActivityCallback) : this(8, function)
    constructor(function: AboutClickListener) : this(9, function)
    constructor(function: MainClickListener) : this(10, function)
    constructor(function: HomeActionHandler) : this(11, function)
    constructor(function: MultiActionFunction1) : this(13, function)
    constructor(function: HistoryClickHandler) : this(14, function)
    /**
     * The Byte is never read. It only makes this overload distinct, so a MultiActionFunction1 can
     * be stored as kind 15 instead of 13. Both kinds dispatch the same way.
     */
    constructor(function: MultiActionFunction1, variant: Byte) : this(15, function)
    constructor(function: LanguageListHandler) : this(16, function)
    constructor(function: PopupClickHandler) : this(17, function)
    constructor(function: TextClickListener) : this(18, function)

    /**
     * The new LiveData value goes on unchanged; for a ColorSelectLambda it is the selected index.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            1 -> (function as LambdaDispatcher).invoke(t)
            2 -> (function as DiscountClickListener).invoke(t)
            3 -> (function as WordleActivityAction).invoke(t)
            4 -> (function as WordleResultClickHandler).invoke(t)
            5 -> (function as OfflineDialogClickListener).invoke(t)
            6 -> (function as FileTransRecentLambda).invoke(t)
            7 -> (function as FileTransSelectClickLambda).invoke(t)
            8 -> (function as MarkActivityCallback).invoke(t)
            9 -> (function as AboutClickListener).invoke(t)
            10 -> (function as MainClickListener).invoke(t)
            11 -> (function as HomeActionHandler).invoke(t)
            12 -> (function as CallbackDispatcher).invoke(t)
            13 -> (function as MultiActionFunction1).invoke(t)
            14 -> (function as HistoryClickHandler).invoke(t)
            15 -> (function as MultiActionFunction1).invoke(t)
            16 -> (function as LanguageListHandler).invoke(t)
            17 -> (function as PopupClickHandler).invoke(t)
            18 -> (function as TextClickListener).invoke(t)
            else -> (function as ColorSelectLambda).invoke(t)
        }
    }

    /**
     * Hands out the wrapped function so that another wrapper's equals can compare against it.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            1 -> function as LambdaDispatcher
            2 -> function as DiscountClickListener
            3 -> function as WordleActivityAction
            4 -> function as WordleResultClickHandler
            5 -> function as OfflineDialogClickListener
            6 -> function as FileTransRecentLambda
            7 -> function as FileTransSelectClickLambda
            8 -> function as MarkActivityCallback
            9 -> function as AboutClickListener
            10 -> function as MainClickListener
            11 -> function as HomeActionHandler
            12 -> function as CallbackDispatcher
            13 -> function as MultiActionFunction1
            14 -> function as HistoryClickHandler
            15 -> function as MultiActionFunction1
            16 -> function as LanguageListHandler
            17 -> function as PopupClickHandler
            18 -> function as TextClickListener
            else -> function as ColorSelectLambda
        }
    }

    override fun equals(other: Any?): Boolean {
        // Anything that is not both an Observer and a FunctionAdapter is unequal. A plain Observer
        // lambda calling the same function is one example.
        var result = (other is Observer<*>) && (other is FunctionAdapter)

        if (result) {
            result = when (kind) {
                // Every branch makes the same comparison, so the result rests only on whether
                // function equals the other side's delegate, whatever either side's kind.
                1 -> function == (other as FunctionAdapter).getFunctionDelegate()

                2 -> function == (other as FunctionAdapter).getFunctionDelegate()

                3 -> function == (other as FunctionAdapter).getFunctionDelegate()

                4 -> function == (other as FunctionAdapter).getFunctionDelegate()

                5 -> function == (other as FunctionAdapter).getFunctionDelegate()

                6 -> function == (other as FunctionAdapter).getFunctionDelegate()

                7 -> function == (other as FunctionAdapter).getFunctionDelegate()

                8 -> function == (other as FunctionAdapter).getFunctionDelegate()

                9 -> function == (other as FunctionAdapter).getFunctionDelegate()

                10 -> function == (other as FunctionAdapter).getFunctionDelegate()

                11 -> function == (other as FunctionAdapter).getFunctionDelegate()

                12 -> function == (other as FunctionAdapter).getFunctionDelegate()

                13 -> function == (other as FunctionAdapter).getFunctionDelegate()

                14 -> function == (other as FunctionAdapter).getFunctionDelegate()

                15 -> function == (other as FunctionAdapter).getFunctionDelegate()

                16 -> function == (other as FunctionAdapter).getFunctionDelegate()

                17 -> function == (other as FunctionAdapter).getFunctionDelegate()

                18 -> function == (other as FunctionAdapter).getFunctionDelegate()

                else -> function == (other as FunctionAdapter).getFunctionDelegate()
            }
        }

        return result
    }

    /**
     * Hashing only the function keeps hashCode consistent with equals, which also ignores kind.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
