/*
 * Flow wrapper whose collect collects source into a DashboardFlowMapper that wraps the downstream
 * collector, with the mapper's int argument chosen by variant.
 */
package app.career;

import app.dashboard.DashboardFlowMapper;

public final class WindowedFlow implements ca.h_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final I0.T_2 source;

    public WindowedFlow(I0.T_2 source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object collect(ca.i_2 collector, u8.c_2 continuation) {
        Object obj;
        // Variant 0 builds the mapper with 2, variant 1 with 3, and any other variant with 4.
        switch (this.variant) {
            case 0:
                DashboardFlowMapper dashboardFlowMapper = new DashboardFlowMapper(collector, 2);
                obj = this.source.collect(dashboardFlowMapper, continuation);
                // A suspended collection returns COROUTINE_SUSPENDED unchanged so the caller
                // suspends too; any other completion result is replaced by B_2.a.
                if (obj != v8.a_2.COROUTINE_SUSPENDED) {
                    obj = app.util.coroutine.B_2.a;
                }
                break;
            case 1:
                DashboardFlowMapper dashboardFlowMapper2 = new DashboardFlowMapper(collector, 3);
                obj = this.source.collect(dashboardFlowMapper2, continuation);
                if (obj != v8.a_2.COROUTINE_SUSPENDED) {
                    obj = app.util.coroutine.B_2.a;
                }
                break;
            default:
                DashboardFlowMapper dashboardFlowMapper3 = new DashboardFlowMapper(collector, 4);
                obj = this.source.collect(dashboardFlowMapper3, continuation);
                if (obj != v8.a_2.COROUTINE_SUSPENDED) {
                    obj = app.util.coroutine.B_2.a;
                }
                break;
        }
        return obj;
    }
}
