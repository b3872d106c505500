/*
 * Converts the epoch-millisecond value from millis.b() to a calendar date in UTC, hands it to
 * onDate, then sets loading to Boolean.FALSE. The variant decides whether a missing selection is
 * still reported and whether the date is sent as an ISO string or a LocalDate. The three-argument
 * constructor fixes the variant at 0, the four-argument one takes it as a parameter, and the two
 * take millis and onDate in opposite order.
 */
package alumni.ui;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

import w0.P1_2;

public final class DateConfirmAction implements Q7.a_2 {
    public final int variant;
    public final A0.j0_2 loading;
    public final P1_2 millis;
    public final Q7.k_2 onDate;

    public DateConfirmAction(Q7.k_2 onDate, P1_2 millis, A0.j0_2 loading) {
        this.variant = 0;
        this.onDate = onDate;
        this.millis = millis;
        this.loading = loading;
    }

    public DateConfirmAction(P1_2 millis, Q7.k_2 onDate, A0.j0_2 loading, int variant) {
        this.variant = variant;
        this.millis = millis;
        this.onDate = onDate;
        this.loading = loading;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                // Always reports the selection, as an ISO date string or null.
                String str = null;
                Number selectedMillis = this.millis.b();
                if (selectedMillis != null) {
                    // Conversion uses UTC rather than the device zone, so a selection made late in
                    // the local day stays on its UTC date. LocalDate.toString gives the yyyy-MM-dd
                    // form.
                    Instant instant = Instant.ofEpochMilli(selectedMillis.longValue());
                    str = instant.atZone(ZoneOffset.UTC).toLocalDate().toString();
                }
                this.onDate.invoke(str);
                // Every variant clears loading after onDate returns, even when no date was
                // selected.
                this.loading.setValue(Boolean.FALSE);
                return B7.D_2.a;
            case 1:
                // Reports the selection as a LocalDate, only when one is set.
                Number selectedMillis2 = this.millis.b();
                if (selectedMillis2 != null) {
                    LocalDate utcDate = Instant.ofEpochMilli(selectedMillis2.longValue()).atZone(ZoneOffset.UTC).toLocalDate();
                    this.onDate.invoke(utcDate);
                }
                this.loading.setValue(Boolean.FALSE);
                return B7.D_2.a;
            default:
                // Reports the selection as an ISO date string, only when one is set.
                Number selectedMillis3 = this.millis.b();
                if (selectedMillis3 != null) {
                    String jobDate = Instant.ofEpochMilli(selectedMillis3.longValue()).atZone(ZoneOffset.UTC).toLocalDate().toString();
                    this.onDate.invoke(jobDate);
                }
                this.loading.setValue(Boolean.FALSE);
                return B7.D_2.a;
        }
    }
}
