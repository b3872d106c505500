/*
 * Runs as a one-shot coroutine body that moves the view model's pendingText into the draft field.
 * It takes the text, clears it on the view model, and writes it into draftState only when o_2.D
 * reports true for the current draft. Otherwise the text is dropped.
 */
package coach;

import A0.j0_2;

import B7.Unit;

import F7.Continuation;

import G7.CoroutineSingletons;

import H7.SuspendLambda;

import Q7.Function2;

import g9.o_2;

import java.util.List;

import k9.CoroutineScope;

public final class RestoreDraftContinuation extends SuspendLambda implements Function2 {
    public final CoachViewModel viewModel;
    public final j0_2 draftState;

    public RestoreDraftContinuation(CoachViewModel coachViewModel, j0_2 draftState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = coachViewModel;
        this.draftState = draftState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestoreDraftContinuation(this.viewModel, this.draftState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance and runs the body directly. The body never suspends, so
        // Unit is returned at once.
        RestoreDraftContinuation continuation = (RestoreDraftContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        CoachViewModel coachViewModel = this.viewModel;
        String str = coachViewModel.pendingText;
        // The text is cleared before the draft check, so it is applied at most once and is lost if
        // the draft test fails.
        coachViewModel.pendingText = null;
        if (str != null) {
            List list = CoachScreens.starterPrompts;
            j0_2 state = this.draftState;
            if (o_2.D((String) state.getValue())) {
                state.setValue(str);
            }
        }
        return Unit.a;
    }
}
