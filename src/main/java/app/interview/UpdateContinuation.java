/*
 * Suspended state of PracticeService.recordPractice: the resume value and the label. Resuming
 * calls recordPractice again with null and zero arguments plus this frame.
 */
package app.interview;

import app.continuations.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PracticeService repository;

    public UpdateContinuation(PracticeService practiceService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = practiceService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.repository.recordPractice(null, 0, null, null, null, this);
    }
}
