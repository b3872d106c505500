package app.profile2;

import app.account.status.JsonFieldReader;

/**
 * Resume state for requestPhoneOtp. job keeps a saved local, and label records where the suspended
 * call resumes.
 */
public final class ProfileLoadContinuation extends H7.c_2 {
    public final ProfileRepository repository;
    public JsonFieldReader job;
    public Object result;
    public int label;

    public ProfileLoadContinuation(ProfileRepository repository, H7.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed so the suspend function continues from its saved state.
        this.label |= 0x80000000;
        return this.repository.requestPhoneOtp(this);
    }
}
