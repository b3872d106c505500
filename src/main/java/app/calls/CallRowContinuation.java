/*
 * Stores the suspended state of syncCallNotification, so the call can resume after suspending.
 * This includes the context and call row it works on.
 */
package app.calls;

import android.content.Context;

import com.fenlelix.onecareer.feature.calls.CallRow;

import app.continuation.Continuation;
import app.continuation.impl.ContinuationImpl;

/** Continuation state for {@link CallNotifier#syncCallNotification}. */
public final class CallRowContinuation extends ContinuationImpl {

    public Context context;
    public CallRow row;
    public int label;
    public final CallNotifier owner;
    public Object result;

    public CallRowContinuation(CallNotifier owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resumed frame; result carries the value the
        // suspended call resumes with.
        this.label |= Integer.MIN_VALUE;
        return owner.syncCallNotification(null, null, null, null, this);
    }
}
