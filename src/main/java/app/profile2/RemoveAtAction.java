/*
 * A no-argument callback that removes the element at index from list; every kind does the same
 * thing.
 */
package app.profile2;

public final class RemoveAtAction implements Q7.a_2 {
    public final K0.t_2 list;

    /**
     * Fixed at construction, so the action removes this position even if the list has changed
     * since it was built.
     */
    public final int index;
    public final int kind;

    public RemoveAtAction(K0.t_2 store, int index, int kind) {
        this.kind = kind;
        this.list = store;
        this.index = index;
    }

    @Override
    public Object e() {
        switch (this.kind) {
            case 0: list.remove(index); return B7.D_2.a;
            case 1: list.remove(index); return B7.D_2.a;
            case 2: list.remove(index); return B7.D_2.a;
            default: list.remove(index); return B7.D_2.a;
        }
    }
}
