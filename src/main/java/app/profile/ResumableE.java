/*
 * Saves state for ProfileRepository.requestPhoneOtp. invokeSuspend stores the value in result,
 * sets the sign bit of label, and calls requestPhoneOtp(this) with no other argument.
 */
package app.profile;

public final class ResumableE extends w8.c_2 {
    public Object result;
    public int label;
    public j7.g_2 flow;
    public final ProfileRepository this$0;

    public ResumableE(ProfileRepository repo, w8.c_2 continuation) {
        super(continuation);
        this.this$0 = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestPhoneOtp(this);
    }
}
