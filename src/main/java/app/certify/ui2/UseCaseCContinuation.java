/*
 * Resume record for CertApi.getCatalog: result and label mark the resume point, savedApi keeps an
 * api across a pause, and invokeSuspend re-enters getCatalog on helper with two nulls and this
 * record.
 */
package app.certify.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UseCaseCContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public CertApi savedApi;
    public final CertApi helper;

    public UseCaseCContinuation(CertApi helper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = helper;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.helper.getCatalog(null, null, this);
    }
}
