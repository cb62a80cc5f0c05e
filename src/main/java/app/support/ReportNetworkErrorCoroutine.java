package app.support;

import android.accounts.NetworkErrorException;
import Lb.E_2;
import app.filetrans.FileTransController;
import d4.g_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pb.c_2;
import qb.a_2;
import rb.h_2;

/**
 * Coroutine body that reports a network error to service once and then finishes without
 * suspending.
 */
public final class ReportNetworkErrorCoroutine extends h_2 implements Function2 {
    public final FileTransController service;

    public ReportNetworkErrorCoroutine(FileTransController fileTransController, c_2 continuation2) {
        super(2, continuation2);
        this.service = fileTransController;
    }

    /**
     * obj is ignored; each call builds a fresh instance sharing the same service.
     */
    @Override
    public final c_2 create(Object obj, c_2 continuation2) {
        return new ReportNetworkErrorCoroutine(this.service, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ReportNetworkErrorCoroutine reportNetworkErrorCoroutine = (ReportNetworkErrorCoroutine) create((E_2) obj, (c_2) obj2);
        Unit unit = Unit.a;
        reportNetworkErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        g_2.J(obj);
        // A new exception with no message is built on every run and passed to onTransError, not
        // thrown.
        this.service.onTransError(new NetworkErrorException());
        return Unit.a;
    }
}
