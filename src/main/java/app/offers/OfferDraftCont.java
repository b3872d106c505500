/*
 * Carries the suspended state of OfferDraftBuilder.buildOfferDraft between resumptions. Twelve L$
 * slots hold saved values, result holds the value delivered on resume, and label marks where to
 * continue. invokeSuspend stores that value, flags the label and re-enters buildOfferDraft with
 * this object as its continuation.
 */
package app.offers;

import android.graphics.Bitmap;

import java.io.Serializable;

import app.analytics.OfferDraftBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferDraftCont extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public Object L$9;
    public Serializable L$10;
    public Bitmap L$11;
    public Object result;
    public int label;

    public OfferDraftCont(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // the sign bit tells the state machine that this call is a resumption
        this.label |= Integer.MIN_VALUE;
        // Only the last argument carries state; the other seven are passed as null.
        return OfferDraftBuilder.buildOfferDraft(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                this
        );
    }
}
