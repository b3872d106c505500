/*
 * A no-argument callback that edits items by kind: it appends a pair or an empty string, removes
 * the last entry, or clears the list. Kind 2 and every kind above 4 both clear.
 */
package app.profile2;

public final class ItemEditor implements Q7.a_2 {
    public final K0.t_2 items;

    public final int kind;

    public ItemEditor(K0.t_2 items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object e() {
        switch (kind) {
            case 0: {
                B7.m_2 default_item = new B7.m_2("", "conversational");
                items.add(default_item);
                return B7.D_2.a;
            }
            case 1: {
                K0.t_2 list = items;
                // The guard leaves an empty list unchanged instead of removing from it.
                if (!list.isEmpty()) {
                    // Remove the last entry.
                    list.remove(C7.q_2.f(list));
                }
                return B7.D_2.a;
            }
            case 2: items.clear(); return B7.D_2.a;
            case 3: {
                K0.t_2 list = items;
                // Only a pair added to an empty list gets a preset first value; later pairs start
                // with an empty one.
                list.add(new B7.m_2(list.isEmpty() ? "LinkedIn" : "", ""));
                return B7.D_2.a;
            }
            case 4: {
                // Unlike kinds 0 and 3, this adds a plain String rather than a pair.
                items.add("");
                return B7.D_2.a;
            }
            default: items.clear(); return B7.D_2.a;
        }
    }
}
