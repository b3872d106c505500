/*
 * Resumption object for ResumeRepository.clearOtherPrimary. invokeSuspend records the incoming
 * value and calls back into that method with this object as the continuation. It exposes public
 * mutable fields for an iterator, a repository and a row.
 */
package app.resume;

import com.fenlelix.onecareer.feature.resumes.ResumeRepository;
import com.fenlelix.onecareer.feature.resumes.ResumeRow;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation for {@code clearOtherPrimary}. */
public final class ResumeFetchContinuation extends ContinuationImpl {

    public final ResumeRepository this$0;

    public Object result;

    public int labelState;

    public Iterator cachedIterator;

    public ResumeRepository cachedRepository;

    public ResumeRow cachedValue;

    public ResumeFetchContinuation(ResumeRepository repository, ContinuationImpl resumeContinuation)
    {
        super(resumeContinuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        // OR-ing in 0x80000000 sets only the top bit and keeps the lower bits. For example, 1
        // becomes 0x80000001.
        labelState |= 0x80000000;
        // Both leading arguments are null, and whatever clearOtherPrimary returns is passed back
        // unchanged.
        return this$0.clearOtherPrimary(null, null, this);
    }
}
