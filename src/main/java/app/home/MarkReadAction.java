/*
 * A zero-argument action that calls refresh(true) on the held DashboardViewModel and returns the
 * shared unit value. The kind 0 branch and the default run the same call, so kind does not change
 * what happens.
 */
package app.home;

public final class MarkReadAction implements F8.a_2 {
    public final int kind;
    public final DashboardViewModel store;

    public MarkReadAction(DashboardViewModel dashboardViewModel, int kind) {
        this.kind = kind;
        this.store = dashboardViewModel;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                this.store.refresh(true);
                return app.util.coroutine.B_2.a;
            default:
                this.store.refresh(true);
                return app.util.coroutine.B_2.a;
        }
    }
}
