/*
 * Keeps the suspended state of SupportRepository.submitFeedback: the mutable fields hold values
 * that must survive a suspension, result holds the resume value, and label holds the state-machine
 * position. On resumption invokeSuspend records the value and re-enters submitFeedback on the same
 * repository, passing null arguments and this object as the continuation.
 */
package app.feedback2;

import app.ai.chat.DuplicateException;
import app.ai.chat.SignedOutChatException;
import app.attachments.PickedFile;

import continuations.ContinuationImpl;

import java.util.ArrayList;

public final class ParseContinuation extends ContinuationImpl {
    public PickedFile pickedFile;
    public String ability;
    public kotlinx.serialization.json.c_2 body;
    public ArrayList files;
    public String companyKey;
    public Object result;
    public int label;
    public SupportRepository savedRepository;
    public final SupportRepository repository;

    public ParseContinuation(SupportRepository supportRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = supportRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws SignedOutChatException, DuplicateException {
        this.result = obj;
        // The sign bit marks the label as a resumption of the suspended call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.submitFeedback(null, null, null, null, null, null, this);
    }
}
