/*
 * Coroutine body that calls stop on the captured LocalMedia and completes with Unit, without
 * suspending.
 */
package app.meet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceStopCoroutine extends SuspendLambda implements Function2 {
    public final LocalMedia service;

    public ServiceStopCoroutine(LocalMedia localMedia, Continuation continuation) {
        super(2, continuation);
        this.service = localMedia;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // create carries over only the LocalMedia. The scope argument is not kept.
        return new ServiceStopCoroutine(this.service, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance and runs its body, so every invocation calls stop
        // again on the same LocalMedia, whatever state it is in.
        ServiceStopCoroutine serviceStopCoroutine = (ServiceStopCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        serviceStopCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // H4.F6_2.b receives the incoming result before stop is called.
        H4.F6_2.b(obj);
        this.service.stop();
        return Unit.INSTANCE;
    }
}
