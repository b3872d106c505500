/*
 * Resume state for PracticeRepository.loadAt. Each resumption stores the incoming value in result,
 * sets the sign bit of index, and re-enters loadAt with null, 0 and itself as the continuation.
 */
package app.interview;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IndexedContinuation extends ContinuationImpl {
    public int index;
    public Object result;
    public PracticeRepository target;
    public final PracticeRepository owner;

    public IndexedContinuation(PracticeRepository practiceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = practiceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.index |= Integer.MIN_VALUE;
        return this.owner.loadAt(null, 0, this);
    }
}
