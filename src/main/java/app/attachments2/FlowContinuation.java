/*
 * Carries the suspended state of DocumentRepository.processDocument, with public fields that the
 * method can read and write between resumptions.
 */
package app.attachments2;

import H7.ContinuationImpl;
import app.account.status.JsonFieldReader;

/**
 * Suspend state of {@link DocumentRepository#processDocument}.
 */
public final class FlowContinuation extends ContinuationImpl {
    public JsonFieldReader flow;
    public Object lastResult;
    public int resumeState;
    public JsonFieldReader sourceFlow;
    public final DocumentRepository ownerRef;

    public FlowContinuation(DocumentRepository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.ownerRef = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        DocumentRepository repository = this.ownerRef;
        this.lastResult = object;
        // Marks resumeState with the sign bit and re-enters processDocument with a null input, so
        // the call must get what it needs from this object.
        this.resumeState |= Integer.MIN_VALUE;
        return repository.processDocument(null, this);
    }
}
