/*
 * Sets one of four boolean flags in a RoundProctoring from a single boolean argument and passes
 * the copy to the view model's updateState; caseIndex 0, 1 or 2 picks one of the first three
 * positions, and any other value picks the fourth.
 */
package app.hiring;

public final class FlagToggleAction implements F8.k_2 {
    public final RoundViewModel state;
    public final RoundProctoring filters;
    public final int caseIndex;

    public FlagToggleAction(RoundViewModel roundViewModel, RoundProctoring roundProctoring, int cursor) {
        this.caseIndex = cursor;
        this.state = roundViewModel;
        this.filters = roundProctoring;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument is unboxed as a Boolean, so null throws NullPointerException and any other
        // type throws ClassCastException.
        boolean bl = (Boolean)object;
        switch (this.caseIndex) {
            case 0: {
                // Each copy starts from the filters captured at construction, not from the view
                // model's current value.
                this.state.updateState(RoundProctoring.copy$default(this.filters, bl, false, false, false, 14));
                return app.util.coroutine.B_2.a;
            }
            case 1: {
                this.state.updateState(RoundProctoring.copy$default(this.filters, false, bl, false, false, 13));
                return app.util.coroutine.B_2.a;
            }
            case 2: {
                this.state.updateState(RoundProctoring.copy$default(this.filters, false, false, bl, false, 11));
                return app.util.coroutine.B_2.a;
            }
        }
        this.state.updateState(RoundProctoring.copy$default(this.filters, false, false, false, bl, 7));
        return app.util.coroutine.B_2.a;
    }
}
