package app.ai.chat;

import app.state.AppContextHolder;
import coroutines.impl.ContinuationImpl;

/**
 * Resumption frame for AppContextHolder.fetchToken; token, raw and label are held here between
 * suspensions.
 */
public final class TokenFetchContinuation extends ContinuationImpl {

    public final AppContextHolder owner;
    public Object raw;
    public String token;
    public int label;

    public TokenFetchContinuation(AppContextHolder owner,
                                  ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        raw = outcome;
        // Flags the frame as resumed so the owner's state machine picks it up again.
        label |= Integer.MIN_VALUE;
        // Re-enters fetchToken with a null first argument and this frame.
        return owner.fetchToken(null, this);
    }
}
