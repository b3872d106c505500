/*
 * Resume state for PracticeRepository.save. Each resumption stores the incoming value in result,
 * sets the sign bit of resumeLabel and calls save again with itself. The AccessGuard field item is
 * not assigned in this class.
 */
package app.interview;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sync.AccessGuard;

public final class SaveContinuation extends ContinuationImpl {
    public AccessGuard item;
    public Object result;
    public int resumeLabel;
    public final PracticeRepository owner;

    public SaveContinuation(PracticeRepository practiceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = practiceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.save(this);
    }
}
