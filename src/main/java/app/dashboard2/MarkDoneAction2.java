/*
 * A callback that, for any kind, calls refresh(true) on the owning DashboardViewModel and then
 * returns B7.D_2.a.
 */
package app.dashboard2;

public final class MarkDoneAction2 implements Q7.a_2 {
    public final int kind;
    public final DashboardViewModel owner;

    public MarkDoneAction2(DashboardViewModel dashboardViewModel, int i4) {
        this.kind = i4;
        this.owner = dashboardViewModel;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                this.owner.refresh(true);
                return B7.D_2.a;
            default:
                this.owner.refresh(true);
                return B7.D_2.a;
        }
    }
}
