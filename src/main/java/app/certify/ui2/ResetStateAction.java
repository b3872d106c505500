/*
 * Handles a pick from a code-answer menu. e() sets the stored expanded-state holder to false, then
 * reports the chosen value through QuestionViewsKt.emitCodeAnswer with the question id, code and
 * onAnswer callback. The variant only decides which argument slot of emitCodeAnswer carries the
 * value.
 */
package app.certify.ui2;

import java.util.ArrayList;

public final class ResetStateAction implements F8.a_2 {
    public final L0.b0_2 expandedState;
    public final String value;
    public final String questionId;
    public final String code;
    public final F8.k_2 onAnswer;
    public final int variant;

    public ResetStateAction(String str, L0.b0_2 mutableState, String str2, String str3, F8.k_2 function1, int i) {
        this.variant = i;
        this.value = str;
        this.expandedState = mutableState;
        this.questionId = str2;
        this.code = str3;
        this.onAnswer = function1;
    }

    @Override
    public final Object e() {
        String str;
        switch (this.variant) {
            case 0:
                L0.b0_2 mutableState = this.expandedState;
                ArrayList arrayList = QuestionViewsKt.UPPERCASE_LETTERS;
                // The menu is collapsed before the answer is emitted, so the state change is
                // already made when the callback runs.
                mutableState.setValue(Boolean.FALSE);
                // Variant 0 puts the value in the fourth slot, with null in the fifth and the
                // constant 16. The default branch swaps this, using the fifth slot and 8.
                QuestionViewsKt.emitCodeAnswer(this.questionId, this.code, this.onAnswer, this.value, null, 16);
                return app.util.coroutine.B_2.a;
            default:
                L0.b0_2 mutableState2 = this.expandedState;
                ArrayList arrayList2 = QuestionViewsKt.UPPERCASE_LETTERS;
                mutableState2.setValue(Boolean.FALSE);
                String str2 = this.value;
                // A null value becomes an empty string here, so the fifth slot never receives
                // null, whereas variant 0 passes a null value through as is.
                if (str2 == null) {
                    str = "";
                } else {
                    str = str2;
                }
                QuestionViewsKt.emitCodeAnswer(this.questionId, this.code, this.onAnswer, null, str, 8);
                return app.util.coroutine.B_2.a;
        }
    }
}
