/*
 * Keeps the suspended state of ProfileRepository.uploadAvatar between resumptions, as an H7.c_2
 * subclass holding the repository and the parent continuation. On resume, invokeSuspend records
 * the result, sets the top bit of label and calls uploadAvatar again, with itself as its only
 * non-null argument.
 */
package app.profile2;

import app.ai.chat.ChatException;

import kotlinx.serialization.json.JsonObject;

public final class ProfileReportContinuation extends H7.c_2 {
    public final ProfileRepository repository;
    public JsonObject profile;
    public Object result;
    public int label;
    /**
     * invokeSuspend writes the resumed value here, not into result.
     */
    public Object result2;
    public String orgId;
    public Object owner;
    public String reason;

    public ProfileReportContinuation(ProfileRepository repository, H7.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) throws ChatException {
        this.result2 = result;
        // Marks the call as resumed so the suspend function continues from its saved state.
        this.label |= 0x80000000;
        return this.repository.uploadAvatar(null, null, this);
    }
}
