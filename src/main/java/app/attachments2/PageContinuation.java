/*
 * Carries the suspended state of DocumentRepository.loadFileBytes, with public fields open to that
 * method.
 */
package app.attachments2;

import H7.ContinuationImpl;

/**
 * Suspend state of {@link DocumentRepository#loadFileBytes}.
 */
public final class PageContinuation extends ContinuationImpl {
    public Object savedValue;
    public Document callback;
    public Object lastResult;
    public int resumeState;
    public DocumentRepository owner;
    public final DocumentRepository ownerRef;

    public PageContinuation(DocumentRepository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.ownerRef = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.lastResult = object;
        // Records the resumed result, sets the sign bit on resumeState, and re-enters
        // loadFileBytes with null for both arguments.
        this.resumeState |= Integer.MIN_VALUE;
        return this.ownerRef.loadFileBytes(null, null, this);
    }
}
