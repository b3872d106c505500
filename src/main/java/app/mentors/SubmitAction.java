/*
 * Submits one of two booking forms through MentorsViewModel.runAction and then calls a success
 * callback. kind 0 reads a note text and a Boolean from the two state holders and sends a
 * CreditsState. Any other kind reads a category and a comment and sends a FactorScore. Each run
 * passes a key built by u.v_2.e from a prefix and the booking id, plus a fixed message.
 */
package app.mentors;

import A0.j0_2;

import com.fenlelix.onecareer.feature.mentors.Booking;
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubmitAction implements Function0 {
    public final int kind;
    public final MentorsViewModel controller;
    public final Booking booking;
    public final Function0 onSuccess;
    public final j0_2 valueState;
    public final j0_2 secondState;

    /**
     * Arguments arrive in a different order from the fields. Swapping valueState and secondState
     * would change which value each form reads.
     */
    public SubmitAction(int kind, j0_2 valueState, j0_2 secondState, Function0 onSuccess, Booking booking, MentorsViewModel controller) {
        this.kind = kind;
        this.controller = controller;
        this.booking = booking;
        this.onSuccess = onSuccess;
        this.valueState = valueState;
        this.secondState = secondState;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                String text = (String) this.valueState.getValue();
                // Unboxing throws NullPointerException if the state holds null.
                boolean notifyCoach = (Boolean) this.secondState.getValue();
                Booking booking = this.booking;
                MentorsViewModel controller = this.controller;
                String actionKey = u.v_2.e("note-", booking.getId());
                controller.runAction(actionKey, "Note saved.", new CreditsState(booking, text, notifyCoach, null));
                // Runs as soon as runAction returns, whatever that call did with the action.
                this.onSuccess.invoke();
                return Unit.INSTANCE;
            }
            default: {
                String category = (String) this.valueState.getValue();
                String comment = (String) this.secondState.getValue();
                Booking booking = this.booking;
                MentorsViewModel controller = this.controller;
                String actionKey = u.v_2.e("report-", booking.getId());
                controller.runAction(actionKey, "Report sent to Trust & Safety.", new FactorScore(booking, category, comment, null));
                this.onSuccess.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
