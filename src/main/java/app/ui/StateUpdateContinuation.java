/*
 * Continuation frame for a suspended offerSlots call on the captured HiringApi; resuming saves the
 * value and re-enters offerSlots, passing nulls and zeros for every argument but this frame.
 */
package app.ui;

public final class StateUpdateContinuation extends H7.c_2 {
    public Object result;
    public int state;
    public TalentJsonParser owner;
    public final HiringApi api;

    public StateUpdateContinuation(HiringApi api, H7.c_2 continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // OR keeps the low bits of state, so 3 becomes Integer.MIN_VALUE + 3 and repeating it
        // changes nothing.
        this.result = obj;
        // Sign bit marks this continuation as being resumed.
        this.state |= Integer.MIN_VALUE;
        return this.api.offerSlots(null, null, null, null, 0, null, null, null, 0, this);
    }
}
