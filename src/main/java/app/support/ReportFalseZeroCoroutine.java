package app.support;

import Lb.E_2;
import d4.g_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pb.c_2;
import qb.a_2;
import rb.h_2;

/**
 * Coroutine body that hands block the pair (false, 0L) once and then finishes without suspending.
 */
public final class ReportFalseZeroCoroutine extends h_2 implements Function2 {
    public final Function2 block;

    public ReportFalseZeroCoroutine(Function2 function2, c_2 continuation2) {
        super(2, continuation2);
        this.block = function2;
    }

    /**
     * obj is ignored; each call builds a fresh instance that shares the same block.
     */
    @Override
    public final c_2 create(Object obj, c_2 continuation2) {
        return new ReportFalseZeroCoroutine(this.block, continuation2);
    }

    /**
     * obj must be an E_2 and obj2 a c_2, or the casts throw; Unit.a is returned either way.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ReportFalseZeroCoroutine reportFalseZeroCoroutine = (ReportFalseZeroCoroutine) create((E_2) obj, (c_2) obj2);
        Unit unit = Unit.a;
        reportFalseZeroCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        g_2.J(obj);
        this.block.invoke(Boolean.FALSE, new Long(0L));
        return Unit.a;
    }
}
