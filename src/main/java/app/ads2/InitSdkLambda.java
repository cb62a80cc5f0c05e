/*
 * Coroutine body that initializes the MBridge SDK with a settings map and context, then tells the
 * callback that initialization succeeded. create binds a copy of the captured values to a new
 * continuation, and invoke creates and runs it in one step.
 */
package app.ads2;

import android.content.Context;

import com.mbridge.msdk.system.MBridgeSDKImpl;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class InitSdkLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ResultCallback listener;
    public final Map params;
    public final MBridgeSDKImpl sdk;

    public InitSdkLambda(MBridgeSDKImpl mBridgeSDKImpl, Map map, Context context, ResultCallback resultCallback, Continuation continuation) {
        super(2, continuation);
        this.sdk = mBridgeSDKImpl;
        this.params = map;
        this.context = context;
        this.listener = resultCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitSdkLambda(this.sdk, this.params, this.context, this.listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitSdkLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Runs on whatever dispatcher the caller launched with; if init throws, onInitSuccess is
        // skipped and the exception leaves the coroutine, so the callback hears nothing.
        this.sdk.init(this.params, this.context);
        this.listener.onInitSuccess();
        return Unit.INSTANCE;
    }
}
