/*
 * Saves state for ProfileRepository.uploadAvatar. Unlike its siblings, invokeSuspend stores the
 * incoming value in result2 rather than result. It then sets the sign bit of state and calls
 * uploadAvatar(null, null, this), which may throw o6.k_2.
 */
package app.profile;

public final class ResumableI extends w8.c_2 {
    public kotlinx.serialization.json.c_2 json;
    public Object result;
    public String firstName;
    public String lastName;
    public Object result2;
    public int state;
    public Object value;
    public final ProfileRepository this$0;

    public ResumableI(ProfileRepository repo, w8.c_2 continuation) {
        super(continuation);
        this.this$0 = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws o6.k_2 {
        this.result2 = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.uploadAvatar(null, null, this);
    }
}
