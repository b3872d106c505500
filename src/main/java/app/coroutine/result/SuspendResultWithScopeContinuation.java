/*
 * Continuation bound to a coroutine context passed in explicitly: on resume it rethrows the
 * exception inside a failed Result and returns a successful value exactly as received.
 */
package app.coroutine.result;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultWithScopeContinuation extends ContinuationImpl {

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public SuspendResultWithScopeContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
