/*
 * Captures an AppDetail, a navigator and a change mask so that a later two-argument call renders
 * InterviewSections.OffersSection with them. Every variant branch makes the identical call.
 */
package feature.applications.ui;

import app.assess.ui.InterviewSections;

public final class ComposableWrapper implements F8.n_2 {
    public final int variant;
    public final int $changed;
    public final u6.c_2 $navController;
    public final AppDetail $s;

    public ComposableWrapper(AppDetail appDetail, u6.c_2 navigator, int changed, int variant) {
        this.variant = variant;
        this.$s = appDetail;
        this.$navController = navigator;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The first argument must be an L0.p_2 or the cast throws. The second is never
                // read, and the mask goes out with its lowest bit set.
                InterviewSections.OffersSection(this.$s, this.$navController, (L0.p_2) obj, L0.d_2.g0(this.$changed | 1));
                return app.util.coroutine.B_2.a;
            case 1:
                InterviewSections.OffersSection(this.$s, this.$navController, (L0.p_2) obj, L0.d_2.g0(this.$changed | 1));
                return app.util.coroutine.B_2.a;
            default:
                InterviewSections.OffersSection(this.$s, this.$navController, (L0.p_2) obj, L0.d_2.g0(this.$changed | 1));
                return app.util.coroutine.B_2.a;
        }
    }
}
