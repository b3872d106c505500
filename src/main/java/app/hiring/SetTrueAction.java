/*
 * Calls setFlag(true) on the held target; every branch does the same, so caseIndex, fixed at
 * construction, never changes the effect, even for values outside 0 and 1.
 */
package app.hiring;

public final class SetTrueAction implements F8.a_2 {
    public final ActionTarget target;
    public final int caseIndex;

    public SetTrueAction(ActionTarget target, int cursor) {
        this.caseIndex = cursor;
        this.target = target;
    }

    @Override
    public final Object e() {
        switch (this.caseIndex) {
            case 0: {
                this.target.setFlag(true);
                return app.util.coroutine.B_2.a;
            }
            case 1: {
                this.target.setFlag(true);
                return app.util.coroutine.B_2.a;
            }
        }
        this.target.setFlag(true);
        return app.util.coroutine.B_2.a;
    }
}
