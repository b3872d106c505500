/*
 * Builds parameterless handlers that read an epoch-millisecond timestamp, convert it to a calendar
 * date in UTC, write that date into one state and then update a second state. The kind fixed at
 * construction decides four things: whether the date is stored as ISO text or as a LocalDate;
 * whether a missing timestamp clears the date, keeps it or falls back to today; and what the
 * second state receives.
 */
package app.certify.ui;

import app.ui.lists.TimestampSource;

import app.functions.Function0;

import app.runtime.MutableState;

import app.calendar.CalendarFormatter;

import app.util.coroutine.Unit;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public final class EpochDateSetter implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;
    public final TimestampSource timestamp;
    public final MutableState dateText;
    public final MutableState flag;

    public EpochDateSetter(TimestampSource timestampSource, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.timestamp = timestampSource;
        this.dateText = mutableState;
        this.flag = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.flag;
        MutableState mutableState2 = this.dateText;
        TimestampSource timestampSource = this.timestamp;
        switch (i) {
            case 0:
                Number read = timestampSource.read();
                // Kind 0 writes the ISO year-month-day text, or null when nothing is read, so an
                // empty source clears the field. Because the zone is UTC, 86,399,999 ms and
                // 86,400,000 ms give consecutive dates whatever the device zone is.
                mutableState2.setValue(read != null ? Instant.ofEpochMilli(read.longValue()).atZone(ZoneOffset.UTC).toLocalDate().toString() : null);
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                Number read2 = timestampSource.read();
                // Kind 1 leaves the earlier text in place when no timestamp is read.
                if (read2 != null) {
                    String localDate = Instant.ofEpochMilli(read2.longValue()).atZone(ZoneOffset.UTC).toLocalDate().toString();
                    DateTimeFormatter dateTimeFormatter = CalendarFormatter.formatter;
                    mutableState2.setValue(localDate);
                }
                DateTimeFormatter dateTimeFormatter2 = CalendarFormatter.formatter;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                Number read3 = timestampSource.read();
                LocalDate localDate2;
                // Falls back to today when no date is selected.
                if (read3 == null || (localDate2 = Instant.ofEpochMilli(read3.longValue()).atZone(ZoneOffset.UTC).toLocalDate()) == null) {
                    // toLocalDate never yields null, so this runs only when read returns null.
                    // LocalDate.now takes the system default zone rather than UTC.
                    localDate2 = LocalDate.now();
                }
                mutableState2.setValue(localDate2);
                // Here the second state receives the integer 2 instead of false.
                mutableState.setValue(2);
                return unit;
            default:
                Number read4 = timestampSource.read();
                if (read4 != null) {
                    // Writes a LocalDate, so the state used with kinds 2 and 3 must accept one,
                    // while kinds 0 and 1 write a String.
                    mutableState2.setValue(Instant.ofEpochMilli(read4.longValue()).atZone(ZoneOffset.UTC).toLocalDate());
                }
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
