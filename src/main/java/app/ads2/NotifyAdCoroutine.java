package app.ads2;

import adtracking.EcpmRepository;
import service.BooleanPreference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Submits the value, wrapped in a BooleanPreference, to the task's repository under requestKey.
 */
public final class NotifyAdCoroutine extends rb.h_2 implements Function2 {
    public final BaseAdTask ad;
    public final int code;
    public final String value;

    public NotifyAdCoroutine(BaseAdTask ad, int i, String s, pb.c_2 completion) {
        this.ad = ad;
        this.code = i;
        this.value = s;
        super(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qb.a_2 suspended = qb.a_2.COROUTINE_SUSPENDED;
        d4.g_2.J(result);
        BaseAdTask ad = this.ad;
        EcpmRepository repository = ad.repository;
        // The repository is read when this runs, not when the coroutine is created. It may already
        // be null after a release, and then nothing is submitted.
        if (repository != null) {
            BooleanPreference pref = new BooleanPreference(this.value, 4);
            repository.submit(ad.requestKey, pref);
        }
        return Unit.a;
    }

    @Override
    public final pb.c_2 create(Object value, pb.c_2 completion) {
        // The rebuilt coroutine keeps the same task, code and value.
        int code = this.code;
        String text = this.value;
        return new NotifyAdCoroutine(this.ad, code, text, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Lb.E_2 scope1 = (Lb.E_2) scope;
        pb.c_2 continuation = (pb.c_2) completion;
        return ((NotifyAdCoroutine) create(scope1, continuation)).invokeSuspend(Unit.a);
    }
}
