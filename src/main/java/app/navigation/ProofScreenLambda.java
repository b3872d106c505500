/*
 * Defers a call to one of four screen composables, holding its six arguments and a changed value
 * until invoke runs. The variant picks the target: 0 the proof screen, 1 the cover letter screen,
 * 2 the booking screen, and any other value the offer screen. Each case casts the six Object
 * fields back to that screen's parameter types. The fields must therefore hold matching types in
 * the expected slots, or invoke throws ClassCastException.
 */
package app.navigation;

import B7.D_2;

import booking.BookingScreens;

import com.fenlelix.onecareer.feature.mentors.Booking;
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel;
import com.fenlelix.onecareer.feature.proof.ProofSession;

import app.display.ActionCallback;

import alumni.ui2.CoverLetterScreensKt;

import app.feature.Navigator;

import app.offers.OfferDecisionHandler;
import app.offers.OfferPage;
import app.offers.OfferScreens;

import app.data.LocalRecord;

import app.analytics.ProofScreen;

import w0.e5_2;

public final class ProofScreenLambda implements Q7.n_2 {

    public final int variant;
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fifth;
    public final Object fourth;
    public final Object sixth;
    public final int changed;

    /**
     * Always builds variant 2 and stores the arguments out of order: text in third, the view model
     * in second, the navigator in fifth, the callback in fourth and the function in sixth. This
     * matches the casts in case 2.
     */
    public ProofScreenLambda(Booking booking, String text, MentorsViewModel mentorsViewModel, Navigator navigator,
            ActionCallback actionCallback, Q7.k_2 function1, int changed) {
        this.variant = 2;
        this.first = booking;
        this.third = text;
        this.second = mentorsViewModel;
        this.fifth = navigator;
        this.fourth = actionCallback;
        this.sixth = function1;
        this.changed = changed;
    }

    public ProofScreenLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
            int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        A0.s_2 $composer = (A0.s_2) composer;
        // The flags argument is not read. Instead the stored changed value, with its low bit set,
        // goes through A0.e_2.e0, so a stored 6 becomes 7 before that call.
        int updatedFlags = A0.e_2.e0(changed | 1);
        switch (variant) {
            case 0:
                ProofScreen.Content((PowStarted) first, (ProofUi) second, (String) third, (ProofSession) fourth,
                        (Navigator) fifth, (e5_2) sixth, $composer, updatedFlags);
                return D_2.a;
            case 1:
                CoverLetterScreensKt.Screen((LocalRecord) first, (ActionCallback) second, (Q7.a_2) third,
                        (Q7.a_2) fourth, (Q7.a_2) fifth, (Q7.a_2) sixth, $composer, updatedFlags);
                return D_2.a;
            case 2:
                BookingScreens.Content((Booking) first, (String) third, (MentorsViewModel) second, (Navigator) fifth,
                        (ActionCallback) fourth, (Q7.k_2) sixth, $composer, updatedFlags);
                return D_2.a;
            default:
                OfferScreens.Content((OfferPage) first, (OfferDecisionHandler) second, (String) third,
                        (ActionCallback) fourth, (Navigator) fifth, (Q7.k_2) sixth, $composer, updatedFlags);
                return D_2.a;
        }
    }
}
