/*
 * Confirm action for a date picker, holding the picker's millis state, a result callback and a
 * visibility flag. The variant decides whether the result is a string or a LocalDate and whether a
 * missing selection is still reported.
 */
package alumni;

import H0.l2_2;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

public final class DateMillisCallback implements F8.a_2 {
    public final int variant;
    public final F8.k_2 onSelected;
    public final l2_2 millisState;
    public final L0.b0_2 showState;

    /**
     * This constructor fixes variant to 0, the one branch that also calls onSelected when nothing
     * is picked.
     */
    public DateMillisCallback(F8.k_2 function1, l2_2 state, L0.b0_2 showState) {
        variant = 0;
        onSelected = function1;
        millisState = state;
        this.showState = showState;
    }

    public DateMillisCallback(l2_2 state, F8.k_2 function1, L0.b0_2 showState, int variant) {
        this.variant = variant;
        millisState = state;
        onSelected = function1;
        this.showState = showState;
    }

    // Converts the picked UTC millis to a date, hands it on and closes the picker.
    @Override
    public final Object e() {
        // Variant 0 calls onSelected with an ISO date string, or with null when no millis are set.
        // Variant 1 passes a LocalDate, and any higher variant passes an ISO string; both skip the
        // callback when nothing is picked. showState is set to false in every branch, with or
        // without a selection.
        switch (this.variant) {
            case 0: {
                Number millis = millisState.b();
                // Converting in UTC keeps the date tied to the millis alone: 0 becomes
                // "1970-01-01" whatever the device zone.
                String iso = millis != null ? Instant.ofEpochMilli(millis.longValue())
                        .atZone(ZoneOffset.UTC).toLocalDate().toString() : null;
                onSelected.invoke(iso);
                showState.setValue(false);
                return app.util.coroutine.B_2.a;
            }
            case 1: {
                Number millis = millisState.b();
                if (millis != null) {
                    LocalDate date = Instant.ofEpochMilli(millis.longValue())
                            .atZone(ZoneOffset.UTC).toLocalDate();
                    onSelected.invoke(date);
                }
                showState.setValue(false);
                return app.util.coroutine.B_2.a;
            }
            default: {
                Number millis = millisState.b();
                if (millis != null) {
                    String iso = Instant.ofEpochMilli(millis.longValue())
                            .atZone(ZoneOffset.UTC).toLocalDate().toString();
                    onSelected.invoke(iso);
                }
                showState.setValue(false);
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
