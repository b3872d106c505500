/*
 * Saves state for ProfileRepository.updateEmail. invokeSuspend stores the value in result, sets
 * the sign bit of state, and calls updateEmail(null, this).
 */
package app.profile;

public final class ResumableG extends w8.c_2 {
    public int state;
    public Object result;
    public final ProfileRepository this$0;

    public ResumableG(ProfileRepository repo, w8.c_2 continuation) {
        super(continuation);
        this.this$0 = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.updateEmail(null, this);
    }
}
