/*
 * Renders one exam question from the stored AttemptQuestion, its current answer, the option list
 * and the enabled flag, with onAnswer receiving the user's response. Variant 0 routes to the
 * code-question renderer and every other value to the general question renderer. Both renderers
 * get the same arguments in the same order.
 */
package app.certify.ui2;

import com.fenlelix.onecareer.feature.certify.AttemptQuestion;

import java.util.List;

public final class QuestionComposable implements F8.n_2 {
    public final AttemptQuestion question;
    public final kotlinx.serialization.json.b_2 answer;
    public final List options;
    public final boolean enabled;
    public final F8.k_2 onAnswer;
    public final int $$changed;
    public final int variant;

    /**
     * The variant is the last constructor argument but the first field set, and the change mask
     * comes just before it.
     */
    public QuestionComposable(AttemptQuestion attemptQuestion, kotlinx.serialization.json.b_2 answer, List list, boolean z, F8.k_2 function1, int i, int i2) {
        this.variant = i2;
        this.question = attemptQuestion;
        this.answer = answer;
        this.options = list;
        this.enabled = z;
        this.onAnswer = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        L0.p_2 composer = (L0.p_2) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // The change mask is forwarded with bit 1 set through L0.d_2.g0, as in the other
                // render wrappers here.
                QuestionViewsKt.renderCodeQuestion(this.question, this.answer, this.options, this.enabled, this.onAnswer, composer, L0.d_2.g0(this.$$changed | 1));
                return app.util.coroutine.B_2.a;
            default:
                QuestionViewsKt.renderQuestion(this.question, this.answer, this.options, this.enabled, this.onAnswer, composer, L0.d_2.g0(this.$$changed | 1));
                return app.util.coroutine.B_2.a;
        }
    }
}
