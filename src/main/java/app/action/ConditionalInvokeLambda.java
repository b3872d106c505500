/*
 * Coroutine body that reads the onboarding step from the shared state and calls the stored
 * action's e() only when the step index is 2. Any other index finishes with no effect. create
 * gives each launch its own instance holding the same action and state.
 */
package app.action;

import A0.MutableState;
import B7.Unit;
import F7.Continuation;
import G7.CoroutineSingletons;
import H7.SuspendLambda;
import Q7.Function2;
import k9.CoroutineScope;
import app.analytics.ResultKt;

public final class ConditionalInvokeLambda extends SuspendLambda implements Function2 {
    public final Q7.a_2 action;
    public final MutableState state;

    public ConditionalInvokeLambda(Q7.a_2 action, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConditionalInvokeLambda(this.action, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalInvokeLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The step is read once per launch. The action fires only if this body is launched while
        // the state already holds step 2.
        if (OnboardingKt.stepIndex(this.state) == 2) {
            this.action.e();
        }
        return Unit.INSTANCE;
    }
}
