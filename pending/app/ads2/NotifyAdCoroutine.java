/*
 * Submits one value to the task's EcpmRepository as a coroutine body: when the task's repository
 * is set, the captured string is wrapped in a BooleanPreference and submitted under the task's
 * request key. create copies the task, code and string into a new instance for a given
 * continuation, and invoke casts its arguments, builds that instance and runs invokeSuspend at
 * once with Unit.
 */
package app.ads2;

import adtracking.EcpmRepository;
import service.BooleanPreference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class NotifyAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAdTask ad;
    public final int code;
    public final String value;

    public NotifyAdCoroutine(BaseAdTask ad, int i, String s, Continuation completion) {
        super(2, completion);
        this.ad = ad;
        this.code = i;
        this.value = s;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, so nothing is submitted.
        ResultKt.throwOnFailure(result);
        BaseAdTask ad = this.ad;
        EcpmRepository repository = ad.repository;
        // With no repository nothing happens and the body still returns Unit.
        if (repository != null) {
            BooleanPreference pref = new BooleanPreference(this.value, 4);
            repository.submit(ad.requestKey, pref);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int code = this.code;
        String text = this.value;
        return new NotifyAdCoroutine(this.ad, code, text, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope scope1 = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        return ((NotifyAdCoroutine) create(scope1, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
