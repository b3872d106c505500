package app.profile2;

/**
 * Resume state for deleteAvatar. On re-entry the null argument is not read; job and orgId keep
 * saved locals.
 */
public final class UsernameCheckContinuation extends H7.c_2 {
    public final ProfileRepository repository;
    public ProfileRepository job;
    public String orgId;
    public Object result;
    public int label;

    public UsernameCheckContinuation(ProfileRepository repository, H7.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed so the suspend function continues from its saved state.
        this.label |= 0x80000000;
        return this.repository.deleteAvatar(null, this);
    }
}
