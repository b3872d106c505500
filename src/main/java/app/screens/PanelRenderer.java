/*
 * Deferred composable call that replays one of two screen functions with a captured int value, a
 * boolean and changed flags. Kind 0 calls MainTabsKt.Divider and every other kind calls
 * CampaignScreens.showCampaign.
 */
package app.screens;

import app.jobs.ui.MainTabsKt;

import widgets.CampaignScreens;

public final class PanelRenderer implements F8.n_2 {
    public final int kind;
    public final int value;
    public final boolean flag;
    public final int changed;

    /**
     * The arguments come in the order value, changed, kind, flag, unlike the field order.
     */
    public PanelRenderer(int value, int changed, int kind, boolean flag) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int kind = this.kind;
        L0.p_2 composer = (L0.p_2) composerObject;
        ((Integer) flagsObject).intValue();
        switch (kind) {
            case 0:
                {
                    // changed is ORed with 1 before L0.d_2.g0, which sets bit 0; for example,
                    // changed 4 becomes 5.
                    int changedFlags = L0.d_2.g0(this.changed | 1);
                    MainTabsKt.Divider(this.value, changedFlags, composer, this.flag);
                    return app.util.coroutine.B_2.a;
                }
            default:
                {
                    int changedFlags = L0.d_2.g0(this.changed | 1);
                    CampaignScreens.showCampaign(this.value, changedFlags, composer, this.flag);
                    return app.util.coroutine.B_2.a;
                }
        }
    }
}
