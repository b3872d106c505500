/*
 * On resume, stores the resumed value and calls OfflineRepository.runSync again with only this
 * object non-null.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// State of a suspended OfflineRepository.runSync call.
public final class DaoCollectContinuation extends ContinuationImpl {
    public OfflineRepository outer;

    public String collection;

    public String rowId;

    public OutboxSpec request;

    public Object result;

    public int stateBits;

    public final OfflineRepository owner;

    public DaoCollectContinuation(OfflineRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of stateBits is set just before re-entry, and the other three arguments are
        // null, so on resume runSync has to take its inputs from this object.
        stateBits |= 0x80000000;
        return owner.runSync(this, null, null, null);
    }
}
