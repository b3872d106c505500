/*
 * invokeSuspend stores its argument in result, sets the top bit of labelIndex, then calls delete
 * on the held AvailabilityService with null, null, 0 and this object.
 */
package app.hiring;

public final class DeleteContinuation extends w8.c_2 {
    public Object result;
    public int labelIndex;
    public StageCursor cursor;
    public final AvailabilityService repository;

    public DeleteContinuation(AvailabilityService availabilityService, w8.c_2 continuation) {
        super(continuation);
        this.repository = availabilityService;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelIndex |= 0x80000000;
        return this.repository.delete(null, null, 0, this);
    }
}
