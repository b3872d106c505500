/*
 * Coroutine body that checks the view model's media field once. When media is non-null, it passes
 * a new StyleToken built from the view model and that media to Z9.D_2.B, together with the result
 * of androidx.lifecycle.Z_2.j for the view model. It completes without suspending.
 */
package app.meet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AlertStateCollector extends SuspendLambda implements Function2 {
    public final MeetViewModel2 viewModel;

    public AlertStateCollector(MeetViewModel2 meetViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = meetViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AlertStateCollector(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance for the given continuation and runs its body at
        // once, returning Unit whatever invokeSuspend returns.
        AlertStateCollector alertStateCollector = (AlertStateCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        alertStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        H4.F6_2.b(obj);
        MeetViewModel2 meetViewModel = this.viewModel;
        LocalMedia localMedia = meetViewModel.media;
        // When media is null, Z9.D_2.B is not called and the body just returns Unit.
        if (localMedia != null) {
            Z9.D_2.B(androidx.lifecycle.Z_2.j(meetViewModel), null, null, new StyleToken(meetViewModel, localMedia, null), 3);
        }
        return Unit.INSTANCE;
    }
}
