package app.profile2;

/**
 * Resume state for setPersonalEmail. On re-entry the null argument is not read; state comes from
 * this object.
 */
public final class ProfileSubmitContinuation extends H7.c_2 {
    public final ProfileRepository repository;
    public Object result;
    public int label;

    public ProfileSubmitContinuation(ProfileRepository repository, H7.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed so the suspend function continues from its saved state.
        this.label |= 0x80000000;
        return this.repository.setPersonalEmail(null, this);
    }
}
