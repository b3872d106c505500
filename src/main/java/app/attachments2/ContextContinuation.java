/*
 * Carries the suspended state of DocumentRepository.saveOffline from one resumption to the next,
 * with public fields that saveOffline can read and write.
 */
package app.attachments2;

import android.content.Context;

import H7.ContinuationImpl;
import app.ai.chat.ChatException;

/**
 * Suspend state of {@link DocumentRepository#saveOffline}.
 */
public final class ContextContinuation extends ContinuationImpl {
    public Context context;
    public Document callback;
    public Object lastResult;
    public int resumeState;
    public DocumentRepository owner;
    public final DocumentRepository ownerRef;

    public ContextContinuation(DocumentRepository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.ownerRef = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) throws ChatException {
        DocumentRepository repository = this.ownerRef;
        this.lastResult = object;
        // Sets the sign bit on resumeState before re-entering. Both arguments are passed as null,
        // so saveOffline must take its inputs from this object.
        this.resumeState |= Integer.MIN_VALUE;
        return repository.saveOffline(null, null, this);
    }
}
