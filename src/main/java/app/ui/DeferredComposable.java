/*
 * Captures a title, a modifier, a content function and two int flags. On invoke it forwards them,
 * with the s_2 argument, to OrgScreenKt.titledSection for variant 0 and to
 * UiComponentsKt.labeledContent for any other variant, and always returns D_2.a.
 */
package app.ui;

import A0.e_2;
import A0.s_2;
import B7.D_2;
import M0.q_2;
import Q7.n_2;
import app.ui3.UiComponentsKt;

public final class DeferredComposable implements n_2 {
    public final int variant;
    public final String title;
    public final q_2 modifier;
    public final n_2 content;
    public final int changed;
    public final int defaultFlags;

    public DeferredComposable(String str, q_2 modifier, n_2 function2, int i, int i2, int i3) {
        this.variant = i3;
        this.title = str;
        this.modifier = modifier;
        // content is handed on unchanged; invoke never calls it itself.
        this.content = function2;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override // Q7.n_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                // As in the other wrappers, changed gets its low bit set before it goes through
                // e_2.e0, so 2 becomes 3.
                int e0 = e_2.e0(this.changed | 1);
                OrgScreenKt.titledSection(this.title, this.modifier, this.content, composer, e0, this.defaultFlags);
                return D_2.a;
            default:
                s_2 composer2 = (s_2) obj;
                ((Integer) obj2).intValue();
                int e02 = e_2.e0(this.changed | 1);
                UiComponentsKt.labeledContent(this.title, this.modifier, this.content, composer2, e02, this.defaultFlags);
                return D_2.a;
        }
    }
}
