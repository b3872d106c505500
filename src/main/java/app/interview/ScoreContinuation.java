/*
 * Resume state for PracticeRepository.score. Each resumption stores the incoming value in result,
 * sets the sign bit of resumeLabel, and re-enters score with null, null, 0 and itself as the
 * continuation.
 */
package app.interview;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sync.AccessGuard;

public final class ScoreContinuation extends ContinuationImpl {
    public AccessGuard item;
    public Object result;
    public int resumeLabel;
    public final PracticeRepository owner;

    public ScoreContinuation(PracticeRepository practiceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = practiceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.score(null, null, 0, this);
    }
}
