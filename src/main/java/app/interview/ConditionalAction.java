/*
 * Callback run through e() that chooses by kind how to read the same condition. Kind 0 asks
 * ScreenActions.isFlagSet, and every other kind reads getValue directly as a Boolean. Both
 * branches then stop the session or call orDo, and return B_2.a.
 */
package app.interview;

import F8.a_2;

import app.campaigns.ScreenActions;
import app.util.coroutine.B_2;
import continuation.RowKeys;
import L0.b0_2;
import L0.X0_2;

// Stops the session when the condition holds, otherwise runs the fallback action.
public final class ConditionalAction implements a_2 {
    public final int kind;
    public final SpeechInput session;
    public final a_2 orDo;
    public final b0_2 condition;

    public ConditionalAction(SpeechInput speechInput, a_2 function0, b0_2 mutableState, int i) {
        this.kind = i;
        this.session = speechInput;
        this.orDo = function0;
        this.condition = mutableState;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                if (ScreenActions.isFlagSet(this.condition)) {
                    this.session.stop();
                } else {
                    this.orDo.e();
                }
                return B_2.a;
            default: {
                // The b0_2 field is assigned to an X0_2 variable, so in the default branch the
                // condition is read through X0_2's getValue.
                X0_2 observableState = this.condition;
                RowKeys columns = InterviewNoteScreen.interviewColumns;
                // A null or non-Boolean value throws here, from the cast or from unboxing, before
                // either action runs.
                if (((Boolean) observableState.getValue()).booleanValue()) {
                    this.session.stop();
                } else {
                    this.orDo.e();
                }
                return B_2.a;
            }
        }
    }
}
