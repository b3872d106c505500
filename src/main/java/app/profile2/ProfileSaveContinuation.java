package app.profile2;

import app.account.status.JsonFieldReader;

/**
 * Resume state for confirmPhoneOtp. On re-entry the null argument is not read; saved locals come
 * from this object.
 */
public final class ProfileSaveContinuation extends H7.c_2 {
    public final ProfileRepository repository;
    public JsonFieldReader job;
    public Object result;
    public int label;

    public ProfileSaveContinuation(ProfileRepository repository, H7.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed so the suspend function continues from its saved state.
        this.label |= 0x80000000;
        return this.repository.confirmPhoneOtp(null, this);
    }
}
