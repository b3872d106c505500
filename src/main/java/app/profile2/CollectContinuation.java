/*
 * Holds the suspended state of SignatureRepository.listRecent, with fields for a collection,
 * iterator, element and value kept between suspensions. invokeSuspend stores the resumed result
 * and calls listRecent again with this object.
 */
package app.profile2;

import java.util.Collection;
import java.util.Iterator;

public final class CollectContinuation extends H7.c_2 {
    public Object result;
    public int label;
    public Collection collection;
    public SignatureRepository node;
    public Iterator iterator;
    public kotlinx.serialization.json.c_2 json;
    public Object value;

    public final SignatureRepository repository;

    public CollectContinuation(SignatureRepository repository, H7.c_2 value_) {
        super(value_);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result_) {
        this.result = result_;
        // Mark the continuation as resumed.
        this.label |= 0x80000000;
        return repository.listRecent(this);
    }
}
