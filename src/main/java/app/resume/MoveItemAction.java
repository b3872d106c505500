/*
 * Callback that passes row.itemId and an offset of -1 for kind 0, or +1 for any other kind, to
 * onMove. Before that, it passes false to SectionEditorComposable.setFlagState.
 */
package app.resume;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Hides the menu, then moves [row] up (kind 0) or down (other kinds). */
public final class MoveItemAction implements Function0 {

    public final int kind;

    public final Function2 onMove;

    public final ResumeItem row;

    public final A0.j0_2 visibleState;

    public MoveItemAction(Function2 function2, ResumeItem resumeitem, A0.j0_2 mutablestate, int i)
    {
        kind = i;
        onMove = function2;
        row = resumeitem;
        visibleState = mutablestate;
    }

    @Override
    public final Object invoke()
    {
        switch(kind) {
        case 0: // '\0'
            {
                // Because the flag is cleared first, it is already false when onMove runs and
                // stays false even if onMove throws.
                SectionEditorComposable.setFlagState(visibleState, false);
                // The offset is boxed as Integer. Only kind 0 sends -1, and every other kind sends
                // 1.
                onMove.invoke(row.itemId, Integer.valueOf(-1));
            }
            return Unit.INSTANCE;

        default:
            {
                SectionEditorComposable.setFlagState(visibleState, false);
                onMove.invoke(row.itemId, Integer.valueOf(1));
            }
            return Unit.INSTANCE;
        }
    }
}
