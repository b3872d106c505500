/*
 * Turns a dashboard tap into a navigation call on the stored NavController, with the destination
 * picked by the integer variant given at construction. e() switches over 29 explicit variants.
 * Some pass a literal dashboard path to navigateTo, some build or fetch a typed route object and
 * pass it to navigate, one goes back, and one asks the assistant a fixed question. Every branch
 * returns app.util.coroutine.B_2.a after its call, so callers get the same result whichever branch
 * runs.
 */
package app.certify.ui2;

import app.menu.NavController;

import com.fenlelix.onecareer.core.nav.WebRoute;
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute;
import com.fenlelix.onecareer.feature.applications.ContactRequestsRoute;
import com.fenlelix.onecareer.feature.certify.CertifyCatalogRoute;
import com.fenlelix.onecareer.feature.coach.CoachChatRoute;
import com.fenlelix.onecareer.feature.explore.CompaniesRoute;
import com.fenlelix.onecareer.feature.explore.GradesRoute;
import com.fenlelix.onecareer.feature.feedback.FeedbackRoute;
import com.fenlelix.onecareer.feature.grow.GapPlanRoute;
import com.fenlelix.onecareer.feature.grow.GuardRoute;
import com.fenlelix.onecareer.feature.grow.ReadinessRoute;
import com.fenlelix.onecareer.feature.referrals.ReferralsRoute;
import com.fenlelix.onecareer.feature.storage.StorageRoute;

public final class DashboardNavAction implements F8.a_2 {
    // Selects which destination this action opens.
    public final int variant;
    public final NavController navController;

    /**
     * The variant is not range-checked here; a value outside 0 to 28 is accepted and falls to the
     * default branch in e().
     */
    public DashboardNavAction(NavController navController, int i) {
        this.variant = i;
        this.navController = navController;
    }

