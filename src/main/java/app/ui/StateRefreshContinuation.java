/*
 * Continuation frame for a suspended getMyOrgs call on the captured HiringApi; resuming stores the
 * value in result and calls getMyOrgs again with this frame.
 */
package app.ui;

public final class StateRefreshContinuation extends H7.c_2 {
    public Object result;
    public int state;
    public TalentJsonParser owner;
    public final HiringApi api;

    public StateRefreshContinuation(HiringApi api, H7.c_2 continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // OR-ing preserves the low bits of state, for example 1 becomes Integer.MIN_VALUE + 1.
        this.result = obj;
        // Sign bit marks this continuation as being resumed.
        this.state |= Integer.MIN_VALUE;
        return this.api.getMyOrgs(this);
    }
}
