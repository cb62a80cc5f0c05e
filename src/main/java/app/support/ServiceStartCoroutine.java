package app.support;

import com.easy.all.language.translate.notify.service.ForegroundService;

import Lb.E_2;
import app.service.ServiceStarter;
import d4.g_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pb.c_2;
import qb.a_2;
import rb.h_2;

/**
 * Coroutine body that calls ServiceStarter.start once per run and finishes without suspending.
 */
public final class ServiceStartCoroutine extends h_2 implements Function2 {

    public ServiceStartCoroutine(int i, c_2 continuation2) {
        super(i, continuation2);
    }

    /**
     * Passes 2 no matter which i the first instance was built with; obj is ignored.
     */
    @Override
    public final c_2 create(Object obj, c_2 continuation2) {
        return new ServiceStartCoroutine(2, continuation2);
    }

    /**
     * obj must be an E_2 and obj2 a c_2, or the casts throw ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ServiceStartCoroutine serviceStartCoroutine = (ServiceStartCoroutine) create((E_2) obj, (c_2) obj2);
        Unit unit = Unit.a;
        serviceStartCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        g_2.J(obj);
        boolean isActive = ForegroundService.isActive;
        ServiceStarter.start();
        return Unit.a;
    }
}
