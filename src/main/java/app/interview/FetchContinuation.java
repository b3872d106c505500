/*
 * Resume state for PracticeRepository.fetch: each resumption stores the incoming value and then
 * calls fetch again with itself as the continuation.
 */
package app.interview;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public int resumeLabel;
    public Object result;
    public final PracticeRepository owner;

    public FetchContinuation(PracticeRepository practiceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = practiceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so label 1 becomes 0x80000001.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
