/*
 * Re-enters HiringApi.processEach: invokeSuspend stores its argument in result, marks label's sign
 * bit and calls that method with two nulls and this.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

public final class ProcessEachContinuation extends H7.c_2 {

    public List items;

    public Iterator iterator;

    public PendingItem current;

    public int index;

    public Object result;

    public int label;

    public Q7.n_2 action;

    public final HiringApi api;

    public ProcessEachContinuation(HiringApi hiringApi, H7.c_2 completion) {
        super(completion);
        this.api = hiringApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.api.processEach(null, null, this);
    }
}
