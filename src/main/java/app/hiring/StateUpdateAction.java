/*
 * One action type for many fixed updates to a single state holder, with caseIndex, chosen at
 * construction, picking what e() writes. Most cases store null, true or false; three add 20 to a
 * stored number; two step an Availability's dailyCap down or up with a floor of 1 and a ceiling of
 * 12. Any caseIndex outside 0 to 28 stores false.
 */
package app.hiring;

import java.util.List;

public final class StateUpdateAction implements F8.a_2 {
    public final L0.b0_2 state;
    public final int caseIndex;

    public StateUpdateAction(L0.b0_2 state, int cursor) {
        this.caseIndex = cursor;
        this.state = state;
    }

    @Override
    public final Object e() {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        L0.b0_2 state = this.state;
        // The computed cases need the state to hold the right type, a Number for 7, 14 and 18 and
        // an Availability for 3 and 4; otherwise the casts throw ClassCastException, and a null
        // value throws NullPointerException.
        switch (this.caseIndex) {
            case 0:
                state.setValue(null);
                return unit;
            case 1:
                state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                state.setValue(null);
                return unit;
            case 3: {
                Availability currentCount2 = (Availability) state.getValue();
                // The floor applies only on the way down: 5 gives 4, while 1 and 0 both give 1.
                int n4 = ((Availability) state.getValue()).dailyCap - 1;
                if (n4 < 1) {
                    n4 = 1;
                }
                // Only dailyCap gets a computed value; every other argument and 111 are passed to
                // copy$default as they stand.
                state.setValue(Availability.copy$default(currentCount2, null, null, 0, 0, n4, 0, null, 111));
                return unit;
            }
            case 4: {
                Availability currentCount = (Availability) state.getValue();
                int n = ((Availability) state.getValue()).dailyCap + 1;
                // The ceiling applies only on the way up: 5 gives 6 and 12 stays 12, but a stored
                // 15 also drops straight to 12.
                if (n > 12) {
                    n = 12;
                }
                state.setValue(Availability.copy$default(currentCount, null, null, 0, 0, n, 0, null, 111));
                return unit;
            }
            case 5:
                state.setValue(null);
                return unit;
            case 6:
                state.setValue(Boolean.FALSE);
                return unit;
            case 7: {
                List options = ScreenOptions.options;
                // The stored value is read as a Number and written back as a boxed int, so 40
                // becomes 60; near Integer.MAX_VALUE the addition wraps to a negative number.
                state.setValue((Object)(((Number)state.getValue()).intValue() + 20));
                return unit;
            }
            case 8: {
                List options = ScreenOptions.options;
                state.setValue(true);
                return unit;
            }
            case 9: {
                List options = ScreenOptions.options;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 10: {
                List options = ScreenOptions.options;
                state.setValue(true);
                return unit;
            }
            case 11: {
                List options = ScreenOptions.options;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 12: {
                List options = ScreenOptions.options;
                state.setValue(null);
                return unit;
            }
            case 13: {
                List options = ScreenOptions.options;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 14: {
                List options = ScreenOptions.options;
                state.setValue((Object)(((Number)state.getValue()).intValue() + 20));
                return unit;
            }
            case 15:
                state.setValue(null);
                return unit;
            case 16:
                // Stores a new q8.l_2 made from the two fixed strings, replacing whatever the
                // state held.
                state.setValue(new q8.l_2("all", "the whole session"));
                return unit;
            case 17:
                state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                state.setValue((Object)(((Number)state.getValue()).intValue() + 20));
                return unit;
            case 19: {
                List options = PanelOptions.options;
                state.setValue(true);
                return unit;
            }
            case 20:
                state.setValue(Boolean.FALSE);
                return unit;
            case 21:
                state.setValue(true);
                return unit;
            case 22:
                state.setValue(Boolean.FALSE);
                return unit;
            case 23:
                state.setValue(true);
                return unit;
            case 24:
                state.setValue(Boolean.FALSE);
                return unit;
            case 25:
                state.setValue(true);
                return unit;
            case 26:
                state.setValue(Boolean.FALSE);
                return unit;
            case 27:
                state.setValue(null);
                return unit;
            case 28:
                state.setValue(true);
                return unit;
        }
        // Reached by caseIndex 29 and above and by any negative index.
        state.setValue(Boolean.FALSE);
        return unit;
    }
}
