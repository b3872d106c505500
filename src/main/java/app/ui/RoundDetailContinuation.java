/*
 * Keeps the suspended state of HiringApi.getRoundDetail, which carries more saved values: five
 * generic Object slots plus value, serializable and parser survive each pause. invokeSuspend
 * stores the resume value, sets the sign bit of label and re-enters the call with this object.
 */
package app.ui;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoundDetailContinuation extends ContinuationImpl {

    public final HiringApi api;

    public Object fifth;

    public Object fourth;

    public Object first;

    public Object result;

    public int label;

    public TalentJsonParser parser;

    public Serializable serializable;

    public Object second;

    public Object third;

    public Object value;

    public RoundDetailContinuation(final HiringApi api, final ContinuationImpl continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public Object invokeSuspend(final Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return api.getRoundDetail(null, null, this);
    }
}
