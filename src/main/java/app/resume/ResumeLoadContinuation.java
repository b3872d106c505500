/*
 * Resumption object for ResumeRepository.loadOwnerProfile. It stores the resumed value, sets the
 * top bit of labelState, and calls loadOwnerProfile again with itself.
 */
package app.resume;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation for {@code loadOwnerProfile}. */
public final class ResumeLoadContinuation extends ContinuationImpl {

    public final ResumeRepository repository;

    public int labelState;

    public Object result;

    public ResumeLoadContinuation(ResumeRepository repository, ContinuationImpl resumeContinuation)
    {
        super(resumeContinuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // Only the top bit is set, so an existing label of 2 becomes 0x80000002.
        labelState |= 0x80000000;
        // The result of loadOwnerProfile is returned unchanged.
        return repository.loadOwnerProfile(this);
    }
}
