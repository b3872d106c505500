/*
 * Keeps the suspended state of HiringApi.revealContact: result receives the resume value and label
 * holds the progress. invokeSuspend re-enters the call with this object and three null arguments.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RevealContactContinuation extends ContinuationImpl {

    public final HiringApi api;

    public Object result;

    public int label;

    public TalentJsonParser parser;

    public RevealContactContinuation(final HiringApi api, final ContinuationImpl continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public Object invokeSuspend(final Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return api.revealContact(null, null, null, this);
    }
}
