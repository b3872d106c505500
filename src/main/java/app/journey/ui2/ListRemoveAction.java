/*
 * Removes the element at a fixed index from a captured V0.s_2 list when invoked.
 */
package app.journey.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListRemoveAction implements Function0 {
    public final int caseIndex;
    public final V0.s_2 list;
    /**
     * Captured when the action is built; invoke uses this number as given and does not find the
     * element again.
     */
    public final int index;

    public ListRemoveAction(V0.s_2 list, int index, int caseIndex) {
        this.caseIndex = caseIndex;
        this.list = list;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // All four branches make the same remove call, so caseIndex does not change the outcome.
        switch (caseIndex) {
            case 0: {
                V0.s_2 targetList = list;
                int idx = index;
                targetList.remove(idx);
                return Unit.INSTANCE;
            }
            case 1: {
                list.remove(index);
                return Unit.INSTANCE;
            }
            case 2: {
                list.remove(index);
                return Unit.INSTANCE;
            }
            default: {
                list.remove(index);
                return Unit.INSTANCE;
            }
        }
    }
}
