/*
 * Deferred composable call that replays one of five item renderers with a captured item, a boolean
 * flag and changed flags. They are TabItem, OverviewCard, ResultRow and StatusStep, with Reveal
 * used for kind 4 and any other kind. The item is stored as Object and cast to the type the chosen
 * renderer expects. The flags argument given to invoke is unboxed and otherwise ignored.
 */
package app.screens;

import assess.AssessOverview;

import com.fenlelix.onecareer.feature.certify.ResultItem;

import app.assess.ui.AssessmentScreens;
import features.CertifyResults;

import app.jobs.ui.MainTabsKt;

import status.StatusScreens;
import status.StatusStepItem;

import widgets.Reveals;

public final class ResultComposables implements F8.n_2 {
    public final int kind;
    public final Object item;
    public final boolean flag;
    public final int changed;

    /**
     * The arguments come in the order item, flag, changed, kind. The item must match the type its
     * kind casts to, or invoke throws ClassCastException.
     */
    public ResultComposables(Object item, boolean flag, int changed, int kind) {
        this.kind = kind;
        this.item = item;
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
                    // Bit 0 of changed is forced on before L0.d_2.g0; for example, changed 0 gives
                    // 1.
                    int changedFlags = L0.d_2.g0(this.changed | 1);
                    MainTabsKt.TabItem((TabItem) this.item, this.flag, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            case 1:
                {
                    int changedFlags = L0.d_2.g0(this.changed | 1);
                    AssessmentScreens.OverviewCard((AssessOverview) this.item, this.flag, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            case 2:
                {
                    int changedFlags = L0.d_2.g0(this.changed | 1);
                    CertifyResults.ResultRow((ResultItem) this.item, this.flag, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            case 3:
                {
                    int changedFlags = L0.d_2.g0(this.changed | 1);
                    StatusScreens.StatusStep((StatusStepItem) this.item, this.flag, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            default:
                {
                    int changedFlags = L0.d_2.g0(this.changed | 1);
                    // Default branch: here the item is an F8.o_2 rather than a data item.
                    Reveals.Reveal((F8.o_2) this.item, this.flag, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
        }
    }
}
