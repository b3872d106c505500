/*
 * The single shared instance a answers NaN from a(), u_2.i from b() and null from c(); NaN never
 * compares equal, so callers must test a() with Float.isNaN.
 */
package app.ui.text2;

import T0.u_2;

public final class l_2 implements TextForegroundStyle {
    public static final l_2 a = new l_2();

    @Override // F1.TextForegroundStyle
    public final float a() {
        return Float.NaN;
    }

    @Override // F1.TextForegroundStyle
    public final long b() {
        int i = u_2.j_2;
        return u_2.i;
    }

    @Override // F1.TextForegroundStyle
    public final T0.p_2 c() {
        return null;
    }
}
