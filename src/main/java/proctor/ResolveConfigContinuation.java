/*
 * Resume state for ProctorSession.resolveConfig. invokeSuspend stores its argument in result, not
 * in data, sets the sign bit of label and re-enters resolveConfig with four null arguments and
 * itself.
 */
package proctor;

public final class ResolveConfigContinuation extends w8.c_2
{
    public final ProctorSession owner;
    public ProctorSession state;
    public int label;
    public Object result;
    public Object data;
    public ResponseParser config;
    
    public ResolveConfigContinuation(final ProctorSession owner, final w8.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object data) {
        this.result = data;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveConfig(null, null, null, null, this);
    }
}
