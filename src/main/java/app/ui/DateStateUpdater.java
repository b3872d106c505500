/*
 * Copies the date chosen in a DatePickerState into valueState and then updates dialogState, in one
 * of four forms chosen by kind. The selected milliseconds are read as an instant in UTC, so
 * 86,400,000 becomes 1970-01-02 whatever the device zone. Kinds 0 to 2 set dialogState to false;
 * any other kind sets it to 2.
 */
package app.ui;

import app.calendar.CalendarDialogs;
import app.functional.ValueProvider;
import app.lang.Unit;
import app.material.DatePickerState;
import app.runtime.MutableState;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public final class DateStateUpdater implements ValueProvider {

    public final int kind;
    public final DatePickerState pickerState;
    public final MutableState valueState;
    public final MutableState dialogState;

    public DateStateUpdater(DatePickerState pickerState, MutableState valueState, MutableState dialogState, int kind) {
        this.kind = kind;
        this.pickerState = pickerState;
        this.valueState = valueState;
        this.dialogState = dialogState;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.dialogState;
        MutableState mutableState2 = this.valueState;
        DatePickerState datePickerState = this.pickerState;
        switch (this.kind) {
            case 0:
                // Kind 0 stores a LocalDate and leaves valueState as it was when nothing is
                // selected.
                Number number = datePickerState.selectedDateMillis();
                if (number != null) {
                    mutableState2.setValue(Instant.ofEpochMilli(number.longValue()).atZone(ZoneOffset.UTC).toLocalDate());
                }
                mutableState.setValue(false);
                return unit;
            case 1:
                Number number2 = datePickerState.selectedDateMillis();
                // Kind 1 stores the ISO text, such as "1970-01-02", or null when nothing is
                // selected, so confirming an empty pick clears the value.
                mutableState2.setValue(number2 != null ? Instant.ofEpochMilli(number2.longValue()).atZone(ZoneOffset.UTC).toLocalDate().toString() : null);
                mutableState.setValue(false);
                return unit;
            case 2:
                Number number3 = datePickerState.selectedDateMillis();
                // Kind 2 stores the ISO text only when a date is selected; otherwise the old value
                // stays.
                if (number3 != null) {
                    String dateText = Instant.ofEpochMilli(number3.longValue()).atZone(ZoneOffset.UTC).toLocalDate().toString();
                    DateTimeFormatter dateTimeFormatter = CalendarDialogs.dateFormat;
                    mutableState2.setValue(dateText);
                }
                DateTimeFormatter dateTimeFormatter2 = CalendarDialogs.dateFormat;
                mutableState.setValue(false);
                return unit;
            default:
                Number number4 = datePickerState.selectedDateMillis();
                LocalDate localDate = number4 != null ? Instant.ofEpochMilli(number4.longValue()).atZone(ZoneOffset.UTC).toLocalDate() : null;
                // Fall back to today when nothing is selected
                if (localDate == null) {
                    // LocalDate.now() uses the system default zone, unlike the UTC conversion
                    // above.
                    localDate = LocalDate.now();
                }
                mutableState2.setValue(localDate);
                // Unlike kinds 0 to 2, this branch writes the integer 2 rather than false.
                mutableState.setValue(2);
                return unit;
        }
    }
}
