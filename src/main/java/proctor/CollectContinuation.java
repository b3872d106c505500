/*
 * Resume state for UploadOwner.collect. invokeSuspend stores the result, sets the sign bit of
 * label and re-enters collect(this). The state, parser and items fields hold values that collect
 * can use between resumptions.
 */
package proctor;

import java.util.ArrayList;

public final class CollectContinuation extends w8.c_2
{
    public final UploadOwner owner;
    public UploadOwner state;
    public Object result;
    public ia.a_2 parser;
    public int label;
    public ArrayList items;
    
    public CollectContinuation(final UploadOwner owner, final w8.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(this);
    }
}
