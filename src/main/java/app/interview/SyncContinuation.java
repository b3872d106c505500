/*
 * Suspended state of PracticeService.fetchHeadline: the resume value and the label. Resuming calls
 * fetchHeadline again with this frame.
 */
package app.interview;

import app.continuations.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PracticeService repository;

    public SyncContinuation(PracticeService practiceService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = practiceService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label flags a resume.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchHeadline(this);
    }
}
