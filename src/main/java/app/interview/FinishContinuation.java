/*
 * Resume state for PracticeRepository.finish. On each resumption it stores the incoming value in
 * result and sets the sign bit of resumeLabel. It then calls finish again with null for the four
 * value arguments and itself as the continuation.
 */
package app.interview;

import api.ApiException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FinishContinuation extends ContinuationImpl {
    public int resumeLabel;
    public Object result;
    public final PracticeRepository owner;

    public FinishContinuation(PracticeRepository practiceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = practiceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.finish(null, null, null, null, this);
    }
}
