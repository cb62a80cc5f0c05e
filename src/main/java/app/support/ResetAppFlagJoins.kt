package app.support

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The reset jobs as the coroutine blocks AppHelper launches (the arity and completion the
// compiled lambdas took are ignored).

fun ResetAppFlagJobA(arity: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = { ResetAppFlagJobA() }

fun ResetAppFlagJobB(arity: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = { ResetAppFlagJobB() }

fun ResetAppFlagJobC(arity: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = { ResetAppFlagJobC() }
