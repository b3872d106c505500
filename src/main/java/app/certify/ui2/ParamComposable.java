/*
 * Carries every argument of a text field so QuestionViewsKt.renderTextField can be called later
 * with the same value, label, line and length limits, monospace flag, placeholder and change
 * callback. invoke supplies only the composer from its first argument; everything else comes from
 * the fields set in the constructor.
 */
package app.certify.ui2;

public final class ParamComposable implements F8.n_2 {
    public final String value;
    public final String label;
    public final boolean enabled;
    public final X0.q_2 modifier;
    public final boolean singleLine;
    public final int minLines;
    public final int maxLines;
    public final int maxLength;
    public final boolean monospace;
    public final String placeholder;
    public final F8.k_2 onValueChange;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Arguments are positional and several share a type, so the three int limits or the three
     * booleans can be swapped at a call site without a compile error.
     */
    public ParamComposable(String str, String str2, boolean z, X0.q_2 modifier, boolean z2, int i, int i2, int i3, boolean z3, String str3, F8.k_2 function1, int i4, int i5, int i6) {
        this.value = str;
        this.label = str2;
        this.enabled = z;
        this.modifier = modifier;
        this.singleLine = z2;
        this.minLines = i;
        this.maxLines = i2;
        this.maxLength = i3;
        this.monospace = z3;
        this.placeholder = str3;
        this.onValueChange = function1;
        this.$$changed = i4;
        this.$$changed1 = i5;
        this.$$default = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.p_2 composer = (L0.p_2) obj;
        ((Number) obj2).intValue();
        // Only the first change mask gets bit 1 set before L0.d_2.g0. The second goes through
        // L0.d_2.g0 without it, and $$default is forwarded raw, so a stored $$changed of 4 enters
        // as 5 while $$changed1 of 4 enters as 4.
        QuestionViewsKt.renderTextField(this.value, this.label, this.enabled, this.modifier, this.singleLine, this.minLines, this.maxLines, this.maxLength, this.monospace, this.placeholder, this.onValueChange, composer, L0.d_2.g0(this.$$changed | 1), L0.d_2.g0(this.$$changed1), this.$$default);
        return app.util.coroutine.B_2.a;
    }
}
