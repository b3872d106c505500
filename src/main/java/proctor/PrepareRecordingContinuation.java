/*
 * Resume state for ProctorSession.prepareRecording. Here invokeSuspend sets the sign bit of state,
 * not label, before re-entering prepareRecording(null, this). The timestamp, path and session
 * fields hold values for that method.
 */
package proctor;

public final class PrepareRecordingContinuation extends w8.c_2
{
    public final ProctorSession owner;
    public int label;
    public int state;
    public long timestamp;
    public Object result;
    public String path;
    public ProctorSession session;
    
    public PrepareRecordingContinuation(final ProctorSession owner, final w8.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.prepareRecording(null, this);
    }
}
