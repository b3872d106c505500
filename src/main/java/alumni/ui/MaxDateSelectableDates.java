package alumni.ui;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

import w0.u4_2;

/**
 * Limits picker dates to maxDate inclusive: the whole UTC day equal to maxDate is still
 * selectable.
 */
public final class MaxDateSelectableDates implements u4_2 {
    public final LocalDate maxDate;

    public MaxDateSelectableDates(LocalDate maxDate) {
        this.maxDate = maxDate;
    }

    // Dates after the maximum (compared in UTC) are not selectable; without a maximum every date is.
    @Override
    public final boolean a(long utcTimeMillis) {
        boolean isSelectable;
        LocalDate max = this.maxDate;
        if (max == null) {
            isSelectable = true;
        } else {
            LocalDate localDate = Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate();
            isSelectable = !localDate.isAfter(max);
        }
        return isSelectable;
    }
}
