/*
 * Writes a fixed value into a shared L0.b0_2 state holder, chosen by variant: false, true, the
 * negation of the current value, null, one of three category strings, or AlumniConstants.DEFAULT.
 */
package app.assess;

import alumni.AlumniConstants;
import app.calendar.CalendarFormatter;
import java.time.format.DateTimeFormatter;

public final class ResetStateAction implements F8.a_2 {
    public final int variant;
    public final L0.b0_2 state;

    public ResetStateAction(L0.b0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object e() {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        L0.b0_2 state = this.state;

        return switch (this.variant) {
            case 0, 1, 4, 5, 11, 18, 20, 21, 28 -> {
                state.setValue(false);
                yield unit;
            }
            case 2, 3, 17, 19 -> {
                state.setValue(true);
                yield unit;
            }
            case 6, 7 -> {
                // Reading the formatter makes sure its class is initialized.
                DateTimeFormatter formatter = CalendarFormatter.FORMATTER;
                state.setValue(true);
                yield unit;
            }
            case 8, 9 -> {
                // Same formatter read as cases 6 and 7, but these variants clear the flag to
                // false.
                DateTimeFormatter formatter = CalendarFormatter.FORMATTER;
                state.setValue(false);
                yield unit;
            }
            case 10 -> {
                // Negation unboxes the current value, so this variant requires the state to hold a
                // non-null Boolean; a null or any other type throws.
                state.setValue(!(Boolean) state.getValue());
                yield unit;
            }
            case 12, 13, 22, 23, 24, 25, 27 -> {
                state.setValue(null);
                yield unit;
            }
            case 14 -> {
                state.setValue("referral");
                yield unit;
            }
            case 15 -> {
                state.setValue("mentoring");
                yield unit;
            }
            case 16 -> {
                state.setValue("general");
                yield unit;
            }
            case 26 -> {
                state.setValue(AlumniConstants.DEFAULT);
                yield unit;
            }
            // Any variant not listed, including values above 28 or negative ones, clears the state
            // to null, the same as cases 12, 13, 22 to 25 and 27.
            default -> {
                state.setValue(null);
                yield unit;
            }
        };
    }
}
