/*
 * Packs fifteen numbered zero-argument callbacks plus a default into one class, with the branch
 * fixed by an integer kind given at construction. Calling e() reads or updates the shared L0.b0_2
 * holder, passes a value to the F8.k_2 result callback, then returns B_2.a. Some kinds first call
 * a screen helper's setVisible with false. Others reset the holder only after the callback has
 * run, so the callback still sees the value that was entered.
 */
package app.actions2;

import app.assess.ui.CoverLetterScreensKt;
import app.jobs.ui.InputMethodUtils;
import app.jobs.ui.ResumeScreenKt;
import app.journey.ui2.JourneyScreenKt;
import app.meet.MeetScreensKt;
import app.review.ReviewFilter;
import feature.applications.ui.RoundForm;
import java.util.List;

public final class ActionThunk implements F8.a_2 {
    /**
     * Chooses the branch in e(). Values 0 to 14 have their own case. Any other value, negatives
     * included, falls to the default, which does the same as kinds 2 and 12.
     */
    public final int kind;
    public final F8.k_2 onResult;
    /**
     * The value type this holder must carry depends on kind. It is a String for 2, 6, 8, 9, 10, 12
     * and the default, a RoundForm for 3 and a ReviewFilter for 7, and kind 11 writes a Boolean
     * into it. A mismatch throws ClassCastException when e() runs.
     */
    public final L0.b0_2 state;

    public ActionThunk(F8.k_2 onResult, L0.b0_2 state, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.state = state;
    }

    @Override
    public final Object e() {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        F8.k_2 onResult = this.onResult;
        L0.b0_2 state = this.state;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 run identical code: hide through ResumeScreenKt, then report
                // Boolean.FALSE.
                ResumeScreenKt.setVisible(state, false);
                onResult.invoke(Boolean.FALSE);
                return unit;
            case 1:
                ResumeScreenKt.setVisible(state, false);
                onResult.invoke(Boolean.FALSE);
                return unit;
            case 2:
                onResult.invoke(V9.q_2.e0((String) state.getValue()).toString());
                return unit;
            case 3:
                onResult.invoke((RoundForm) state.getValue());
                return unit;
            case 4:
                // Kinds 4 and 5 differ only in the number reported, -1 for 4 and 1 for 5. Kinds 13
                // and 14 repeat this pattern through InputMethodUtils.
                CoverLetterScreensKt.setVisible(state, false);
                onResult.invoke(-1);
                return unit;
            case 5:
                CoverLetterScreensKt.setVisible(state, false);
                onResult.invoke(1);
                return unit;
            case 6:
                onResult.invoke((String) state.getValue());
                return unit;
            case 7:
                onResult.invoke((ReviewFilter) state.getValue());
                return unit;
            case 8:
                List rows = JourneyScreenKt.ROWS;
                onResult.invoke(V9.q_2.e0((String) state.getValue()).toString());
                // The clear comes after invoke, so the callback receives the text, for example
                // "abc", and only then is the holder set to "". If invoke throws, the holder keeps
                // its text.
                state.setValue("");
                return unit;
            case 9:
                V9.n_2 pattern = MeetScreensKt.PATTERN;
                onResult.invoke((String) state.getValue());
                return unit;
            case 10:
                onResult.invoke((String) state.getValue());
                state.setValue("");
                return unit;
            case 11:
                onResult.invoke(null);
                // Kind 11 sends null first, then writes Boolean.FALSE, so its holder carries a
                // Boolean rather than a String.
                state.setValue(Boolean.FALSE);
                return unit;
            case 12:
                onResult.invoke(V9.q_2.e0((String) state.getValue()).toString());
                return unit;
            case 13:
                InputMethodUtils.setVisible(state, false);
                onResult.invoke(-1);
                return unit;
            case 14:
                InputMethodUtils.setVisible(state, false);
                onResult.invoke(1);
                return unit;
            default:
                onResult.invoke(V9.q_2.e0((String) state.getValue()).toString());
                return unit;
        }
    }
}
