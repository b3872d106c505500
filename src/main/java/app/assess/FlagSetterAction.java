/*
 * Acts as a no-argument action bound to one state holder. Depending on kind, a call writes TRUE,
 * FALSE, null or one of two fixed strings, or, for kind 24, flips the current Boolean. Many kinds
 * write the same value and so have the same effect, and every call returns the shared unit value
 * B7.D_2.a.
 */
package app.assess;

import app.calendar.CalendarDialogs;

import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Writes a fixed value into a state; {@code kind} selects which value.
 */
public final class FlagSetterAction implements Q7.a_2 {
    /**
     * The mapping is: TRUE for 1, 2, 4, 8, 10, 15, 16, 20 and 21; null for 3, 26 and 27;
     * "referral" for 28; "mentoring" for 29 and above or any negative kind; a flip for 24; FALSE
     * for all the rest.
     */
    public final int kind;
    /**
     * Depending on kind, the same holder may receive a Boolean, null or a String, so an instance's
     * holder must accept whichever type its kind writes.
     */
    public final A0.j0_2 state;

    public FlagSetterAction(A0.j0_2 mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object e() {
        B7.D_2 unit = B7.D_2.a;
        A0.j0_2 mutableState = this.state;
        switch (this.kind) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 3:
                mutableState.setValue(null);
                return unit;
            case 4:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                List list = CertExamScreensKt.OPTION_LETTERS;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 8:
                List list2 = CertExamScreensKt.OPTION_LETTERS;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 9:
                List list3 = CertExamScreensKt.OPTION_LETTERS;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 10:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 16:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                DateTimeFormatter dateTimeFormatter = CalendarDialogs.dateFormat;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 21:
                DateTimeFormatter dateTimeFormatter2 = CalendarDialogs.dateFormat;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 22:
                DateTimeFormatter dateTimeFormatter3 = CalendarDialogs.dateFormat;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 23:
                DateTimeFormatter dateTimeFormatter4 = CalendarDialogs.dateFormat;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 24:
                // Flips the current value, so TRUE becomes FALSE and FALSE becomes TRUE. The
                // unboxing throws NullPointerException if the holder is null (for example after
                // kind 3 wrote null), and the cast throws ClassCastException if it holds a String.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
            case 25:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 26:
                mutableState.setValue(null);
                return unit;
            case 27:
                mutableState.setValue(null);
                return unit;
            case 28:
                mutableState.setValue("referral");
                return unit;
            default:
                // Reached for kind 29 and for any kind outside 0 to 28, including negatives.
                mutableState.setValue("mentoring");
                return unit;
        }
    }
}
