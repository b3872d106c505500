/*
 * Runs as a suspend lambda that acts at most once per run. If the current CallsUi holds a join
 * route, it clears that route in the view model's UI state and then asks the navigator to open it.
 * With no route, it does nothing. The clear happens before navigation.
 */
package app.calls;

import com.fenlelix.onecareer.feature.meet.MeetRoute;

import app.analytics.ResultKt;
import app.continuation.Continuation;
import app.continuation.impl.SuspendLambda;
import app.core.Unit;
import app.coroutine.flow.MutableStateFlow;
import app.feature.Navigator;
import app.functional.Function2;
import app.runtime.StateValue;

/** Clears the pending meet route from the UI state and opens it. */
public final class MeetRouteEffect extends SuspendLambda implements Function2 {

    public final StateValue state;
    public final IncomingCallViewModel viewModel;
    public final Navigator navigator;

    public MeetRouteEffect(StateValue state, IncomingCallViewModel viewModel, Navigator navigator, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MeetRouteEffect(state, viewModel, navigator, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // A fresh copy is built through create and run directly; Unit is returned whatever
        // invokeSuspend returns.
        MeetRouteEffect effect = (MeetRouteEffect) create(coroutineScope, (Continuation) continuation);
        effect.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwIfFailure(obj);
        MeetRoute route = ((CallsUi) state.getValue()).join;
        if (route != null) {
            MutableStateFlow mutableStateFlow = viewModel.uiState;
            // Compare-and-set loop: if another writer changed the state between the read and the
            // set, it retries with the latest value, so that update is not overwritten.
            while (true) {
                Object prev = mutableStateFlow.getValue();
                // Mask 63 sets bits 0 to 5, so the first six fields keep prev's values and only
                // the seventh, the join route, becomes null.
                if (mutableStateFlow.compareAndSet(prev, CallsUi.copy$default((CallsUi) prev, null, false, false, null, null, null, null, 63))) break;
            }
            navigator.openRoute(route);
        }
        return Unit.INSTANCE;
    }
}
