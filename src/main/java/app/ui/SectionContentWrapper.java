/*
 * Captures every argument of one OrgScreenKt.sectionScreen call except the s_2 composer, and
 * replays that call on invoke, returning D_2.a.
 */
package app.ui;

import A0.e_2;
import A0.s_2;
import B7.D_2;
import I0.d_2;
import Q7.n_2;
import Q7.o_2;
import app.feature.Navigator;

public final class SectionContentWrapper implements n_2 {
    public final Navigator navigator;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    /**
     * actions, leading, trailing and content are only forwarded and nothing here invokes them;
     * content is kept as a d_2 rather than a plain n_2.
     */
    public final o_2 actions;
    public final n_2 leading;
    public final n_2 trailing;
    public final d_2 content;
    public final int changed;
    public final int defaultFlags;

    public SectionContentWrapper(Navigator navigator, String str, String str2, boolean z, o_2 function3, n_2 function2, n_2 function22, d_2 composableLambda, int i, int i2) {
        this.navigator = navigator;
        this.title = str;
        this.subtitle = str2;
        this.enabled = z;
        this.actions = function3;
        this.leading = function2;
        this.trailing = function22;
        this.content = composableLambda;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override // Q7.n_2
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // The second invoke argument is unboxed and ignored. The flags actually passed are changed
        // with its low bit set, through e_2.e0, plus defaultFlags unchanged.
        int e0 = e_2.e0(this.changed | 1);
        d_2 composableLambda = this.content;
        int i = this.defaultFlags;
        OrgScreenKt.sectionScreen(this.navigator, this.title, this.subtitle, this.enabled, this.actions, this.leading, this.trailing, composableLambda, composer, e0, i);
        return D_2.a;
    }
}
