/*
 * invokeSuspend stores its argument in result, sets the top bit of labelIndex, then calls save on
 * the held ApplicationSnapshot with three nulls and this object.
 */
package app.hiring;

public final class SaveContinuation extends w8.c_2 {
    public Object result;
    public int labelIndex;
    public StageCursor stage;
    public final ApplicationSnapshot repository;

    public SaveContinuation(ApplicationSnapshot snapshot, w8.c_2 continuation) {
        super(continuation);
        this.repository = snapshot;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelIndex |= 0x80000000;
        return this.repository.save(null, null, null, this);
    }
}
