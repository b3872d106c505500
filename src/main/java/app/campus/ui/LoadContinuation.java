/*
 * Resumption object for RpcClient.execute: invokeSuspend saves the value it is resumed with in
 * result and re-enters owner.execute with null and itself.
 */
package app.campus.ui;

public final class LoadContinuation extends w8.c_2 {
    public Object result;

    public final RpcClient owner;
    public int label;

    public LoadContinuation(RpcClient owner, u8.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
