/*
 * Resumption frame for the static ScorecardCallback.reconcile: it stores the result, sets the sign
 * bit of label and calls reconcile with four nulls and this frame. No receiver is captured, and
 * key, items, current, iterator, element, seen and dao are left unassigned here.
 */
package app.data;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.analytics.ScorecardCallback;
import continuation.Continuation;
import coroutines.ContinuationImpl;

public final class SyncStateContinuation extends ContinuationImpl {

    public String key;

    public List items;

    public Object current;

    public Iterator iterator;

    public Object element;

    public Set seen;

    public Object result;

    public int label;

    public KvRowDao dao;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScorecardCallback.reconcile(null, null, null, null, this);
    }

    public SyncStateContinuation(Continuation continuation) {
        super(continuation);
    }
}
