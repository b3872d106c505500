/*
 * Wraps one call to RankOffersViewModel.refresh as a suspend lambda. create copies the view model
 * into a new instance for each continuation, and invoke builds that instance and runs its body.
 * The body calls refresh once and completes with Unit without suspending.
 */
package app.offers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshOffersCont extends SuspendLambda implements Function2 {
    public final RankOffersViewModel viewModel;

    public RefreshOffersCont(RankOffersViewModel feature, Continuation continuation) {
        super(2, continuation);
        this.viewModel = feature;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshOffersCont(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshOffersCont) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before refresh is called.
        ResultKt.throwOnFailure(obj);
        this.viewModel.refresh();
        return Unit.INSTANCE;
    }
}
