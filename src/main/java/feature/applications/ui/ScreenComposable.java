/*
 * Binds a title, a subtitle, a navigator and a change mask so that a later two-argument call can
 * render one of fourteen screens chosen by variant. invoke casts the first argument to L0.p_2 and
 * unboxes the second as an Integer without using its value. It then passes the same five values to
 * the chosen screen in the order mask, composer, title, subtitle, navigator. Variants 0 to 12 each
 * name one screen, and any other value falls to ReferralScreens.InviteCodeScreen.
 */
package feature.applications.ui;

import app.assess.ui.AlumniScreens;
import app.assess.ui.CertifyScreenKt;
import app.assess.ui.DocumentRequestScreenKt;
import app.assess.ui.InterviewSections;
import app.assess.ui.ProfileEditScreens;
import app.campaigns.AccessRequestUi;
import app.campaigns.IntegrityScreensKt;
import app.campaigns.ReviewScreens;
import app.campaigns.TalentScreensKt;
import app.feature.payslips.RecordComponents;
import app.idcard.IdCardScreens;
import app.journey.ui.GrowScreens;
import app.jobs.ui.ReferralScreens;
import app.offers.OfferScreens;

public final class ScreenComposable implements F8.n_2 {
    public final int variant;
    public final int $changed;
    public final String $subtitle;
    public final String $title;
    public final u6.c_2 $vm;

    /**
     * This constructor and the one below differ only in argument order and fill the same four
     * fields, so either can build any variant.
     */
    public ScreenComposable(String title, String subtitle, u6.c_2 navigator, int changed, int variant) {
        this.variant = variant;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$vm = navigator;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        L0.p_2 composer = (L0.p_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // The mask has its lowest bit forced on before it goes through g0, for example 4
                // becomes 5, and every branch passes it first.
                InterviewSections.ApplicationScreen(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
            case 1:
                AlumniScreens.AlumniScreen(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
            case 2:
                CertifyScreenKt.showCertifyCatalogScreen(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
            case 3:
                DocumentRequestScreenKt.DocumentRequestScreen(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
            case 4:
                ProfileEditScreens.ProfileEditScreen(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
            case 5:
                GrowScreens.GrowScreen(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
            case 6:
                IdCardScreens.showIdCheck(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
            case 7:
                OfferScreens.OfferScreen(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
            case 8:
                // Variant 8 renders AccessRequestUi.CandidateRoute and variant 11 renders
                // TalentScreensKt.CandidateScreen; these are different targets despite the similar
                // names.
                AccessRequestUi.CandidateRoute(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
            case 9:
                IntegrityScreensKt.IntegrityReplayScreen(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
            case 10:
                ReviewScreens.ReviewScreen(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
            case 11:
                TalentScreensKt.CandidateScreen(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
            case 12:
                RecordComponents.RecordEditScreen(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
            // Any variant outside 0 to 12, such as 13 or -1, renders the invite code screen.
            default:
                ReferralScreens.InviteCodeScreen(L0.d_2.g0(this.$changed | 1), composer, this.$title, this.$subtitle, this.$vm);
                return app.util.coroutine.B_2.a;
        }
    }

    /**
     * Takes the navigator first; otherwise it matches the constructor above.
     */
    public ScreenComposable(u6.c_2 navigator, String title, String subtitle, int changed, int variant) {
        this.variant = variant;
        this.$vm = navigator;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$changed = changed;
    }
}
