/*
 * Resumption frame for SyncWorker.pull: on resume it stores the result, sets the sign bit of label
 * and calls pull on the constructor's worker with three nulls and this frame.
 */
package app.data;

import com.fenlelix.onecareer.core.local.SyncWorker;

import coroutines.ContinuationImpl;

public final class SyncWorkerPullContinuation extends ContinuationImpl {

    public int label;

    public Object result;

    public final SyncWorker worker;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.pull(null, null, null, this);
    }

    public SyncWorkerPullContinuation(SyncWorker syncWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = syncWorker;
    }
}
