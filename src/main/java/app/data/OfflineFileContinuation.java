/*
 * Resumption frame for DailySetRepository.saveFile: invokeSuspend records the result, sets the
 * sign bit of label and calls saveFile again with six nulls and this frame. Of its fields, only
 * repository, label and result are assigned in this class.
 */
package app.data;

import coroutines.ContinuationImpl;

public final class OfflineFileContinuation extends ContinuationImpl {

    public byte[] content;

    public int label;

    public OfflineRepository receiver;

    public String fileName;

    public String documentId;

    public String collection;

    public final DailySetRepository repository;

    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveFile(null, null, null, null, null, null, this);
    }

    public OfflineFileContinuation(DailySetRepository dailySetRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = dailySetRepository;
    }
}
