/*
 * A two-argument composable body that calls CallScreenKt.labeledText again with the text, icon,
 * enabled flag, line limit and click action captured at construction.
 */
package app.meet;

public final class TextFieldAction implements F8.n_2 {
    public final int $$changed;
    public final int $$default;
    public final boolean $enabled;
    public final k1.f_2 $icon;
    public final int $maxLines;
    public final F8.a_2 $onClick;
    public final String $text;

    public TextFieldAction(String str, k1.f_2 icon, boolean z, int i, F8.a_2 function0, int i2, int i3) {
        this.$text = str;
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
        // Bit 0 of the changed flags is forced on before the call, so 8 becomes 9; the default
        // mask is passed through unchanged.
        int updateChangedFlags = L0.d_2.g0(this.$$changed | 1);
        String str = this.$text;
        k1.f_2 icon = this.$icon;
        F8.a_2 function0 = this.$onClick;
        int i = this.$$default;
        CallScreenKt.labeledText(str, icon, this.$enabled, this.$maxLines, function0, composer, updateChangedFlags, i);
        return app.util.coroutine.B_2.a;
    }
}
