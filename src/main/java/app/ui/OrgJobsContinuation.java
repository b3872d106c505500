/*
 * Carries the state of a suspended JobRepository.getOrgJobs call. On resume, invokeSuspend saves
 * the resumed value in result, sets the sign bit and calls getOrgJobs again with a null first
 * argument and this object.
 */
package app.ui;

import app.coroutine.impl.ContinuationImpl;

public final class OrgJobsContinuation extends ContinuationImpl {
    public Object result;
    public int signBits;
    public TalentJsonParser state;
    public final JobRepository repository;

    public OrgJobsContinuation(JobRepository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as being resumed
        this.signBits |= Integer.MIN_VALUE;
        return this.repository.getOrgJobs(null, this);
    }
}
