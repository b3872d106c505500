/*
 * Resume state for PracticeRepository.upload. Each resumption stores the incoming value, sets the
 * sign bit of resumeLabel, and calls upload again with null, 0, null, null, null and itself as the
 * continuation.
 */
package app.interview;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {
    public int resumeLabel;
    public Object result;
    public final PracticeRepository owner;

    public UploadContinuation(PracticeRepository practiceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = practiceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.upload(null, 0, null, null, null, this);
    }
}
