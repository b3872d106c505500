/*
 * Resume state for PracticeRepository.process. Each resumption records the incoming value in
 * result and sets the sign bit of resumeLabel. It then calls process again with two null arguments
 * and itself as the continuation, and is declared to throw ApiException as process does.
 */
package app.interview;

import api.ApiException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public int resumeLabel;
    public Object result;
    public final PracticeRepository owner;

    public ProcessContinuation(PracticeRepository practiceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = practiceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.process(null, null, this);
    }
}
