/*
 * Suspend lambda that gives feedback on an exam submission through a HapticHelper, using the
 * captured passed flag to choose between confirm and performHaptic. create copies the three
 * captured values into a fresh instance bound to the given completion. invoke builds that instance
 * and runs its body directly. The body finishes in one step without suspending, so invoke returns
 * Unit.
 */
package app.assess;

import app.analytics.ResultKt;
import com.fenlelix.onecareer.feature.assess.ExamSubmitResult;
import app.functional.Function2;
import app.ai.ui.HapticHelper;

public final class SubmitResultCoroutine extends coroutines.SuspendLambda implements Function2 {
    public final ExamSubmitResult result;
    public final boolean passed;
    public final HapticHelper listener;

    public SubmitResultCoroutine(ExamSubmitResult result, boolean passed, HapticHelper listener, continuation.Continuation completion) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, completion);
        this.result = result;
        this.passed = passed;
        this.listener = listener;
    }

    @Override
    public final continuation.Continuation create(Object value, continuation.Continuation completion) {
        ExamSubmitResult result = this.result;
        boolean z = this.passed;
        HapticHelper listener = this.listener;
        SubmitResultCoroutine coroutine = new SubmitResultCoroutine(result, z, listener, completion);
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubmitResultCoroutine coroutine = (SubmitResultCoroutine) create((scope.CoroutineScope) obj, (continuation.Continuation) obj2);
        core.Unit unit = core.Unit.INSTANCE;
        // The return value of invokeSuspend is dropped, and invoke reports Unit to its caller.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.coroutine.result.CoroutineSingletons suspended = app.coroutine.result.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the incoming result is a failure, so no feedback is given after an error.
        ResultKt.throwIfFailure(obj);
        // A null result gives no feedback. When passed is true this calls confirm(); otherwise it
        // calls performHaptic(4).
        if (this.result != null) {
            if (this.passed) {
                this.listener.confirm();
            } else {
                this.listener.performHaptic(4);
            }
        }
        return core.Unit.INSTANCE;
    }
}
