/*
 * Moves a captured YearMonth one year back, one month back or one month forward. It writes the
 * toString form of the result, which YearMonth renders as year, hyphen and two-digit month, into
 * the captured state with setValue.
 */
package app.journey.ui2;

import java.time.YearMonth;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MonthShiftAction implements Function0 {
    public final int caseIndex;
    public final YearMonth month;
    public final L0.b0_2 state;

    public MonthShiftAction(YearMonth month, L0.b0_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.month = month;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                // Case 0 steps back a whole year and keeps the month.
                String previousYear = month.minusYears(1).toString();
                Set mimeTypes = EntryDialogKt.allowedMimeTypes;
                state.setValue(previousYear);
                return Unit.INSTANCE;
            }
            case 1: {
                // minusMonths rolls over the year, so January becomes December of the year before.
                String previousMonth = month.minusMonths(1).toString();
                Set mimeTypes = EntryDialogKt.allowedMimeTypes;
                state.setValue(previousMonth);
                return Unit.INSTANCE;
            }
            // Any caseIndex other than 0 or 1 steps forward; December becomes January of the
            // following year.
            default:
                String nextMonth = month.plusMonths(1).toString();
                Set mimeTypes = EntryDialogKt.allowedMimeTypes;
                state.setValue(nextMonth);
        }
        return Unit.INSTANCE;
    }
}
