/*
 * invokeSuspend stores its argument in result, sets the top bit of labelIndex, then calls count on
 * the held AvailabilityService with null, 0, 0 and this object.
 */
package app.hiring;

public final class CountContinuation extends w8.c_2 {
    public Object result;
    public int labelIndex;
    public StageCursor cursor;
    public final AvailabilityService repository;

    public CountContinuation(AvailabilityService availabilityService, w8.c_2 continuation) {
        this.repository = availabilityService;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelIndex |= 0x80000000;
        return this.repository.count(null, 0, 0, this);
    }
}
