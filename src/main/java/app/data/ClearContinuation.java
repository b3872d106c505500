/*
 * Resumption frame for DailySetRepository.removeFile: invokeSuspend records the delivered result,
 * sets the sign bit of label, and calls removeFile again with this frame and null for its other
 * two arguments.
 */
package app.data;

import coroutines.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {

    public int label;

    public final DailySetRepository repository;

    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.removeFile(null, null, this);
    }

    public ClearContinuation(DailySetRepository dailySetRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = dailySetRepository;
    }
}
