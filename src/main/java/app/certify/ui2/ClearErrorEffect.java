/*
 * Coroutine body that acts only when the ResultUi in stateFlow has appealDone set. It then calls
 * clearError on the ActionHandler, sets errorVisible to false and replaces the view model's
 * uiState with a copy of its current ResultUi. create rebuilds the body over the same captured
 * references, and invoke runs the new instance with Unit, which finishes without suspending.
 */
package app.certify.ui2;

import androidx.compose.runtime.MutableState;
import app.actions2.ActionHandler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClearErrorEffect extends SuspendLambda implements Function2 {
    public final MutableState errorVisible;
    public final ActionHandler scope;
    public final MutableState stateFlow;
    public final QuizViewModel store;

    public ClearErrorEffect(ActionHandler actionHandler, QuizViewModel quizViewModel, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.scope = actionHandler;
        this.store = quizViewModel;
        this.stateFlow = mutableState;
        this.errorVisible = mutableState2;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        ActionHandler actionHandler = this.scope;
        QuizViewModel quizViewModel = this.store;
        return new ClearErrorEffect(actionHandler, quizViewModel, this.stateFlow, this.errorVisible, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearErrorEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure arriving as the resume value is rethrown before any state changes.
        ResultKt.throwOnFailure(obj);
        // appealDone comes from stateFlow, while the copy below goes to uiState, a different
        // holder.
        if (((ResultUi) this.stateFlow.getValue()).appealDone) {
            this.scope.clearError();
            this.errorVisible.setValue(Boolean.FALSE);
            QuizViewModel quizViewModel = this.store;
            MutableStateFlow mutableStateFlow;
            Object value;
            // Read, copy and compareAndSet repeat until no other writer has changed uiState in
            // between, so a concurrent update is never overwritten by a stale copy.
            do {
                mutableStateFlow = quizViewModel.uiState;
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, ResultUi.copy((ResultUi) value, null, false, null, false, false, null, 55)));
        }
        return Unit.INSTANCE;
    }
}
