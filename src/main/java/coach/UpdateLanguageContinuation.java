/*
 * Runs as a one-shot coroutine body that sets the view model's activeThreadId from the shell's
 * resolved locale. A locale for which o_2.D reports true, or the exact string "en", gives null;
 * any other locale string is stored as it is.
 */
package coach;

import B7.Unit;

import F7.Continuation;

import G7.CoroutineSingletons;

import H7.SuspendLambda;

import Q7.Function2;

import app.action.ShellState;

import g9.o_2;

import k9.CoroutineScope;

public final class UpdateLanguageContinuation extends SuspendLambda implements Function2 {

    public final CoachViewModel viewModel;
    public final ShellState state;

    public UpdateLanguageContinuation(CoachViewModel coachViewModel, ShellState shellState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = coachViewModel;
        this.state = shellState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateLanguageContinuation(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance and runs the body directly; the body does not suspend.
        UpdateLanguageContinuation continuation = (UpdateLanguageContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        String locale = this.state.resolveLocale();
        CoachViewModel coachViewModel = this.viewModel;
        coachViewModel.getClass();
        // For example, "hi" stores "hi", while "en" stores null. "EN" is stored as-is, because
        // equals is case-sensitive.
        coachViewModel.activeThreadId = o_2.D(locale) || locale.equals("en") ? null : locale;
        return Unit.a;
    }
}
