/*
 * Resumption frame for DailySetRepository.readFile: on resume it stores the result, sets the sign
 * bit of label and re-enters readFile with three nulls and this frame.
 */
package app.data;

import android.content.Context;

import coroutines.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {

    /**
     * Nothing in this class assigns fileName, offlineRepository or context; only label, result and
     * repository are set here.
     */
    public String fileName;

    public OfflineRepository offlineRepository;

    public Context context;

    public Object result;

    public int label;

    public final DailySetRepository repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.readFile(null, null, null, this);
    }

    public ContextContinuation(DailySetRepository dailySetRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = dailySetRepository;
    }
}
