/*
 * Resumes OfflineRepository.refreshRecord: it stores the result, sets the top bit of stateBits,
 * and calls refreshRecord again with a null collection and id.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DaoDeleteContinuation extends ContinuationImpl {
    public OfflineRepository outer;

    public String collection;

    public String rowId;

    public Object result;

    public int stateBits;

    public final OfflineRepository owner;

    public DaoDeleteContinuation(OfflineRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateBits |= 0x80000000;
        // Here the continuation is the last argument, while runSync and enqueueChange take it
        // first; keep that order when changing either call.
        return owner.refreshRecord(null, null, this);
    }
}
