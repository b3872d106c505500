/*
 * When e() runs, writes one fixed value into the stored j0_2 state, with kind choosing the value:
 * null, true or false, a SettingsDialog constant, or one of three literal strings. Kind 11 is the
 * exception: it reads the state instead of writing it and returns the result of a call built from
 * the state's quiet items.
 */
package app.settings;

import A0.d0_2;
import A0.j0_2;
import app.shield.ShieldUi;

// Action on one MutableState; the variant picks the value to set
public final class ResetStateAction implements Q7.a_2 {
    public final int kind;
    public final j0_2 state;

    public ResetStateAction(j0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0: state.setValue(null); return B7.D_2.a;
            case 1: state.setValue(null); return B7.D_2.a;
            case 2: state.setValue(null); return B7.D_2.a;
            // Kinds 3 to 10 map one-to-one onto SettingsDialog constants, from PAUSE at 3 through
            // THEME at 10, so renumbering a case changes which constant gets stored.
            case 3: state.setValue(SettingsDialog.PAUSE); return B7.D_2.a;
            case 4: state.setValue(SettingsDialog.DIGEST); return B7.D_2.a;
            case 5: state.setValue(SettingsDialog.LANGUAGE); return B7.D_2.a;
            case 6: state.setValue(SettingsDialog.SIGN_OUT); return B7.D_2.a;
            case 7: state.setValue(SettingsDialog.DELETE); return B7.D_2.a;
            case 8: state.setValue(SettingsDialog.COUNTRY); return B7.D_2.a;
            case 9: state.setValue(SettingsDialog.DATE); return B7.D_2.a;
            case 10: state.setValue(SettingsDialog.THEME); return B7.D_2.a;
            // getValue() must hold a ShieldUi, or this throws ClassCastException. Its quiet items
            // go to C7.p_2.P with ", " as the second argument and 62 as the last. The result goes
            // to A0.e_2.P along with d0_2.Q and is returned instead of B7.D_2.a.
            case 11: return A0.e_2.P(C7.p_2.P((Iterable) ((ShieldUi)state.getValue()).quiet.items, ", ", null, null, null, 62), d0_2.Q);
            // The remaining kinds store a boolean or null. For example, 12, 14, 19, 21 and 24
            // store false, while 13, 17, 18 and 26 store true.
            case 12: state.setValue(false); return B7.D_2.a;
            case 13: state.setValue(true); return B7.D_2.a;
            case 14: state.setValue(false); return B7.D_2.a;
            case 15: state.setValue(null); return B7.D_2.a;
            case 16: state.setValue(null); return B7.D_2.a;
            case 17: state.setValue(true); return B7.D_2.a;
            case 18: state.setValue(true); return B7.D_2.a;
            case 19: state.setValue(false); return B7.D_2.a;
            case 20: state.setValue(null); return B7.D_2.a;
            case 21: state.setValue(false); return B7.D_2.a;
            case 22: state.setValue(null); return B7.D_2.a;
            case 23: state.setValue(null); return B7.D_2.a;
            case 24: state.setValue(false); return B7.D_2.a;
            case 25: state.setValue(null); return B7.D_2.a;
            case 26: state.setValue(true); return B7.D_2.a;
            case 27: state.setValue("cleanup"); return B7.D_2.a;
            case 28: state.setValue("add"); return B7.D_2.a;
            // Every kind above 28, and every negative kind, stores "trash".
            default: state.setValue("trash"); return B7.D_2.a;
        }
    }
}
