/*
 * Resumption object for ResumeRepository.loadResume, despite its name. invokeSuspend records the
 * incoming value, sets the top bit of labelState and calls loadResume again with a null first
 * argument.
 */
package app.resume;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation for {@code loadResume}. */
public final class ResumeSaveContinuation extends ContinuationImpl {

    public final ResumeRepository this$0;

    public Object result;

    public int labelState;

    /**
     * Public mutable slot typed as ResumeRepository, kept separate from this$0.
     */
    public ResumeRepository cachedRepository;

    public ResumeSaveContinuation(ResumeRepository repository, ContinuationImpl resumeContinuation)
    {
        super(resumeContinuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Lower bits survive the OR. For example, 0 becomes 0x80000000.
        labelState |= 0x80000000;
        return this$0.loadResume(null, this);
    }
}
