/*
 * Click action that gives a haptic cue through the helper and then records a feedback note of one
 * of three kinds in the store, built from the current title and body.
 */
package app.meet;

import app.ai.ui.HapticHelper;

public final class SendFeedbackAction implements Q7.a_2 {

    public final int kind;
    public final HapticHelper loading;
    public final MeetViewModel feedbackStore;
    public final A0.j0_2 titleState;
    public final A0.j0_2 bodyState;

    public SendFeedbackAction(HapticHelper performHapticFeedback, MeetViewModel feedbackStore, A0.j0_2 feedbackTitle, A0.j0_2 feedbackBody, int i) {
        this.kind = i;
        this.loading = performHapticFeedback;
        this.feedbackStore = feedbackStore;
        this.titleState = feedbackTitle;
        this.bodyState = feedbackBody;
    }

    @Override
    public final Object e() {
        // kind 0 maps to STRONG, 1 to CONCERN and any other value, negatives included, to
        // FOLLOW_UP.
        switch (kind) {
            case 0:
                // Kind 0 calls confirm() on the helper, whereas the other kinds call
                // performHaptic(1).
                loading.confirm();
                // Title and body are read at click time; only the body is cleared afterwards, so
                // the title carries over to the next note.
                feedbackStore.addNote(FeedbackKind.STRONG, (String) titleState.getValue(), (String) bodyState.getValue());
                bodyState.setValue("");
                return B7.D_2.a;
            case 1:
                loading.performHaptic(1);
                feedbackStore.addNote(FeedbackKind.CONCERN, (String) titleState.getValue(), (String) bodyState.getValue());
                bodyState.setValue("");
                return B7.D_2.a;
            default:
                loading.performHaptic(1);
                feedbackStore.addNote(FeedbackKind.FOLLOW_UP, (String) titleState.getValue(), (String) bodyState.getValue());
                bodyState.setValue("");
                return B7.D_2.a;
        }
    }
}
