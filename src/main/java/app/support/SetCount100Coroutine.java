package app.support;

import Lb.E_2;
import app.filetrans.FileTransController;
import d4.g_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pb.c_2;
import qb.a_2;
import rb.h_2;

/**
 * Coroutine body that reports progress 100 to service once; it has no suspension point.
 */
public final class SetCount100Coroutine extends h_2 implements Function2 {
    public final FileTransController service;

    public SetCount100Coroutine(FileTransController fileTransController, c_2 continuation2) {
        super(2, continuation2);
        this.service = fileTransController;
    }

    /**
     * obj is ignored; the new instance keeps the same service.
     */
    @Override
    public final c_2 create(Object obj, c_2 continuation2) {
        return new SetCount100Coroutine(this.service, continuation2);
    }

    /**
     * Returns Unit.a regardless of what invokeSuspend returns; obj and obj2 must be E_2 and c_2.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetCount100Coroutine setCount100Coroutine = (SetCount100Coroutine) create((E_2) obj, (c_2) obj2);
        Unit unit = Unit.a;
        setCount100Coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        g_2.J(obj);
        this.service.onTransProgress(100);
        return Unit.a;
    }
}
