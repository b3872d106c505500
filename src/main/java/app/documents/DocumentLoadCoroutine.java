/*
 * Holds the suspension state for DocumentRepository.loadOfflineBytes. invokeSuspend stores the
 * resumed result in data, sets the sign bit of label, and calls loadOfflineBytes again with null
 * arguments and itself.
 */
package app.documents;

import app.util.coroutine.internal.Continuation;

public final class DocumentLoadCoroutine extends Continuation {
    public Object source;
    public Object data;
    public DocumentRepository loader;
    public DialogState job;
    public int label;
    public final DocumentRepository owner;

    public DocumentLoadCoroutine(DocumentRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.data = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadOfflineBytes(null, null, this);
    }
}
