/*
 * Two-argument suspend lambda that calls reload on its FactorScore owner and completes. invoke
 * makes a new instance bound to the same owner through create and runs its invokeSuspend at once,
 * returning Unit, so reload happens inside the invoke call itself.
 */
package applications.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReloadLambda extends SuspendLambda implements Function2 {

    public final FactorScore owner;

    public ReloadLambda(FactorScore owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReloadLambda(this.owner, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ReloadLambda lambda = (ReloadLambda) this.create(receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(result);
        // There is no suspend point here, so the lambda never returns COROUTINE_SUSPENDED and
        // finishes in one step.
        this.owner.reload();
        return Unit.INSTANCE;
    }
}
