package alumni;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

import H0.v5_2;

public final class MaxDateSelectable implements v5_2 {
    public final LocalDate maxDate;

    public MaxDateSelectable(LocalDate localDate) {
        maxDate = localDate;
    }

    // A date is selectable when no maximum is set or it is not after the maximum.
    @Override
    public final boolean a(long j) {
        LocalDate localDate = maxDate;
        // The maximum day itself stays selectable; only later UTC days are rejected.
        return localDate == null || !Instant.ofEpochMilli(j).atZone(ZoneOffset.UTC).toLocalDate().isAfter(localDate);
    }
}
