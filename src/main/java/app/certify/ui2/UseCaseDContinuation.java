/*
 * Resume record for CertApi.clearAnswer: result and label mark the resume point, savedApi keeps an
 * api across a pause, and invokeSuspend re-enters clearAnswer on helper with two nulls, letting
 * RestException propagate.
 */
package app.certify.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import o6.RestException;

public final class UseCaseDContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public CertApi savedApi;
    public final CertApi helper;

    public UseCaseDContinuation(CertApi helper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = helper;
    }

    @Override
    public Object invokeSuspend(Object result) throws RestException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.helper.clearAnswer(null, null, this);
    }
}
