/*
 * Carries the suspended progress of CertificateApi.loadCertificates. When resumed, it records the
 * result and calls loadCertificates again, passing itself.
 */
package app.certificates;

import continuation.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public Object L$0;
    public kotlinx.serialization.json.a_2 L$1;
    public Object result;
    public int label;
    public Object L$2;
    public final CertificateApi this$0;

    public SuspendStateMachine(CertificateApi certificateApi, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = certificateApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets the sign bit of label and keeps its low bits, so 2
        // becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadCertificates(this);
    }
}
