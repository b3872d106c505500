/*
 * Action that writes one value into a single state holder when e() runs, with variant choosing it:
 * true, false, an empty string, "browse", null, 0 or 1 through IntStateSetters, a q8.l_2 of "" and
 * false, or the negation of the current Boolean. The toggle variants read the current value, so
 * they depend on what the state already holds.
 */
package app.career;

import app.idcard.IdCardScreens;
import app.journey.ui.IntStateSetters;

public final class StateResetAction implements F8.a_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final L0.b0_2 state;

    public StateResetAction(L0.b0_2 mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Object e() {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        L0.b0_2 mutableState = this.state;
        // Grouped by effect: 0, 2, 17, 25 and 27 set true; 3, 7, 16, 22 and 26 set false; 10, 11,
        // 12, 18, 28 and any value above 28 or below 0 set null.
        switch (this.variant) {
            case 0:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 1:
                mutableState.setValue("");
                return unit;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                // Variant 4 sets the int value 1, while 5, 6, 8 and 9 set 0, both through
                // IntStateSetters.setIntValue rather than setValue.
                IntStateSetters.setIntValue(mutableState, 1);
                return unit;
            case 5:
                IntStateSetters.setIntValue(mutableState, 0);
                return unit;
            case 6:
                IntStateSetters.setIntValue(mutableState, 0);
                return unit;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 8:
                IntStateSetters.setIntValue(mutableState, 0);
                return unit;
            case 9:
                IntStateSetters.setIntValue(mutableState, 0);
                return unit;
            case 10:
                mutableState.setValue(null);
                return unit;
            case 11:
                mutableState.setValue(null);
                return unit;
            case 12:
                mutableState.setValue(null);
                return unit;
            case 13:
                // Variants 13, 15 and 24 flip a stored Boolean, so false becomes true; a null
                // value fails on unboxing and a non-Boolean fails the cast.
                mutableState.setValue(Boolean.valueOf(!(Boolean) mutableState.getValue()));
                return unit;
            case 14:
                mutableState.setValue("browse");
                return unit;
            case 15:
                mutableState.setValue(Boolean.valueOf(!(Boolean) mutableState.getValue()));
                return unit;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 17:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 18:
                mutableState.setValue(null);
                return unit;
            case 19:
                // Variants 19 to 21 each store a new q8.l_2 built from an empty string and false.
                mutableState.setValue(new q8.l_2("", Boolean.FALSE));
                return unit;
            case 20:
                mutableState.setValue(new q8.l_2("", Boolean.FALSE));
                return unit;
            case 21:
                mutableState.setValue(new q8.l_2("", Boolean.FALSE));
                return unit;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 23:
                // Variant 23 negates what IdCardScreens.isFlipped reports for this state instead
                // of reading the value directly.
                mutableState.setValue(Boolean.valueOf(!IdCardScreens.isFlipped(mutableState)));
                return unit;
            case 24:
                mutableState.setValue(Boolean.valueOf(!(Boolean) mutableState.getValue()));
                return unit;
            case 25:
                Object obj = IdCardScreens.sections;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 26:
                Object obj2 = IdCardScreens.sections;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 27:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 28:
                mutableState.setValue(null);
                return unit;
            default:
                mutableState.setValue(null);
                return unit;
        }
    }
}
