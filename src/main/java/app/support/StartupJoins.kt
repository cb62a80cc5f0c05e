package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.easy.all.language.translate.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** The lifecycle StartupAction adds its observers to. */
internal val LifecycleOwner.lifecycleRegistry: Lifecycle get() = lifecycle

/**
 * The job StartupAction launches right after setting BaseApplication.startupEnabled: clears it ten
 * seconds later, as the reset jobs AppHelper launches (ResetAppFlagJobA..C) do for the flag they
 * follow (the arity and completion the compiled lambda took are ignored).
 */
fun StartupTask(arity: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    delay(10000L)
    BaseApplication.startupEnabled = false
}
