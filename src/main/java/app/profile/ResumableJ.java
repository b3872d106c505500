/*
 * Saves state for ProfileRepository.getSmsOtpStatus. invokeSuspend stores the value in result,
 * sets the sign bit of state, and calls getSmsOtpStatus(this) with itself.
 */
package app.profile;

public final class ResumableJ extends w8.c_2 {
    public j7.g_2 previousFlow;
    public Object result;
    public int state;
    public j7.g_2 flow;
    public final ProfileRepository this$0;

    public ResumableJ(ProfileRepository repo, w8.c_2 continuation) {
        super(continuation);
        this.this$0 = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.getSmsOtpStatus(this);
    }
}
