/*
 * A two-argument callback that shows a staff card through CampaignComponentsKt. It passes its
 * stored StaffCard, tag and ApplicationsDataSource, the L0.p_2 it receives as its first argument,
 * and flags with bit 0 set through L0.d_2.g0.
 */
package app.hiring;

import app.campaigns.CampaignComponentsKt;
import app.screens.ApplicationsDataSource;

public final class StaffCardLambda implements F8.n_2 {

    public final int mode;
    public final StaffCard editor;
    public final String tag;
    public final ApplicationsDataSource dataSource;
    public final int flags;

    public StaffCardLambda(StaffCard editor, String tag, ApplicationsDataSource dataSource, int flags, int mode) {
        this.mode = mode;
        this.editor = editor;
        this.tag = tag;
        this.dataSource = dataSource;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Both casts happen before the mode switch, so a wrong argument type fails the same way in
        // either mode. The unboxed Integer is not used.
        L0.p_2 composer = (L0.p_2) p0;
        ((Integer) p1).intValue();
        // Mode 0 calls showStaffCard. Every other mode calls showStaffCardCompact with the same
        // arguments.
        switch (mode) {
            case 0:
                int changed = L0.d_2.g0(flags | 1);
                CampaignComponentsKt.showStaffCard(editor, tag, dataSource, composer, changed);
                return app.util.coroutine.B_2.a;
            default:
                changed = L0.d_2.g0(flags | 1);
                CampaignComponentsKt.showStaffCardCompact(editor, tag, dataSource, composer, changed);
                return app.util.coroutine.B_2.a;
        }
    }
}
