/*
 * Carries resume state for TransitionService.createJoiningPack: public fields for a loop index, an
 * iterator, a current PackItem and several saved values, none of which this class writes.
 * invokeSuspend only stores the resume value and re-enters createJoiningPack.
 */
package app.jobs.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class BatchUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int index;
    public Iterator iterator;
    public Object stateA;
    public PackItem currentItem;
    public Object stateB;
    public Object stateC;
    public Object stateD;
    public Object stateE;
    public int label;
    public Object stateF;
    public Object stateG;
    public Object savedState;
    public final TransitionService owner;

    public BatchUpdateContinuation(TransitionService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so a label of 2 becomes Integer.MIN_VALUE | 2,
        // before calling back.
        this.label |= Integer.MIN_VALUE;
        return this.owner.createJoiningPack(null, null, null, null, this);
    }
}
