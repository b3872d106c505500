/*
 * Callback that derives a new id set from a held set and one item's id, then hands that set to a
 * state setter.
 */
package app.storage;

import app.screens.StateSetter;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AddItemAction implements F8.a_2 {
    public final StateSetter onAdd;
    public final boolean ordered;
    public final Set items;
    public final Item item;

    public AddItemAction(StateSetter stateSetter, boolean z, Set set, Item item) {
        this.onAdd = stateSetter;
        this.ordered = z;
        this.items = set;
        this.item = item;
    }

    @Override
    public final Object e() {
        Item item = this.item;
        Set set = this.items;
        boolean ordered = this.ordered;
        String id = item.id;
        // The ordered flag alone picks which helper builds the result; both read the set captured
        // at construction, not any newer state.
        LinkedHashSet updated = ordered ? app.collections.F_2.b(set, id) : app.collections.F_2.f(set, id);
        onAdd.invoke(updated);
        return app.util.coroutine.B_2.a;
    }
}
