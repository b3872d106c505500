/*
 * Draws one answer option button by passing its label, the selected, enabled, correct and
 * incorrect flags and the click callback to QuestionViewsKt.renderOptionButton. Every field is set
 * once in the constructor and read only in invoke.
 */
package app.certify.ui2;

public final class FlagsComposable implements F8.n_2 {
    public final String label;
    public final boolean selected;
    public final boolean enabled;
    public final boolean correct;
    public final boolean incorrect;
    public final F8.a_2 onClick;
    public final int $$changed;

    public FlagsComposable(String str, boolean z, boolean z2, boolean z3, boolean z4, F8.a_2 function0, int i) {
        this.label = str;
        this.selected = z;
        this.enabled = z2;
        this.correct = z3;
        this.incorrect = z4;
        this.onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.p_2 composer = (L0.p_2) obj;
        ((Number) obj2).intValue();
        // The stored change mask is forwarded with bit 1 set through L0.d_2.g0; the Number second
        // argument is read but its value is not used.
        QuestionViewsKt.renderOptionButton(this.label, this.selected, this.enabled, this.correct, this.incorrect, this.onClick, composer, L0.d_2.g0(this.$$changed | 1));
        return app.util.coroutine.B_2.a;
    }
}
