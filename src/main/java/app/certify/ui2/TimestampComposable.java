/*
 * Shows the time left until the stored $expiresAt. invoke passes that value, the composer from its
 * first argument and the change mask with bit 1 set through L0.d_2.g0 to
 * ExamScreens.TimeRemaining.
 */
package app.certify.ui2;

import app.assess.ui.ExamScreens;

public final class TimestampComposable implements F8.n_2 {
    public final int $$changed;
    public final long $expiresAt;

    public TimestampComposable(long j, int i) {
        this.$expiresAt = j;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.p_2 composer = (L0.p_2) obj;
        ((Number) obj2).intValue();
        ExamScreens.TimeRemaining(this.$expiresAt, composer, L0.d_2.g0(this.$$changed | 1));
        return app.util.coroutine.B_2.a;
    }
}
