/*
 * Continuation for MeetJoiner.joinMeet that also keeps a saved argument, a coroutine job and a
 * realtime channel. On resume it stores the incoming value, sets label's top bit and calls
 * joinMeet again with itself.
 */
package app.meet;

import coroutines.Job;
import io.github.jan.supabase.realtime.RealtimeChannel;
import suspending.ContinuationImpl;

public final class SubscribeContinuation extends ContinuationImpl {

    public final MeetJoiner joiner;

    public int label;

    public Object result;

    public Object savedArgument;

    public Job job;

    public RealtimeChannel channel;

    public SubscribeContinuation(MeetJoiner meetJoiner, ContinuationImpl continuation) {
        super(continuation);
        this.joiner = meetJoiner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.joiner.joinMeet(null, null, null, null, null, this);
    }
}
