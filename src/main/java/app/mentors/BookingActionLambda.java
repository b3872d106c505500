/*
 * Adapts a booking, its MentorsViewModel and a callback into a two-argument function that takes a
 * Composer and an Integer. When invoked, it calls one of three MentorsScreens methods chosen by
 * kind: 0 shows booking notes, 1 reports a problem, and any other value shows session feedback.
 * Every branch passes the same booking, controller and callback.
 */
package app.mentors;

import androidx.compose.runtime.Composer;

import com.fenlelix.onecareer.feature.mentors.Booking;
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.camerax.usecase.MentorsScreens;

public final class BookingActionLambda implements Function2 {
    /**
     * Selects the MentorsScreens call in invoke. Every value other than 0 and 1 reaches the
     * feedback branch.
     */
    public final int kind;
    public final Booking booking;
    public final MentorsViewModel controller;
    public final Function0 onDone;
    public final int changedFlags;

    public BookingActionLambda(Booking booking, MentorsViewModel controller, Function0 onDone, int changedFlags, int kind) {
        this.kind = kind;
        this.booking = booking;
        this.controller = controller;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Integer num = (Integer) changed;
        switch (kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                // Sets the lowest bit of the stored flags before the conversion, so 0 becomes 1
                // and 6 becomes 7.
                int changed2 = A0.e_2.e0(this.changedFlags | 1);
                // Throws NullPointerException if the second argument was null; the value is not
                // used after this.
                num.getClass();
                MentorsScreens.showBookingNotes(this.booking, this.controller, this.onDone, composer2, changed2);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composer;
                int changed2 = A0.e_2.e0(this.changedFlags | 1);
                num.getClass();
                MentorsScreens.showReportProblem(this.booking, this.controller, this.onDone, composer2, changed2);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composer;
                int changed2 = A0.e_2.e0(this.changedFlags | 1);
                num.getClass();
                MentorsScreens.showSessionFeedback(this.booking, this.controller, this.onDone, composer2, changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
