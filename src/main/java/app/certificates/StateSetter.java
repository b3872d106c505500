/*
 * Bundles a MutableState with a kind, so a caller can trigger one fixed state write later through
 * provide. The kind picks what is written: null, true or false set directly, or true or false
 * routed through CoverLetterScreensKt.setBoolState or setFlagState. Every call returns
 * Unit.INSTANCE and repeats the same write.
 */
package app.certificates;

import runtime.MutableState;

import lang.Unit;

import alumni.ui2.CoverLetterScreensKt;

import app.functional.ValueProvider;

public final class StateSetter implements ValueProvider {
    public final int kind;
    public final MutableState state;

    /**
     * The state comes first and the kind second. The reference is kept, so writes land in the
     * caller's own MutableState.
     */
    public StateSetter(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        switch (this.kind) {
            // Kinds 0, 1, 6, 7 and 12 write null, which fits only a state whose value type allows
            // null.
            case 0:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                // Kinds 2, 14, 18, 19, 21, 26, 27 and 28 write true directly. Kinds 3, 4, 5, 10,
                // 11, 13, 15, 20 and 22 to 25 write false, as does the default.
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 8:
                // Kinds 8 and 9 go through setBoolState, and 16 and 17 through setFlagState,
                // instead of calling setValue here.
                CoverLetterScreensKt.setBoolState(this.state, true);
                return Unit.INSTANCE;
            case 9:
                CoverLetterScreensKt.setBoolState(this.state, false);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 16:
                CoverLetterScreensKt.setFlagState(this.state, true);
                return Unit.INSTANCE;
            case 17:
                CoverLetterScreensKt.setFlagState(this.state, false);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(true);
                return Unit.INSTANCE;
            default:
                // Reached by kind 29 and above or by any negative kind; all of them write false.
                this.state.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
