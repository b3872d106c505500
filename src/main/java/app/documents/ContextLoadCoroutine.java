/*
 * Holds the suspension state for DocumentRepository.storeFile. Its public fields keep values
 * across suspension points. invokeSuspend records the resumed result in data, sets the sign bit of
 * label, and then calls storeFile again with null arguments and this object as the continuation.
 */
package app.documents;

import android.content.Context;

import app.util.coroutine.internal.Continuation;
import app.util.error.ErrorState;

public final class ContextLoadCoroutine extends Continuation {
    public Context context;
    public DocumentRepository loader;
    public DialogState job;
    public int label;
    public final DocumentRepository owner;
    public Object data;

    public ContextLoadCoroutine(DocumentRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws ErrorState {
        this.data = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.storeFile(null, null, this);
    }
}
