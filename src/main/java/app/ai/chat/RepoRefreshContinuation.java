package app.ai.chat;

import coroutines.Continuation;
import coroutines.impl.ContinuationImpl;

/**
 * Resumption frame for SupabaseRestClient.selectRows; label and raw persist across suspensions.
 */
public final class RepoRefreshContinuation extends ContinuationImpl {

    public final SupabaseRestClient owner;
    public int label;
    public Object raw;

    public RepoRefreshContinuation(SupabaseRestClient owner,
                                   Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        raw = outcome;
        // Flags the frame as resumed so the owner's state machine picks it up again.
        label |= Integer.MIN_VALUE;
        // Re-enters selectRows with null arguments and this frame, whose raw field carries the
        // outcome.
        return owner.selectRows(null, null, this);
    }
}
