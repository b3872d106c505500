/*
 * Deferred recomposition callback for a family of screen composables that all take the same five
 * arguments: changed flags, a Composer, a Navigator and two string ids. The variant fixed at
 * construction selects which screen invoke calls; variants 0 to 9 each name one screen, and every
 * other value falls to the offer route. Both constructors fill the same fields and differ only in
 * parameter order. Each call returns Unit.INSTANCE and keeps no state between calls.
 */
package app.ui;

import alumni.ui2.AlumniRequestScreens;
import alumni.ui2.AlumniScreen;
import alumni.ui2.HelpScreensKt;
import app.analytics.CandidateScreens;
import app.analytics.ComposeScreensKt;
import app.core.Unit;
import app.feature.Navigator;
import app.functional.Function2;
import app.identity.IdCardScreens;
import app.offers.OfferScreens;
import app.records.RecordFormScreens;
import app.request.ui.RequestScreensKt;
import app.review.IntegrityScreens;
import app.runtime.ComposeUtils;
import app.runtime.Composer;
import app.ui3.ApplicationComposables;

public final class DispatchLambda2 implements Function2 {
    /**
     * Chooses the screen in invoke; it is never changed after construction, so one instance always
     * renders the same screen.
     */
    public final int variant;
    /**
     * Passed to the chosen screen as its fourth argument.
     */
    public final String firstId;
    /**
     * Compose changed flags captured at construction; invoke ORs in bit 1 and passes the result
     * through ComposeUtils.updateChangedFlags before each call.
     */
    public final int changed;
    /**
     * Passed to the chosen screen as its last argument.
     */
    public final String secondId;
    /**
     * Passed to the chosen screen as its third argument, after the flags and the Composer.
     */
    public final Navigator navigator;

    /**
     * Takes the two ids before the Navigator; the fourth parameter is the changed flags and the
     * last one the variant.
     */
    public DispatchLambda2(String str, String str2, Navigator navigator, int i, int i2) {
        this.variant = i2;
        this.firstId = str;
        this.secondId = str2;
        this.navigator = navigator;
        this.changed = i;
    }

    /**
     * Same fields as the other constructor with the Navigator first; the trailing flags and
     * variant keep the same positions.
     */
    public DispatchLambda2(Navigator navigator, String str, String str2, int i, int i2) {
        this.variant = i2;
        this.navigator = navigator;
        this.firstId = str;
        this.secondId = str2;
        this.changed = i;
    }

    /**
     * Expects a Composer and an Integer; the Integer is unboxed only as a cast check and its value
     * is not passed on, the stored flags being used instead. A wrong argument type throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is forced on before the update, so stored flags of 6 become 7 and flags of
                // 1 stay 1.
                RequestScreensKt.OrgCandidateScreen(ComposeUtils.updateChangedFlags(this.changed | 1), composer, this.navigator, this.firstId, this.secondId);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                IntegrityScreens.IntegrityReplayScreen(ComposeUtils.updateChangedFlags(this.changed | 1), composer2, this.navigator, this.firstId, this.secondId);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeScreensKt.OrgScheduleScreen(ComposeUtils.updateChangedFlags(this.changed | 1), composer3, this.navigator, this.firstId, this.secondId);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                CandidateScreens.CandidateScreen(ComposeUtils.updateChangedFlags(this.changed | 1), composer4, this.navigator, this.firstId, this.secondId);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                RecordFormScreens.AddEditRecordScreen(ComposeUtils.updateChangedFlags(this.changed | 1), composer5, this.navigator, this.firstId, this.secondId);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                ApplicationComposables.showApplicationDetail(ComposeUtils.updateChangedFlags(this.changed | 1), composer6, this.navigator, this.firstId, this.secondId);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                AlumniScreen.renderAlumniScreen(ComposeUtils.updateChangedFlags(this.changed | 1), composer7, this.navigator, this.firstId, this.secondId);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                AlumniRequestScreens.renderAlumniRequestScreen(ComposeUtils.updateChangedFlags(this.changed | 1), composer8, this.navigator, this.firstId, this.secondId);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                HelpScreensKt.showHelpCentre(ComposeUtils.updateChangedFlags(this.changed | 1), composer9, this.navigator, this.firstId, this.secondId);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                IdCardScreens.showIdCheckScreen(ComposeUtils.updateChangedFlags(this.changed | 1), composer10, this.navigator, this.firstId, this.secondId);
                return Unit.INSTANCE;
            // Reached by variant 10 and by any other value outside 0 to 9, including negative
            // ones, so an out-of-range variant still renders the offer route.
            default:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                OfferScreens.renderOfferRoute(ComposeUtils.updateChangedFlags(this.changed | 1), composer11, this.navigator, this.firstId, this.secondId);
                return Unit.INSTANCE;
        }
    }
}
