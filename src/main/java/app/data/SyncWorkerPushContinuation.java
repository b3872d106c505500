/*
 * Resumption frame for SyncWorker.push: invokeSuspend records the result, sets the sign bit of
 * label and calls push on the constructor's worker with four nulls and this frame.
 */
package app.data;

import com.fenlelix.onecareer.core.local.SyncWorker;

import app.data.remote.AppContainer;
import coroutines.ContinuationImpl;

public final class SyncWorkerPushContinuation extends ContinuationImpl {

    public int label;

    public SyncWorker receiver;

    public String collection;

    public String documentId;

    public String fileName;

    public byte[] content;

    public AppContainer container;

    public final SyncWorker worker;

    /**
     * row, item and json, like the string, byte and container fields above, are assigned only
     * outside this class.
     */
    public Object row;

    public Object item;

    public kotlinx.serialization.json.c_2 json;

    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.push(null, null, null, null, this);
    }

    public SyncWorkerPushContinuation(SyncWorker syncWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = syncWorker;
    }
}
