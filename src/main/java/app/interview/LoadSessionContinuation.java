/*
 * Suspended state of PracticeService.generateMockQuestion: the resume value and the label.
 * Resuming calls generateMockQuestion again with this frame, and any CodedChatException it throws
 * passes to the resumer.
 */
package app.interview;

import app.ai.chat.CodedChatException;

import app.continuations.ContinuationImpl;

public final class LoadSessionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PracticeService repository;

    public LoadSessionContinuation(PracticeService practiceService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = practiceService;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws CodedChatException {
        this.result = obj;
        // The sign bit in label flags the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.repository.generateMockQuestion(null, null, this);
    }
}
