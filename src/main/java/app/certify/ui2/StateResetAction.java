/*
 * Wraps one MutableState and a kind number, and when invoked writes a fixed value into that state.
 * Most kinds write false, true or null directly. Kinds 4, 5, 12 and 13 instead pass true or false
 * to one of two CoverLetterScreensKt helpers. Instances serve as no-argument callbacks that always
 * return Unit.
 */
package app.certify.ui2;

import app.assess.ui.CoverLetterScreensKt;
import app.util.coroutine.Unit;

import composition.MutableState;

import functions.Function0;

public final class StateResetAction implements Function0 {
    /**
     * Picks the value to write and is fixed at construction. Kinds 0 to 28 have their own cases;
     * every other value, negatives included, writes true.
     */
    public final int kind;
    /**
     * The single state this action writes to. It is the same reference the creator passed in, so
     * the creator can see the change.
     */
    public final MutableState state;

    /**
     * The state comes first and the kind second, which is the reverse of the order in which the
     * fields are assigned.
     */
    public StateResetAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Several kinds write the same value; for example 0, 1 and 6 all write false. The kind
        // number alone therefore does not mark a distinct behaviour.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                // Clears with null rather than false, so readers of this state must handle null.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 4:
                // Kinds 4 and 5 call setFlagState instead of writing a Boolean directly; that
                // helper decides what gets stored.
                CoverLetterScreensKt.setFlagState(this.state, true);
                return Unit.INSTANCE;
            case 5:
                CoverLetterScreensKt.setFlagState(this.state, false);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                // Kinds 12 and 13 use setFlagValue, a different helper from the one used by kinds
                // 4 and 5.
                CoverLetterScreensKt.setFlagValue(this.state, true);
                return Unit.INSTANCE;
            case 13:
                CoverLetterScreensKt.setFlagValue(this.state, false);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Handles kind 29 and any value outside 0 to 28.
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