    @Override
    public final Object e() {
        // Several variants share a destination, so changing one of them means updating every
        // matching case. Variants 0, 3 and 13 all open "/dashboard/id", and variants 17 and 23
        // both open ReadinessRoute. Variants 19, 21, 22, 24 and 26 all open GapPlanRoute.
        switch (this.variant) {
            case 0:
                NavController navController = this.navController;
                navController.navigateTo("/dashboard/id");
                return app.util.coroutine.B_2.a;
            case 1:
                NavController navController2 = this.navController;
                navController2.navigateTo("/dashboard/credits");
                return app.util.coroutine.B_2.a;
            case 2:
                NavController navController3 = this.navController;
                // A new CertifyCatalogRoute is built on every call from null arguments and the
                // constant 3. The other constructed routes below follow the same pattern with
                // their own constants.
                CertifyCatalogRoute certifyCatalogRoute = new CertifyCatalogRoute(null, null, 3, null);
                navController3.navigate(certifyCatalogRoute);
                return app.util.coroutine.B_2.a;
            case 3:
                NavController navController4 = this.navController;
                navController4.navigateTo("/dashboard/id");
                return app.util.coroutine.B_2.a;
            case 4:
                NavController navController5 = this.navController;
                navController5.navigateTo("/dashboard/skills");
                return app.util.coroutine.B_2.a;
            case 5:
                NavController navController6 = this.navController;
                navController6.navigateTo("/dashboard/certificates");
                return app.util.coroutine.B_2.a;
            case 6:
                NavController navController7 = this.navController;
                CoachChatRoute coachChatRoute = new CoachChatRoute(null, null, null, 7, null);
                navController7.navigate(coachChatRoute);
                return app.util.coroutine.B_2.a;
            case 7:
                NavController navController8 = this.navController;
                navController8.navigateTo("/dashboard/offers");
                return app.util.coroutine.B_2.a;
            case 8:
                NavController navController9 = this.navController;
                ContactRequestsRoute contactRequestsRoute = new ContactRequestsRoute(null, 1, null);
                navController9.navigate(contactRequestsRoute);
                return app.util.coroutine.B_2.a;
            case 9:
                NavController navController10 = this.navController;
                // Variant 9 is the only branch that leaves the current screen instead of opening
                // another; it calls navigateBack with no destination.
                navController10.navigateBack();
                return app.util.coroutine.B_2.a;
            case 10:
                NavController navController11 = this.navController;
                // Variant 10 opens the credits page's billing anchor as a WebRoute, pairing the
                // path with a title string instead of calling navigateTo with the path alone.
                WebRoute webRoute = new WebRoute("/dashboard/credits#billing", "Receipts and invoices");
                navController11.navigate(webRoute);
                return app.util.coroutine.B_2.a;
            case 11:
                NavController navController12 = this.navController;
                StorageRoute storageRoute = new StorageRoute(null, 1, null);
                navController12.navigate(storageRoute);
                return app.util.coroutine.B_2.a;
            case 12:
                NavController navController13 = this.navController;
                // ReferralsRoute, ReadinessRoute, GapPlanRoute and GuardRoute are taken from their
                // INSTANCE fields, so these branches navigate with a shared object instead of
                // building a route.
                ReferralsRoute referralsRoute = ReferralsRoute.INSTANCE;
                navController13.navigate(referralsRoute);
                return app.util.coroutine.B_2.a;
            case 13:
                NavController navController14 = this.navController;
                navController14.navigateTo("/dashboard/id");
                return app.util.coroutine.B_2.a;
            case 14:
                NavController navController15 = this.navController;
                GradesRoute gradesRoute = new GradesRoute(null, 1, null);
                navController15.navigate(gradesRoute);
                return app.util.coroutine.B_2.a;
            case 15:
                NavController navController16 = this.navController;
                CompaniesRoute companiesRoute = new CompaniesRoute(null, 1, null);
                navController16.navigate(companiesRoute);
                return app.util.coroutine.B_2.a;
            case 16:
                NavController navController17 = this.navController;
                ApplicationsRoute applicationsRoute = new ApplicationsRoute(null, 1, null);
                navController17.navigate(applicationsRoute);
                return app.util.coroutine.B_2.a;
            case 17:
                NavController navController18 = this.navController;
                ReadinessRoute readinessRoute = ReadinessRoute.INSTANCE;
                navController18.navigate(readinessRoute);
                return app.util.coroutine.B_2.a;
            case 18:
                // Variant 18 passes a fixed prompt, the NavController and the constant 2 to the
                // static openAssistant$default helper instead of calling a method on the
                // controller instance.
                NavController.openAssistant$default("What should I do this week to grow?", this.navController, 2);
                return app.util.coroutine.B_2.a;
            case 19:
                NavController navController19 = this.navController;
                GapPlanRoute gapPlanRoute = GapPlanRoute.INSTANCE;
                navController19.navigate(gapPlanRoute);
                return app.util.coroutine.B_2.a;
            case 20:
                NavController navController20 = this.navController;
                navController20.navigateTo("/dashboard/practice");
                return app.util.coroutine.B_2.a;
            case 21:
                NavController navController21 = this.navController;
                GapPlanRoute gapPlanRoute2 = GapPlanRoute.INSTANCE;
                navController21.navigate(gapPlanRoute2);
                return app.util.coroutine.B_2.a;
            case 22:
                NavController navController22 = this.navController;
                GapPlanRoute gapPlanRoute3 = GapPlanRoute.INSTANCE;
                navController22.navigate(gapPlanRoute3);
                return app.util.coroutine.B_2.a;
            case 23:
                NavController navController23 = this.navController;
                ReadinessRoute readinessRoute2 = ReadinessRoute.INSTANCE;
                navController23.navigate(readinessRoute2);
                return app.util.coroutine.B_2.a;
            case 24:
                NavController navController24 = this.navController;
                GapPlanRoute gapPlanRoute4 = GapPlanRoute.INSTANCE;
                navController24.navigate(gapPlanRoute4);
                return app.util.coroutine.B_2.a;
            case 25:
                NavController navController25 = this.navController;
                GuardRoute guardRoute = GuardRoute.INSTANCE;
                navController25.navigate(guardRoute);
                return app.util.coroutine.B_2.a;
            case 26:
                NavController navController26 = this.navController;
                GapPlanRoute gapPlanRoute5 = GapPlanRoute.INSTANCE;
                navController26.navigate(gapPlanRoute5);
                return app.util.coroutine.B_2.a;
            case 27:
                NavController navController27 = this.navController;
                // Variant 27 opens feedback with the category "question" and the title "Help
                // centre" fixed in code.
                FeedbackRoute feedbackRoute = new FeedbackRoute("question", "Help centre");
                navController27.navigate(feedbackRoute);
                return app.util.coroutine.B_2.a;
            case 28:
                NavController navController28 = this.navController;
                navController28.navigateTo("/dashboard/resumes");
                return app.util.coroutine.B_2.a;
            default:
                // Any variant not listed above, including negatives and values of 29 or more,
                // opens the skills page, the same destination as variant 4.
                NavController navController29 = this.navController;
                navController29.navigateTo("/dashboard/skills");
                return app.util.coroutine.B_2.a;
        }
    }
}
