/*
 * Moves the list held in current into lists, then resets current to C7.x_2.s. Kind 0 moves any
 * non-empty list. Any other kind moves only lists with more than one element.
 */
package app.profile2;

import java.util.List;

public final class FlushListAction implements Q7.a_2 {
    public final K0.t_2 lists;
    public final A0.j0_2 current;

    public final int kind;

    public FlushListAction(K0.t_2 lists, A0.j0_2 current, int kind) {
        this.kind = kind;
        this.lists = lists;
        this.current = current;
    }

    @Override
    public Object e() {
        switch (kind) {
            case 0: {
                A0.j0_2 state = current;
                List list = (List)state.getValue();
                if (!list.isEmpty()) {
                    List value = (List)state.getValue();
                    lists.add(value);
                }
                // The reset runs whether or not anything was added, so a list that fails the check
                // is discarded.
                state.setValue(C7.x_2.s);
                return B7.D_2.a;
            }
            default: {
                A0.j0_2 state = current;
                List list2 = (List)state.getValue();
                // Example: [a] is dropped, [a, b] is added.
                if (list2.size() > 1) {
                    List value = (List)state.getValue();
                    lists.add(value);
                }
                state.setValue(C7.x_2.s);
                return B7.D_2.a;
            }
        }
    }
}
