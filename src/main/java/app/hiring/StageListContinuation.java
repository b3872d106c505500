/*
 * Fields hold a service, a slug, a title, a list with its iterator and the current string;
 * invokeSuspend stores its argument in result, sets the top bit of labelIndex, then calls
 * loadStages with three nulls and this object.
 */
package app.hiring;

import java.util.Iterator;
import java.util.List;

public final class StageListContinuation extends w8.c_2 {
    public AvailabilityService cursor;
    public String slug;
    public String title;
    public List items;
    public Iterator iterator;
    public String current;
    public Object result;
    public int labelIndex;
    public final AvailabilityService repository;

    public StageListContinuation(AvailabilityService availabilityService, w8.c_2 continuation) {
        this.repository = availabilityService;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelIndex |= 0x80000000;
        return this.repository.loadStages(null, null, null, this);
    }
}
