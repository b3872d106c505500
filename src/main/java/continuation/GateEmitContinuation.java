/*
 * Resume state for CollectorDispatch.emit. Each resumption stores the incoming value in result and
 * sets the sign bit of resumeLabel, leaving its lower bits intact. It then calls emit again with
 * null and itself.
 */
package continuation;

import app.screens.CollectorDispatch;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GateEmitContinuation extends ContinuationImpl {
    public int resumeLabel;
    public Object result;
    public final CollectorDispatch owner;

    public GateEmitContinuation(CollectorDispatch owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
