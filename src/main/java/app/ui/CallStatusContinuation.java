/*
 * Re-enters HiringApi.getCallStatus: invokeSuspend keeps its argument in result, sets the top bit
 * of label and calls the method with null and this.
 */
package app.ui;

public final class CallStatusContinuation extends H7.c_2 {

    public int label;

    public Object result;

    public final HiringApi api;

    public CallStatusContinuation(HiringApi hiringApi, H7.c_2 completion) {
        super(completion);
        this.api = hiringApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.api.getCallStatus(null, this);
    }
}
