/*
 * Holds the suspended state of OfferSignScreenKt.loadSignData: fifteen value slots, with L$13
 * typed Serializable and L$14 typed Bitmap, plus the resume point in label and the last resumed
 * value in result.
 */
package app.offers;

import android.graphics.Bitmap;

import app.campaigns.OfferSignScreenKt;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$10;
    public Object L$11;
    public Object L$12;
    public Serializable L$13;
    public Bitmap L$14;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public Object L$9;
    public int label;
    public Object result;

    public SaveContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label flags this call as a resume, following the Kotlin state-machine
        // convention.
        this.label |= Integer.MIN_VALUE;
        // Every leading argument is null, so this frame is the only state passed into the resumed
        // call.
        return OfferSignScreenKt.loadSignData(null, null, null, null, null, null, null, null, null, this);
    }
}
