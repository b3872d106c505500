package app.action;

import A0.MutableState;
import app.identity.IdCardScreens;
import B7.Unit;

/**
 * kind 0 and kind 1 behave the same: they call b(0) on scanner and then set flag to true. Any
 * other kind calls b(4) and toggles flag.
 */
public final class FlagToggleAction implements Q7.a_2 {
    public final int kind;
    public final R5.t_2 scanner;
    public final MutableState flag;

    public FlagToggleAction(R5.t_2 scanner, MutableState mutableState, int kind) {
        this.kind = kind;
        this.scanner = scanner;
        this.flag = mutableState;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                R5.t_2 hapticHelper = this.scanner;
                hapticHelper.b(0);
                this.flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                R5.t_2 hapticHelper2 = this.scanner;
                hapticHelper2.b(0);
                this.flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                R5.t_2 hapticHelper3 = this.scanner;
                hapticHelper3.b(4);
                MutableState mutableState = this.flag;
                // Reads the current value through isFlipped and writes its negation, so each call
                // flips the state.
                mutableState.setValue(Boolean.valueOf(!IdCardScreens.isFlipped(mutableState)));
                return Unit.INSTANCE;
        }
    }
}
