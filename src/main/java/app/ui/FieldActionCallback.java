/*
 * Runs a stored callback with a value drawn from a MutableState, and for some kinds resets that
 * state before or after the call; kind chooses which of fifteen branches runs. The casts on
 * getValue require the state to hold a String for the text kinds, a RoundForm for kind 8 and a
 * ReviewFilter for kind 11. Any other content throws a ClassCastException.
 */
package app.ui;

import alumni.ui2.CoverLetterScreensKt;
import app.analytics.ResumeEditorScreen;
import app.functional.Function1;
import app.functional.ValueProvider;
import app.journey.ui.JourneyUiKt;
import app.lang.Unit;
import app.meet.KeyboardHolder;
import app.reviews.ReviewFilter;
import app.runtime.MutableState;
import app.strings.StringUtils;
import app.strings.Strings;
import app.ui3.PermissionRequests;
import applications.ui.RoundForm;
import java.util.List;

public final class FieldActionCallback implements ValueProvider {

    public final int kind;
    public final Function1 callback;
    public final MutableState state;

    public FieldActionCallback(Function1 function1, MutableState mutableState, int i) {
        this.kind = i;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        Unit unit = Unit.INSTANCE;
        Function1 function1 = this.callback;
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                // The callback receives null before the state is set to false.
                function1.invoke(null);
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                // Kinds 1, 4 and 5 pass the result of Strings.trim on the current text, turned
                // into a String, and leave the state untouched.
                function1.invoke(Strings.trim((String) mutableState.getValue()).toString());
                return unit;
            case 2:
                // Kinds 2 and 3 clear the flag through ResumeEditorScreen.setSaving first, then
                // pass -1 or 1 respectively; kinds 9 and 10 do the same through
                // CoverLetterScreensKt.setBoolState.
                ResumeEditorScreen.setSaving(mutableState, false);
                function1.invoke(-1);
                return unit;
            case 3:
                ResumeEditorScreen.setSaving(mutableState, false);
                function1.invoke(1);
                return unit;
            case 4:
                function1.invoke(Strings.trim((String) mutableState.getValue()).toString());
                return unit;
            case 5:
                function1.invoke(Strings.trim((String) mutableState.getValue()).toString());
                return unit;
            case 6:
                // Kinds 6 and 7 run the same two steps: clear the flag through
                // PermissionRequests.setFlag, then pass false.
                PermissionRequests.setFlag(mutableState, false);
                function1.invoke(Boolean.FALSE);
                return unit;
            case 7:
                PermissionRequests.setFlag(mutableState, false);
                function1.invoke(Boolean.FALSE);
                return unit;
            case 8:
                function1.invoke((RoundForm) mutableState.getValue());
                return unit;
            case 9:
                CoverLetterScreensKt.setBoolState(mutableState, false);
                function1.invoke(-1);
                return unit;
            case 10:
                CoverLetterScreensKt.setBoolState(mutableState, false);
                function1.invoke(1);
                return unit;
            case 11:
                function1.invoke((ReviewFilter) mutableState.getValue());
                return unit;
            case 12:
                List list = JourneyUiKt.suggestedQuestions;
                // The text is read and passed before the state is cleared to "", so the callback
                // receives the entered text and not the empty one.
                function1.invoke(Strings.trim((String) mutableState.getValue()).toString());
                mutableState.setValue("");
                return unit;
            case 13:
                StringUtils stringUtils = KeyboardHolder.instance;
                // Kind 13 passes the raw text without Strings.trim and does not clear it; the
                // default branch passes the raw text and then clears it.
                function1.invoke((String) mutableState.getValue());
                return unit;
            default:
                function1.invoke((String) mutableState.getValue());
                mutableState.setValue("");
                return unit;
        }
    }
}
