/*
 * Continuation frame for a suspended getMyInterviews call on the captured HiringApi; resuming
 * records the value and re-enters that call with itself.
 */
package app.ui;

public final class StateQueryContinuation extends H7.c_2 {
    public Object result;
    public int state;
    public TalentJsonParser owner;
    public final HiringApi api;

    public StateQueryContinuation(HiringApi api, H7.c_2 continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The OR that follows keeps the low bits of state, so 2 becomes Integer.MIN_VALUE + 2, and
        // a second resume leaves it unchanged.
        this.result = obj;
        // Sign bit marks this continuation as being resumed.
        this.state |= Integer.MIN_VALUE;
        return this.api.getMyInterviews(null, this);
    }
}
