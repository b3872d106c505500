/*
 * Resume frame for InterviewRepository.listResumes, which takes no argument besides this
 * continuation. invokeSuspend records the result, sets the sign bit of label and calls listResumes
 * again. A SignedOutChatException from that call propagates to the caller.
 */
package applications.ui;

import app.ai.chat.SignedOutChatException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearCacheContinuation extends ContinuationImpl {
    public final InterviewRepository repository;
    public int label;
    public Object result;

    public ClearCacheContinuation(InterviewRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) throws SignedOutChatException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.listResumes(this);
    }
}
