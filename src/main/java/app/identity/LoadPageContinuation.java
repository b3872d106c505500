/*
 * Keeps the suspended state of IdentityRepository.countRecords: a page index and size, a cached
 * owner string, a saved repository and the value to resume with.
 */
package app.identity;

import app.ai.chat.SignedOutChatException;

/*
  Continuation frame for IdentityRepository.countRecords
 */
public final class LoadPageContinuation extends H7.c_2 {
    public int pageIndex;
    public int pageSize;
    public String cachedOwner;
    public int stateBits;
    public Object result;
    public IdentityRepository savedRepository;
    public final IdentityRepository service;

    public LoadPageContinuation(IdentityRepository repo, H7.c_2 completion) {
        super(completion);
        service = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) throws SignedOutChatException {
        this.result = result;
        // Sets the top bit, then re-enters countRecords with this same frame and returns whatever
        // it returns.
        stateBits = stateBits | Integer.MIN_VALUE;
        Object r = service.countRecords(this);
        return r;
    }
}
