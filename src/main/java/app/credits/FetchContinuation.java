/*
 * Resumes AssessApi.fetch on its owner: invokeSuspend saves the incoming result, sets the sign bit
 * of label and re-enters fetch with six null arguments and this object, so nothing reaches fetch
 * except this object's state.
 */
package app.credits;

import app.ai.chat.DuplicateException;

import app.attachments.PickedFile;

public final class FetchContinuation extends H7.c_2 {
    public kotlinx.serialization.json.c_2 jsonBody;
    public D7.c_2 parts;
    public D7.c_2 targetBody;
    public AssessApi service;
    public PickedFile request;

    public String contentType;
    public String sessionId;
    public String token;


    public final AssessApi owner;
    public int label;
    public Object result;

    public FetchContinuation(AssessApi owner, H7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws DuplicateException {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;

        return this.owner.fetch(null, null, null, null, null, null, this);
    }
}
