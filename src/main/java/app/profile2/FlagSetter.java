/*
 * A no-argument callback that writes one fixed value into state, chosen by kind: null,
 * Boolean.FALSE, Boolean.TRUE or C7.x_2.s. Kinds that write the same value behave identically.
 * Kind 16, built by ActionDialogs for its signature button, writes TRUE.
 */
package app.profile2;

public final class FlagSetter implements Q7.a_2 {
    public final A0.j0_2 state;

    /**
     * Values 0 to 28 have cases; any other value, negatives included, reaches default and writes
     * TRUE.
     */
    public final int kind;

    public FlagSetter(A0.j0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object e() {
        switch (kind) {
            // Kinds 0, 13, 21, 23 and 28 write null, so whatever reads those states must handle
            // null.
            case 0: state.setValue(null); return B7.D_2.a;
            case 1: state.setValue(Boolean.FALSE); return B7.D_2.a;
            case 2: state.setValue(Boolean.FALSE); return B7.D_2.a;
            case 3: state.setValue(Boolean.FALSE); return B7.D_2.a;
            case 4: state.setValue(Boolean.FALSE); return B7.D_2.a;
            case 5: state.setValue(Boolean.FALSE); return B7.D_2.a;
            case 6: state.setValue(Boolean.TRUE); return B7.D_2.a;
            case 7: state.setValue(Boolean.TRUE); return B7.D_2.a;
            case 8: state.setValue(Boolean.TRUE); return B7.D_2.a;
            case 9: state.setValue(Boolean.TRUE); return B7.D_2.a;
            case 10: state.setValue(Boolean.TRUE); return B7.D_2.a;
            case 11: state.setValue(Boolean.TRUE); return B7.D_2.a;
            case 12: state.setValue(Boolean.TRUE); return B7.D_2.a;
            case 13: state.setValue(null); return B7.D_2.a;
            case 14: state.setValue(Boolean.FALSE); return B7.D_2.a;
            // Kind 15 is the only one that writes neither a Boolean nor null, so the state it is
            // given must hold that type.
            case 15: state.setValue(C7.x_2.s); return B7.D_2.a;
            case 16: state.setValue(Boolean.TRUE); return B7.D_2.a;
            case 17: state.setValue(Boolean.TRUE); return B7.D_2.a;
            case 18: state.setValue(Boolean.FALSE); return B7.D_2.a;
            case 19: state.setValue(Boolean.TRUE); return B7.D_2.a;
            case 20: state.setValue(Boolean.FALSE); return B7.D_2.a;
            case 21: state.setValue(null); return B7.D_2.a;
            case 22: state.setValue(Boolean.FALSE); return B7.D_2.a;
            case 23: state.setValue(null); return B7.D_2.a;
            case 24: state.setValue(Boolean.FALSE); return B7.D_2.a;
            case 25: state.setValue(Boolean.TRUE); return B7.D_2.a;
            case 26: state.setValue(Boolean.FALSE); return B7.D_2.a;
            case 27: state.setValue(Boolean.TRUE); return B7.D_2.a;
            case 28: state.setValue(null); return B7.D_2.a;
            default: state.setValue(Boolean.TRUE); return B7.D_2.a;
        }
    }
}
