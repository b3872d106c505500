/*
 * Resumption frame for SyncWorker.sync: invokeSuspend saves the result, sets the high bit of label
 * and calls sync on the worker given to the constructor, passing only this frame.
 */
package app.data;

import com.fenlelix.onecareer.core.local.SyncWorker;

import app.ai.chat.ChatException;
import app.data.remote.AppContainer;
import coroutines.ContinuationImpl;

import java.util.Iterator;

public final class SyncWorkerContinuation extends ContinuationImpl {

    public int index;

    public Iterator iterator;

    public KvRowDao dao;

    public AppContainer container;

    public OutboxOp op;

    public ChatException error;

    public final SyncWorker worker;

    /**
     * This field is separate from the final worker field and, like iterator, dao, container, op,
     * error and key, is not assigned in this class.
     */
    public SyncWorker receiver;

    public String key;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.sync(this);
    }

    public SyncWorkerContinuation(SyncWorker syncWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = syncWorker;
    }
}
