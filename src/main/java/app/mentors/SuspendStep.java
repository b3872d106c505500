/*
 * Resumption object for MentorApi.searchMentors. It stores the resumed result, sets the top bit of
 * resumeLabel, and re-enters searchMentors with null, 0 and itself.
 */
package app.mentors;

public final class SuspendStep extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final MentorApi owner;
    public int resumeLabel;
    public I9.d_2 state;

    public SuspendStep(MentorApi api, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = api;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.searchMentors(null, 0, this);
    }
}
