/*
 * Holds the suspension state for DocumentRepository.processDocument, with the two JsonFields
 * fields carrying job items across suspension. invokeSuspend stores the result in input, sets
 * label's sign bit, and calls processDocument again.
 */
package app.documents;

import app.me.JsonFields;
import app.util.coroutine.internal.Continuation;

public final class JobsLoadCoroutine extends Continuation {
    public JsonFields jobItem;
    public Object input;
    public int label;
    public JsonFields jobItemSource;
    public final DocumentRepository repository;

    public JobsLoadCoroutine(DocumentRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.processDocument(null, this);
    }
}
