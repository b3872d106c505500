/*
 * Keeps the saved state of EntryDraft.collect across a pause. invokeSuspend stores the incoming
 * value in result2, sets the sign bit of state, and calls collect on the owning draft with itself.
 */
package app.profile;

import java.util.Collection;
import java.util.Iterator;

public final class CollectionContinuation extends w8.c_2 {
    public Object result;
    public Iterator iterator;
    public kotlinx.serialization.json.c_2 json;
    public Collection collection;
    public Object result2;
    public int state;
    public EntryDraft previousOwner;
    public final EntryDraft owner;

    public CollectionContinuation(EntryDraft draft, w8.c_2 continuation) {
        super(continuation);
        this.owner = draft;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.collect(this);
    }
}
