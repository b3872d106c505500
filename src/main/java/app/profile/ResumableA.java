/*
 * Saves state for ProfileRepository.confirmPhoneOtp. invokeSuspend stores the value in result, ORs
 * Integer.MIN_VALUE into label, and calls confirmPhoneOtp(null, this).
 */
package app.profile;

public final class ResumableA extends w8.c_2 {
    public Object result;
    public int label;
    public j7.g_2 flow;
    public final ProfileRepository this$0;

    public ResumableA(ProfileRepository repo, w8.c_2 continuation) {
        super(continuation);
        this.this$0 = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes. For example, a label of 1 becomes -2147483647 and keeps its
        // low bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.confirmPhoneOtp(null, this);
    }
}
