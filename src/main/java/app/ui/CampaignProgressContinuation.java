/*
 * Carries the state of a suspended JobRepository.getCampaignProgress call. On resume,
 * invokeSuspend stores the resumed value in result, sets the sign bit and re-enters that method
 * with a null first argument and this object as its continuation.
 */
package app.ui;

import app.coroutine.impl.ContinuationImpl;

public final class CampaignProgressContinuation extends ContinuationImpl {
    public Object result;
    public int signBits;
    public TalentJsonParser state;
    public final JobRepository repository;

    public CampaignProgressContinuation(JobRepository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as being resumed
        this.signBits |= Integer.MIN_VALUE;
        return this.repository.getCampaignProgress(null, this);
    }
}
