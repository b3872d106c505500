/*
 * Resumes OfflineRepository.enqueueChange, passing itself as the first argument and null for the
 * other three.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DaoUpdateContinuation extends ContinuationImpl {
    public OfflineRepository outer;

    public Object result;

    public int stateBits;

    public final OfflineRepository owner;

    public DaoUpdateContinuation(OfflineRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Only the resumed result is kept here; unlike the other DAO continuations, this class has
        // no collection or rowId fields.
        this.result = result;
        stateBits |= 0x80000000;
        return owner.enqueueChange(this, null, null, null);
    }
}
