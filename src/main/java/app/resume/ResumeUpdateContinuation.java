/*
 * Resumption object for ResumeRepository.tailorResume. invokeSuspend stores the incoming value,
 * sets the top bit of labelState and calls tailorResume again with two null arguments and itself.
 * It also offers a public ResumeContent slot.
 */
package app.resume;

import app.ai.chat.CodedChatException;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation for {@code tailorResume}. */
public final class ResumeUpdateContinuation extends ContinuationImpl {

    public final ResumeRepository this$0;

    public Object result;

    public int labelState;

    public ResumeContent cachedValue;

    public ResumeUpdateContinuation(ResumeRepository repository, ContinuationImpl resumeContinuation)
    {
        super(resumeContinuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
        throws CodedChatException
    {
        result = obj;
        // Only the top bit changes. For example, 3 becomes 0x80000003.
        labelState |= 0x80000000;
        // A CodedChatException from tailorResume propagates out unchanged, which invokeSuspend
        // declares in its throws clause.
        return this$0.tailorResume(null, null, this);
    }
}
