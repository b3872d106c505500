/*
 * Saves state for ProfileRepository.deleteOldAvatar. invokeSuspend records the value in result,
 * sets the sign bit of state and calls deleteOldAvatar(null, this) with itself.
 */
package app.profile;

public final class ResumableB extends w8.c_2 {
    public String key;
    public Object result;
    public int state;
    public ProfileRepository sourceOwner;
    public final ProfileRepository this$0;

    public ResumableB(ProfileRepository repo, w8.c_2 continuation) {
        super(continuation);
        this.this$0 = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.deleteOldAvatar(null, this);
    }
}
