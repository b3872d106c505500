package app.ai.chat;

import coroutines.impl.ContinuationImpl;

/**
 * Resumption frame for SupabaseRestClient.call; it keeps the label and the last outcome between
 * suspensions.
 */
public final class RepoCallContinuation extends ContinuationImpl {

    public final SupabaseRestClient owner;
    public int label;
    public Object raw;

    public RepoCallContinuation(SupabaseRestClient owner,
                                ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        raw = outcome;
        // Flags the frame as resumed so the owner's state machine picks it up again.
        label |= Integer.MIN_VALUE;
        // Re-enters the owner with only this frame; the other two arguments are null, and raw
        // holds the outcome.
        return owner.call(this, null, null);
    }
}
