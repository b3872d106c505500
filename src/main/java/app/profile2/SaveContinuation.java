/*
 * Holds the suspended state of SignatureRepository.uploadSignature, with fields for an input and
 * four string arguments kept between suspensions. invokeSuspend stores the resumed result and
 * calls uploadSignature again with four null arguments and this object.
 */
package app.profile2;

import app.ai.chat.ChatException;

public final class SaveContinuation extends H7.c_2 {
    public Object result;
    public int label;
    public Object input;
    public String nameArg;
    public String addressArg;
    public String emailArg;
    public String phoneArg;

    public final SignatureRepository repository;

    public SaveContinuation(SignatureRepository repository, H7.c_2 value) {
        super(value);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result_) throws ChatException {
        this.result = result_;
        // Mark the continuation as resumed.
        this.label |= 0x80000000;
        return repository.uploadSignature(null, null, null, null, this);
    }
}
