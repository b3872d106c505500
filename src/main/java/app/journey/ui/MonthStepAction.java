/*
 * Moves a displayed month by one step. e() computes a neighbouring YearMonth from the stored
 * month, writes its text form into the A0.j0_2 through setValue, and returns B7.D_2.a.
 */
package app.journey.ui;

import java.time.YearMonth;
import java.util.Set;

public final class MonthStepAction implements Q7.a_2 {
    public final int kind;
    public final YearMonth month;
    /**
     * Receives the new month as the YearMonth.toString text, in year-dash-two-digit-month form,
     * not as a YearMonth object.
     */
    public final A0.j0_2 value;

    public MonthStepAction(YearMonth month, A0.j0_2 value, int kind) {
        this.kind = kind;
        this.month = month;
        this.value = value;
    }

    // 0 steps back a year, 1 steps back a month, anything else steps forward a month.
    @Override
    public final Object e() {
        B7.D_2 unit = B7.D_2.a;
        A0.j0_2 state = value;
        YearMonth month = this.month;
        switch (this.kind) {
            case 0: {
                String text = month.minusYears(1L).toString();
                Set supportedMimeTypes = AttachmentHelper.SUPPORTED_MIME_TYPES;
                state.setValue(text);
                return unit;
            }
            case 1: {
                // YearMonth rolls the year over, so one month before January gives December of the
                // year before.
                String text = month.minusMonths(1L).toString();
                Set supportedMimeTypes = AttachmentHelper.SUPPORTED_MIME_TYPES;
                state.setValue(text);
                return unit;
            }
            default: {
                String text = month.plusMonths(1L).toString();
                Set supportedMimeTypes = AttachmentHelper.SUPPORTED_MIME_TYPES;
                state.setValue(text);
                return unit;
            }
        }
    }
}
