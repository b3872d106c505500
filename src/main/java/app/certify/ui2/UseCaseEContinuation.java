/*
 * Resume record for CertApi.getPaper, with only result and label as state; invokeSuspend sets the
 * sign bit of label to flag a resume and re-enters getPaper on helper with null.
 */
package app.certify.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UseCaseEContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CertApi helper;

    public UseCaseEContinuation(CertApi completion, ContinuationImpl continuation) {
        super(continuation);
        this.helper = completion;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.helper.getPaper(null, this);
    }
}
