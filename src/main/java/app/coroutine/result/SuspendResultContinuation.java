/*
 * Continuation with no coroutine context of its own: on resume, invokeSuspend rethrows the
 * exception held in a failed Result and otherwise returns the successful value unchanged.
 */
package app.coroutine.result;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class SuspendResultContinuation extends RestrictedContinuationImpl {

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public SuspendResultContinuation(Continuation continuation) {
        super(continuation);
    }
}
