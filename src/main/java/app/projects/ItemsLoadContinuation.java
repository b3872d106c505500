/*
 * Holds the saved state of a suspended resolveTerms call on ProjectRepository. When resumed, it
 * records the incoming result and calls resolveTerms again, passing itself as the continuation.
 */
package app.projects;

import app.account.status.JsonFieldReader;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class ItemsLoadContinuation extends ContinuationImpl {

    public String name;
    public JsonFieldReader first;
    public int flags;
    public Object result;
    public JsonFieldReader second;
    public Collection collected;
    public Iterator iterator;
    public final ProjectRepository repository;
    public ProjectRepository service;
    public Collection items;

    /**
     * repository is fixed at construction because invokeSuspend always re-enters that same
     * instance.
     */
    public ItemsLoadContinuation(ProjectRepository projectRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = projectRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of flags, while keeping its lower bits intact, marks this object as
        // already resumed before it is handed back.
        this.flags |= Integer.MIN_VALUE;
        return this.repository.resolveTerms(null, this);
    }
}
