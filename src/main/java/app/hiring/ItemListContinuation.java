/*
 * Fields hold an ItemCursor, an index, a list with its iterator and an F8.n_2 value; invokeSuspend
 * stores its argument in result, sets the top bit of labelIndex, then calls loadItems on the held
 * AvailabilityService with null, null and this object.
 */
package app.hiring;

import java.util.Iterator;
import java.util.List;

public final class ItemListContinuation extends w8.c_2 {
    public ItemCursor itemCursor;
    public int index;
    public List items;
    public Iterator iterator;
    public F8.n_2 cursor;
    public Object result;
    public int labelIndex;
    public final AvailabilityService repository;

    public ItemListContinuation(AvailabilityService availabilityService, w8.c_2 continuation) {
        this.repository = availabilityService;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelIndex |= 0x80000000;
        return this.repository.loadItems(null, null, this);
    }
}
