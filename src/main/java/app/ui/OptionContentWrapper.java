/*
 * Stores the arguments for one OrgScreenKt.optionRow call and makes that call each time it is
 * invoked, adding the s_2 argument and the adjusted changed flags; it returns D_2.a every time.
 */
package app.ui;

import A0.e_2;
import A0.s_2;
import B7.D_2;
import Q7.a_2;
import Q7.n_2;

public final class OptionContentWrapper implements n_2 {
    public final String title;
    public final String subtitle;
    public final String detail;
    /**
     * The two a_2 callbacks are only passed along to optionRow; this class never calls them.
     */
    public final a_2 onPrimary;
    public final a_2 onSecondary;
    public final boolean enabled;
    public final int changed;
    public final int defaultFlags;

    public OptionContentWrapper(String str, String str2, String str3, a_2 valueProvider, a_2 valueProvider2, boolean z, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.detail = str3;
        this.onPrimary = valueProvider;
        this.onSecondary = valueProvider2;
        this.enabled = z;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override // Q7.n_2
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // changed | 1 sets the low bit first, so 0 becomes 1 and 2 becomes 3 before e_2.e0.
        int e0 = e_2.e0(this.changed | 1);
        boolean z = this.enabled;
        int i = this.defaultFlags;
        OrgScreenKt.optionRow(this.title, this.subtitle, this.detail, this.onPrimary, this.onSecondary, z, composer, e0, i);
        return D_2.a;
    }
}
