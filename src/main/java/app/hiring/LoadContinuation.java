/*
 * invokeSuspend stores its argument in result, sets the top bit of labelIndex, then calls load on
 * the held ApplicationSnapshot with five nulls, 0 and this object.
 */
package app.hiring;

public final class LoadContinuation extends w8.c_2 {
    public int labelIndex;
    public Object result;
    public final ApplicationSnapshot owner;

    public LoadContinuation(ApplicationSnapshot snapshot, w8.c_2 continuation) {
        super(continuation);
        this.owner = snapshot;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelIndex |= 0x80000000;
        return this.owner.load(null, null, null, null, null, 0, this);
    }
}
