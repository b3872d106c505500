/*
 * Toggles one `StorageItem`'s `itemId` in a selection set and passes the new set to the
 * `StateSetter`. When `isAscending` is true the id is added with `SetOps.plus`; otherwise it is
 * removed with `SetOps.minus`. For example, {"a"} plus id "b" gives {"a","b"}. The stored set
 * itself is never modified here; a new set is handed on.
 */
package app.storage;

import app.functional.ValueProvider;
import app.shield.StateSetter;

import core.UnitResult;

import collections.SetOps;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SetUpdateLambda implements ValueProvider {

    public SetUpdateLambda(StateSetter p0, boolean p1, Set p2, StorageItem p3) {
        this.SafeIterator = p0;
        this.isAscending = p1;
        this.contextData = p2;
        this.extra = p3;
    }
    public final boolean isAscending;
    public final StateSetter SafeIterator;
    public final StorageItem extra;
    public final Set contextData;

    @Override
    public final Object provide() {
        StorageItem item = this.extra;
        Set next = this.contextData;
        boolean entityId = this.isAscending;
        String remainingPoints = item.itemId;
        LinkedHashSet interest = entityId ? SetOps.plus(next, remainingPoints) : SetOps.minus(next, remainingPoints);
        this.SafeIterator.invoke(interest);
        return UnitResult.INSTANCE;
    }
}
