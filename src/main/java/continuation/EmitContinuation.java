/*
 * Resume state for BulletHints.emit. Each resumption stores the incoming value in result, sets the
 * sign bit of resumeLabel, and calls emit again with null and itself.
 */
package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int resumeLabel;
    public Object result;
    public final BulletHints owner;

    public EmitContinuation(BulletHints owner, Continuation continuation) {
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
