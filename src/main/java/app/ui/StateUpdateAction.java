/*
 * Applies one prepared write to a single A0.j0_2 when the no-argument e() runs. The caseIndex
 * fixed at construction selects how the stored int is used: written as is, toggled on and off, or
 * toggled inside the work-day set of an AvailabilitySettings. Cases that depend on the current
 * state read it first, and each case then writes exactly once.
 */
package app.ui;

import app.calendar.CalendarDialogs;
import app.journey.ui.AttachmentHelper;
import app.tortevan.TorteVanKt;
import kotlin.Unit;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;

public final class StateUpdateAction implements Q7.a_2 {
    public final int caseIndex;
    public final int value;
    public final A0.j0_2 state;

    /**
     * The value comes first and the case index second, the reverse of the field order.
     */
    public StateUpdateAction(int i, int i2, A0.j0_2 mutableState) {
        this.caseIndex = i2;
        this.value = i;
        this.state = mutableState;
    }

    @Override
    public final Object e() {
        Integer num = null;
        switch (this.caseIndex) {
            case 0:
                A0.j0_2 mutableState = this.state;
                // Cases 0, 3 and the default all write the value as an Integer, whatever the state
                // held before.
                mutableState.setValue(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 1:
                // Toggles the day in the set of work days.
                Set set = ((AvailabilitySettings) this.state.getValue()).workDays;
                AvailabilitySettings availabilitySettings = (AvailabilitySettings) this.state.getValue();
                Set dropWith = set.contains(Integer.valueOf(this.value)) ? C7.L_2.b(((AvailabilitySettings) this.state.getValue()).workDays, Integer.valueOf(this.value)) : C7.L_2.f(((AvailabilitySettings) this.state.getValue()).workDays, Integer.valueOf(this.value));
                A0.j0_2 mutableState2 = this.state;
                // Writes a copy of the current settings with dropWith as the new work-day set.
                mutableState2.setValue(AvailabilitySettings.copy$default(availabilitySettings, null, dropWith, 0, 0, 0, 0, null, 125));
                return Unit.INSTANCE;
            case 2:
                A0.j0_2 mutableState3 = this.state;
                List list = TorteVanKt.palette;
                Integer num2 = (Integer) mutableState3.getValue();
                // Selecting the same value again clears it. With state 3 and value 3 the state
                // becomes null, while state null or 5 becomes 3.
                if (num2 == null || num2.intValue() != this.value) {
                    num = Integer.valueOf(this.value);
                }
                mutableState3.setValue(num);
                return Unit.INSTANCE;
            case 3:
                A0.j0_2 mutableState4 = this.state;
                DateTimeFormatter dateTimeFormatter = CalendarDialogs.dateFormat;
                mutableState4.setValue(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 4:
                A0.j0_2 mutableState5 = this.state;
                Set set2 = AttachmentHelper.SUPPORTED_MIME_TYPES;
                Integer num3 = (Integer) mutableState5.getValue();
                int i = this.value;
                // The same toggle, but on value + 1. Value 2 sets the state to 3, or clears it if
                // it already holds 3. A value of Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
                if (num3 == null || num3.intValue() != i + 1) {
                    num = Integer.valueOf(this.value + 1);
                }
                mutableState5.setValue(num);
                return Unit.INSTANCE;
            default:
                A0.j0_2 mutableState6 = this.state;
                mutableState6.setValue(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
