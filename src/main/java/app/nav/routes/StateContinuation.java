/*
 * Carries the suspended state of a ShareHelper.share call: invokeSuspend saves the resumed value
 * in result, flags label and calls share again with this object as its continuation.
 */
package app.nav.routes;

import app.me.JsonFields;

public final class StateContinuation extends w8.c_2 {
    public Object result;
    public int label;
    public JsonFields flow;
    public final ShareHelper owner;

    public StateContinuation(ShareHelper shareHelper, w8.c_2 continuation) {
        super(continuation);
        this.owner = shareHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.share(null, null, 0, this);
    }
}
