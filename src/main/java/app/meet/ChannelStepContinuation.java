/*
 * Resumes MeetChannelJoiner.joinMeeting after a suspension: the resumed value goes into
 * coerceType, and the method is re-entered with this object.
 */
package app.meet;

import H7.ContinuationImpl;
import io.github.jan.supabase.realtime.RealtimeChannel;

public final class ChannelStepContinuation extends ContinuationImpl {
    public final MeetChannelJoiner meetChannelJoiner;

    public Object coerceType;
    public int label;
    /**
     * Nothing in this class writes these three fields; they are public, so values can be kept on
     * this object across a suspension.
     */
    public k9.u0 objectMethodCallSegment;
    public RealtimeChannel resultLabel;
    public Object visitedBuffer;

    public ChannelStepContinuation(MeetChannelJoiner meetChannelJoiner, ContinuationImpl completion) {
        super(completion);
        this.meetChannelJoiner = meetChannelJoiner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.coerceType = obj;
        this.label |= Integer.MIN_VALUE;
        // All five leading arguments are null; the call gets this object, which holds the resumed
        // value and the flagged label.
        return this.meetChannelJoiner.joinMeeting(null, null, null, null, null, this);
    }
}
