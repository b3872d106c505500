/*
 * Suspended state of PracticeService.fetchPracticeExam: the resume value, the label and a saved
 * PracticeService reference. Resuming calls fetchPracticeExam again with null, 0 and this frame.
 */
package app.interview;

import app.continuations.ContinuationImpl;

public final class SaveDraftContinuation extends ContinuationImpl {
    public Object result;
    public final PracticeService repository;
    public PracticeService draft;
    public int label;

    public SaveDraftContinuation(PracticeService practiceService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = practiceService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchPracticeExam(null, 0, this);
    }
}
