/*
 * Resume record for CertApi.isSkillOpen, with only result and label as state; invokeSuspend sets
 * the sign bit of label to flag a resume and re-enters isSkillOpen on helper with null.
 */
package app.certify.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UseCaseFContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CertApi helper;

    public UseCaseFContinuation(CertApi completion, ContinuationImpl continuation) {
        super(continuation);
        this.helper = completion;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.helper.isSkillOpen(null, this);
    }
}
