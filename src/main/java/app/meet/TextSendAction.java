/*
 * A two-argument composable body that calls CallScreenKt.LabeledCard again with the modifier,
 * label, icon, enabled flag, line limit and click action captured at construction.
 */
package app.meet;

public final class TextSendAction implements F8.n_2 {
    public final int $$changed;
    public final int $$default;
    public final boolean $enabled;
    public final k1.f_2 $icon;
    public final String $label;
    public final int $maxLines;
    public final X0.q_2 $modifier;
    public final F8.a_2 $onClick;

    public TextSendAction(X0.q_2 modifier, String str, k1.f_2 icon, boolean z, int i, F8.a_2 function0, int i2, int i3) {
        this.$modifier = modifier;
        this.$label = str;
        this.$icon = icon;
        this.$enabled = z;
        this.$maxLines = i;
        this.$onClick = function0;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.p_2 composer = (L0.p_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the changed flags is forced on, so 2 becomes 3; the default mask goes to
        // LabeledCard as it was captured.
        int updateChangedFlags = L0.d_2.g0(this.$$changed | 1);
        String str = this.$label;
        k1.f_2 icon = this.$icon;
        F8.a_2 function0 = this.$onClick;
        int i = this.$$default;
        CallScreenKt.LabeledCard(this.$modifier, str, icon, this.$enabled, this.$maxLines, function0, composer, updateChangedFlags, i);
        return app.util.coroutine.B_2.a;
    }
}
