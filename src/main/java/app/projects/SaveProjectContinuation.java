/*
 * Holds the state of a suspended saveProject call on ProjectRepository. On resume it stores the
 * result, sets the sign bit of label, and re-enters saveProject with null arguments and itself as
 * the continuation.
 */
package app.projects;

import app.ai.chat.SignedOutChatException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveProjectContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public String title;
    public final ProjectRepository repository;

    public SaveProjectContinuation(ProjectRepository projectRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = projectRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) throws SignedOutChatException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveProject(null, null, null, this);
    }
}
