/*
 * Stores the suspended state of SafeRequestRunner.requestWithRetry across resumptions: scope,
 * name, detail, block, api, last result and step label.
 */
package app.meet;

public final class OfferContinuation extends w8.c_2 {
    public Z9.B_2 scope;
    public String name;
    public String detail;
    public F8.n_2 block;
    public Object result;
    public int label;
    public MeetingApi api;
    public final SafeRequestRunner this$0;

    public OfferContinuation(SafeRequestRunner safeRequestRunner, w8.c_2 continuation) {
        super(continuation);
        this.this$0 = safeRequestRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All six ordinary arguments are passed as null on re-entry, and this object is passed as
        // the continuation.
        return this.this$0.requestWithRetry(null, null, null, null, null, null, this);
    }
}
