/*
 * Builds the reordered list with AnswerMapper.moveItem and hands the result to the onMove
 * callback, which is the only place it goes. The stored items list and index come from the
 * constructor and do not change.
 */
package app.certify.ui2;

import java.util.List;

// Moves the item at the given index one position up (variant 0) or down.
public final class PageStepAction implements F8.a_2 {
    public final F8.k_2 onMove;
    public final int variant;
    public final int index;
    public final List items;

    public PageStepAction(F8.k_2 function1, List list, int i, int i2) {
        this.variant = i2;
        this.onMove = function1;
        this.items = list;
        this.index = i;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                List list = AnswerMapper.languages;
                // For index 2, variant 0 asks moveItem to move from 2 to 1 and the default branch
                // from 2 to 3. No bounds check happens here, so behaviour at either end of the
                // list depends on moveItem.
                this.onMove.invoke(AnswerMapper.moveItem(this.items, this.index, this.index - 1));
                return app.util.coroutine.B_2.a;
            default:
                List list2 = AnswerMapper.languages;
                this.onMove.invoke(AnswerMapper.moveItem(this.items, this.index, this.index + 1));
                return app.util.coroutine.B_2.a;
        }
    }
}
