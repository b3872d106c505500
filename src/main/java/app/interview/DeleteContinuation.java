/*
 * Saves the suspended state of PracticeService.gradeAnswer, keeping the resume value and label so
 * that resuming re-enters gradeAnswer with this frame.
 */
package app.interview;

import app.ai.chat.CodedChatException;

import app.continuations.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PracticeService repository;

    public DeleteContinuation(PracticeService practiceService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = practiceService;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws CodedChatException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The set sign bit tells gradeAnswer this is a resume. It is called with null arguments
        // here, and any CodedChatException it throws passes back to the resumer.
        return this.repository.gradeAnswer(null, null, null, null, this);
    }
}
