/*
 * Renders a title and subtitle with the stored modifier. Variants 0 and 1 call
 * QuestionViewsKt.renderTextBlock, and any other variant calls EmptyState.showEmptyDetail. Each
 * call gets the same title, subtitle, modifier, composer, change mask and $$default value.
 */
package app.certify.ui2;

import app.hiring.EmptyState;

public final class SubtitledComposable implements F8.n_2 {
    public final String title;
    public final String subtitle;
    public final X0.q_2 modifier;
    public final int $$changed;
    public final int $$default;
    public final int variant;

    public SubtitledComposable(String str, String str2, X0.q_2 modifier, int i, int i2, int i3) {
        this.variant = i3;
        this.title = str;
        this.subtitle = str2;
        this.modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        L0.p_2 composer = (L0.p_2) obj;
        ((Number) obj2).intValue();
        // A variant of 2, or any value other than 0 and 1, picks the empty-detail view; every
        // branch sets bit 1 on the change mask through L0.d_2.g0.
        switch (i) {
            case 0:
                QuestionViewsKt.renderTextBlock(this.title, this.subtitle, this.modifier, composer, L0.d_2.g0(this.$$changed | 1), this.$$default);
                return app.util.coroutine.B_2.a;
            case 1:
                QuestionViewsKt.renderTextBlock(this.title, this.subtitle, this.modifier, composer, L0.d_2.g0(this.$$changed | 1), this.$$default);
                return app.util.coroutine.B_2.a;
            default:
                EmptyState.showEmptyDetail(this.title, this.subtitle, this.modifier, composer, L0.d_2.g0(this.$$changed | 1), this.$$default);
                return app.util.coroutine.B_2.a;
        }
    }
}
