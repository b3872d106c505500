/*
 * A two-argument callback whose kind, fixed at construction, picks one of two branches. Each
 * branch takes the composer from the first argument and passes the stored content callback, an
 * enabled flag and a label to a u3_2 call. Kind 0 uses checked as it is and builds its label from
 * ButtonContent. Any other kind inverts checked and uses the shared SettingsTheme label.
 */
package app.home;

import H0.u3_2;

import app.storage.ButtonContent;
import app.settings.SettingsTheme;

public final class BoolSurfaceLambda implements F8.n_2 {
    public final int kind;
    public final F8.a_2 content;
    public final boolean checked;

    public BoolSurfaceLambda(int kind, F8.a_2 content, boolean checked) {
        this.kind = kind;
        this.content = content;
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                L0.p_2 composer = (L0.p_2) obj;
                // The low two bits of the second argument decide the path. With obj2 = 6, 6 & 3 is
                // 2, so only P() runs when C() is true. With obj2 = 4 the result is 0, so the else
                // path runs whatever C() returns.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    boolean enabled = this.checked;
                    T0.a_2 label = T0.b_2.c(-623301071, new ButtonContent(9, enabled), composer);
                    u3_2.i(this.content, null, enabled, null, null, null, null, null, null, label, composer, 805306368, 506);
                }
                return app.util.coroutine.B_2.a;
            }
            default: {
                L0.p_2 composer = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // The flag is inverted here, so checked = true passes false to u3_2.o.
                    boolean enabled = !this.checked;
                    T0.a_2 label = SettingsTheme.lambda;
                    u3_2.o(this.content, null, enabled, null, null, null, null, null, null, label, composer, 805306368, 506);
                }
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
