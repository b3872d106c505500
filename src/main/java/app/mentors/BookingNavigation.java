/*
 * Wraps a booking in one of three action objects and passes it to a single callback when invoked
 * with no arguments. kind 0 builds a MeetingIcon, 1 builds a RateAction, and any other value
 * builds a ReportAction.
 */
package app.mentors;

import com.fenlelix.onecareer.feature.mentors.Booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BookingNavigation implements Function0 {
    public final int kind;
    public final Function1 block;
    public final Booking booking;

    /**
     * The parameter order differs from the field order: kind comes last here.
     */
    public BookingNavigation(Function1 block, Booking booking, int kind) {
        this.kind = kind;
        this.block = block;
        this.booking = booking;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                MeetingIcon meetingIcon = new MeetingIcon(this.booking);
                // The callback's return value is ignored, and every branch returns Unit.
                this.block.invoke(meetingIcon);
                return Unit.INSTANCE;
            }
            case 1: {
                RateAction rateAction = new RateAction(this.booking);
                this.block.invoke(rateAction);
                return Unit.INSTANCE;
            }
            default: {
                ReportAction reportAction = new ReportAction(this.booking);
                this.block.invoke(reportAction);
                return Unit.INSTANCE;
            }
        }
    }
}
