/*
 * Resume state for ProctorSession.loadPolicies. invokeSuspend stores the result, sets the sign bit
 * of label and re-enters loadPolicies(this). The owner, items and parser fields hold values that
 * the method can use between resumptions.
 */
package proctor;

import java.util.List;

public final class LoadPoliciesContinuation extends w8.c_2
{
    public final ProctorSession self;
    public int label;
    public ProctorSession owner;
    public Object result;
    public List items;
    public ia.a_2 parser;
    
    public LoadPoliciesContinuation(final ProctorSession self, final w8.c_2 continuation) {
        super(continuation);
        this.self = self;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.self.loadPolicies(this);
    }
}
