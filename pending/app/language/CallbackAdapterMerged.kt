/*
 * Routes callbacks from several libraries through one adapter object. The adapter keeps a target
 * and a kind, both fixed at construction. Each overridden method casts target to the type that
 * kind expects and forwards to a static or instance call. Some methods pick a branch by kind, and
 * others ignore kind entirely. Nothing checks a kind against its target, so any mismatch only
 * surfaces when a callback fires.
 */
package app.language

// Parked in pending/, out of the build: the library arms of CallbackAdapter, with the interfaces they implement:
// AppLovin and AppMetrica functions (apply), AppLovin's ad-info listener, a pattern-name transform, Gson's object
// constructors (d), a supplier of a TextView's layout (get), TradPlus's network-type listener, AppMetrica's activation
// barrier, Firebase Messaging's task arms and its registration-id continuation (then), Vungle's app-set id listener
// and a ScheduledFuture cancel. The app uses kinds 1, 17, 22, 24, 25 (and the activity-result kinds) only.

import android.app.usage.UsageStatsManager
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.analytics.EventReporter
import app.base.BaseActivity
import app.binding.ChatBotBinding
import databinding.ChatBotGuideBinding
import app.camera.CameraDialogAction
import app.common.ResultLambda
import app.common.UriAction
import app.dispatch.ActionLambda
import app.display.ScreenUtils
import app.file.FileTransLauncher
import app.support.DialogUtils
import app.support.FileInfoUtils
import app.support.ToastUtils
import app.util3.AppHelper
import com.applovin.impl.v4_2
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import com.easy.all.language.translate.ui.chat.ChatBotGuideActivity
import com.easy.all.language.translate.ui.file.FileTransActivity
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.tradplus.ads.base.common.TPDataCenter
import com.tradplus.ads.base.common.TPDataManager
import com.vungle.ads.internal.platform.AndroidPlatform
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.E2_2
import io.appmetrica.analytics.impl.T5_2
import io.appmetrica.analytics.impl.g2_2
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ScheduledFuture
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * The interfaces share no state beyond target and kind. A target of the wrong type for the method
 * being called fails with ClassCastException at call time, not when the adapter is built.
 */
class CallbackAdapterMerged(val target: Any?, val kind: Int) :
    q.a_2, com.applovin.impl.sdk.c_2.b_2, Continuation<Any?, Any?>, com.google.gson.internal.m_2,
    TPDataCenter.OnTPNetworkTypeListener, ib.a_2, FunctionWithThrowable<Any?, Any?>, ActivationBarrierCallback, ld.n_2,
    z9.a_2, OnSuccessListener<Any?>, OnCompleteListener<Any?> {
    override fun apply(t: Any?): Any? {
        // Only kinds 2 and 16 have their own arms. Every other kind, including one that was never
        // meant for apply, takes the else arm, so target and t must match that arm's casts.
        return when (kind) {
            2 -> com.applovin.impl.sdk.ad.b_2.z(target as com.applovin.impl.sdk.ad.e_2, t as v4_2)
            16 -> io.appmetrica.analytics.location.impl.u_2.a(
                target as io.appmetrica.analytics.location.impl.u_2,
                t as LocationManager
            )
            else -> E2_2.b(target as g2_2, t as UsageStatsManager)
        }
    }

    /**
     * Ignores kind. The ad info is passed on unchanged with the cast target.
     */
    override fun a(maxAdInfo: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d_2.a(target as com.applovin.impl.sdk.d_2, maxAdInfo)
    }

    /**
     * Each "@" name adds one to the first slot of target and is replaced by a NUL character. Any
     * other name returns null.
     */
    override fun a(name: String, patternTransform: StringBuffer): String? {
        if (name == "@") {
            (target as IntArray)[0]++
            return "\u0000"
        }
        return null
    }

    override fun d(): Any? {
        // Kind 10 holds a no-args Constructor. Any other kind holds a Class, which is handed to
        // the fallback creator below.
        when (kind) {
            10 -> {
                val constructor = target as Constructor<*>
                return try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    // InstantiationException is attached as the cause as it is.
                    throw RuntimeException(
                        "Failed to invoke constructor '" +
                                Z6.c_2.b(
                                    constructor
                                ) + "' with no args", e
                    )
                } catch (e2: InvocationTargetException) {
                    // Unlike the other catches, this one attaches the constructor's own exception
                    // (e2.cause) rather than the reflective wrapper. The thrown error then points
                    // at what failed inside the constructor.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + Z6.c_2.b(
                            constructor
                        ) + "' with no args",
                        e2.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
            else -> {
                val type = target as Class<*>
                try {
                    // Any Exception from the fallback creator is wrapped. The message names the
                    // type and suggests ways to register a creator.
                    return com.google.gson.internal.u_2.a.a(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type +
                                ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    override fun get(): Any? {
        // Kind 14 hands back the target object itself, with no further work.
        return when (kind) {
            14 -> target as va.h_2
            else -> {
                // The layout is read fresh on every call, so a call made after layout can return
                // non-null where an earlier one returned null.
                val textView = target as TextView
                // TextView returns a null layout until it has been laid out.
                textView.layout
            }
        }
    }

    /**
     * Ignores kind. The network type code is forwarded unchanged.
     */
    override fun onResult(code: Int) {
        TPDataManager.a(target as TPDataManager, code)
    }

    override fun onWaitFinished() {
        T5_2.a(target as T5_2)
    }

    /**
     * Ignores kind. getResult(IOException::class.java) rethrows a failed task's IOException as is,
     * so it propagates out of then unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        // A null bundle is reported as SERVICE_NOT_AVAILABLE, the same as a bundle with no known
        // key.
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // "registration_id" wins over "unregistered". When neither is present, "RST" becomes
        // INSTANCE_ID_RESET and any other error string is thrown as the message.
        var string = result.getString("registration_id")
        // Example: a bundle holding only "unregistered" returns that value rather than throwing. A
        // bundle holding only "error" = "RST" throws INSTANCE_ID_RESET.
        if (string == null) {
            string = result.getString("unregistered")
            if (string == null) {
                val error = result.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                result.toString()
                Throwable()
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    /**
     * Never inspects the task, so the same action runs whether it succeeded, failed or was
     * cancelled.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            7 -> com.google.firebase.messaging.y_2.a(target as Intent)
            // Completes another task with a null result. This unblocks anything waiting on it.
            8 -> (target as com.google.firebase.messaging.A_2).b.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onSuccess(obj: Any?) {
        // The when has only an else arm, so every kind forwards here. obj must be an AppSetIdInfo
        // or the cast throws.
        when (kind) {
            else -> AndroidPlatform.b(target as AndroidPlatform, obj as AppSetIdInfo)
        }
    }
}
