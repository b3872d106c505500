/*
 * Holds the locals of a suspended syncPending call between resumptions and re-enters that method
 * when resumed.
 */
package app.assess;

import java.util.Iterator;

/**
 * Continuation of {@link PendingAnswerStore#syncPending}.
 */
public final class OwnerContinuation extends H7.c_2 {
    public Q7.n_2 body;
    public Iterator iterator;
    public final PendingAnswerStore owner;
    public PendingAnswer stateMachine;
    public Object result;
    public int flags;
    public PendingAnswerStore outerContinuation;

    public OwnerContinuation(PendingAnswerStore pendingAnswerStore, H7.c_2 continuation) {
        super(continuation);
        this.owner = pendingAnswerStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Saves the resumed value in result and sets the sign bit of flags. It then calls
        // syncPending again, with a null first argument and this object as its continuation.
        flags |= Integer.MIN_VALUE;
        return owner.syncPending(null, this);
    }
}
