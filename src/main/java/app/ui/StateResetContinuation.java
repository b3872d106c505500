/*
 * Continuation frame for a suspended getOpeningId call; resuming keeps the incoming value in
 * result and re-enters getOpeningId with a null first argument and itself.
 */
package app.ui;

public final class StateResetContinuation extends H7.c_2 {
    public int state;
    public Object result;
    public final HiringApi api;

    public StateResetContinuation(HiringApi api, H7.c_2 continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before state is marked, so both are set by the time the call starts.
        this.result = result;
        // Sign bit marks this continuation as being resumed.
        this.state |= Integer.MIN_VALUE;
        return this.api.getOpeningId(null, this);
    }
}
