/*
 * Draws the stored text as markdown with the stored modifier and text style by calling
 * QuestionViewsKt.renderMarkdown from invoke, using the composer from invoke's first argument. The
 * variant is stored, but both branches make the identical call.
 */
package app.certify.ui2;

public final class ScreenComposable implements F8.n_2 {
    public final String text;
    public final X0.q_2 modifier;
    public final F1.K_2 style;
    public final int $$changed;
    public final int $$default;
    public final int variant;

    public ScreenComposable(String str, X0.q_2 modifier, F1.K_2 textStyle, int i, int i2, int i3) {
        this.variant = i3;
        this.text = str;
        this.modifier = modifier;
        this.style = textStyle;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        L0.p_2 composer = (L0.p_2) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // The change mask is forwarded with bit 1 set through L0.d_2.g0 and $$default is
                // passed as stored, so a $$changed of 0 goes in as 1.
                QuestionViewsKt.renderMarkdown(this.text, this.modifier, this.style, composer, L0.d_2.g0(this.$$changed | 1), this.$$default);
                return app.util.coroutine.B_2.a;
            default:
                QuestionViewsKt.renderMarkdown(this.text, this.modifier, this.style, composer, L0.d_2.g0(this.$$changed | 1), this.$$default);
                return app.util.coroutine.B_2.a;
        }
    }
}
