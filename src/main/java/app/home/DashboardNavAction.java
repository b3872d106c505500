/*
 * A zero-argument action that sends the user to one dashboard destination chosen by kind. Some
 * kinds pass a path string to openPath, others build a route object for navigate, and two only
 * call popBack. A few go through openLink, openDefault or JourneyComposablesKt.navigateToLink
 * instead. Every branch returns the shared unit value B_2.a, so the caller gets only the
 * navigation itself.
 */
package app.home;

import app.journey.ui.JourneyComposablesKt;
import app.menu.AppNavigator;

import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute;
import com.fenlelix.onecareer.feature.evrevan.JobBoardRoute;
import com.fenlelix.onecareer.feature.idverify.IdRoute;
import com.fenlelix.onecareer.feature.idverify.IdVerifyRoute;
import com.fenlelix.onecareer.feature.offers.AddOfferRoute;
import com.fenlelix.onecareer.feature.records.RecordsRoute;
import com.fenlelix.onecareer.feature.trust.TrustRoute;

public final class DashboardNavAction implements F8.a_2 {
    public final int kind;
    public final AppNavigator navigator;

    /**
     * The argument order is navigator then kind, the reverse of the field order. Kinds 0 to 28
     * each have a case; any other value, negatives included, falls to default.
     */
    public DashboardNavAction(AppNavigator navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object e() {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        AppNavigator navigator = this.navigator;
        switch (this.kind) {
            // Kinds 0 and 3 open the same calendar path as separate strings, so editing one leaves
            // the other as it is.
            case 0:
                navigator.openPath("/dashboard/calendar");
                return unit;
            case 1:
                navigator.openPath("/dashboard/hiring");
                return unit;
            case 2:
                // Kinds 2 and 18 each build an AddOfferRoute with the same arguments, and a new
                // instance is made on every call.
                AddOfferRoute addOfferRoute = new AddOfferRoute(null, 1, null);
                navigator.navigate(addOfferRoute);
                return unit;
            case 3:
                navigator.openPath("/dashboard/calendar");
                return unit;
            case 4:
                // Passes null first, the navigator second and 3 last. What openDefault opens with
                // these is decided inside AppNavigator.
                AppNavigator.openDefault(null, navigator, 3);
                return unit;
            case 5:
                navigator.openPath("/dashboard/offers");
                return unit;
            case 6:
                // The six IdVerifyRoute kinds differ only in their constructor arguments. Kind 6
                // passes (false, true, 1) and kind 8 passes (true, false, 2). Kinds 7, 9, 10 and
                // 11 all pass (false, false, 3).
                IdVerifyRoute idVerifyRoute = new IdVerifyRoute(false, true, 1, null);
                navigator.navigate(idVerifyRoute);
                return unit;
            case 7:
                IdVerifyRoute idVerifyRoute2 = new IdVerifyRoute(false, false, 3, null);
                navigator.navigate(idVerifyRoute2);
                return unit;
            case 8:
                IdVerifyRoute idVerifyRoute3 = new IdVerifyRoute(true, false, 2, null);
                navigator.navigate(idVerifyRoute3);
                return unit;
            case 9:
                IdVerifyRoute idVerifyRoute4 = new IdVerifyRoute(false, false, 3, null);
                navigator.navigate(idVerifyRoute4);
                return unit;
            case 10:
                IdVerifyRoute idVerifyRoute5 = new IdVerifyRoute(false, false, 3, null);
                navigator.navigate(idVerifyRoute5);
                return unit;
            case 11:
                IdVerifyRoute idVerifyRoute6 = new IdVerifyRoute(false, false, 3, null);
                navigator.navigate(idVerifyRoute6);
                return unit;
            case 12:
                // IdRoute and TrustRoute come from their shared INSTANCE values rather than being
                // built anew.
                IdRoute idRoute = IdRoute.INSTANCE;
                navigator.navigate(idRoute);
                return unit;
            case 13:
                // Kind 13 passes the string "ids" with 2 as the third argument. Kind 15 passes
                // null, null and 3 to the same route type.
                RecordsRoute recordsRoute = new RecordsRoute("ids", null, 2, null);
                navigator.navigate(recordsRoute);
                return unit;
            case 14:
                TrustRoute trustRoute = TrustRoute.INSTANCE;
                navigator.navigate(trustRoute);
                return unit;
            case 15:
                RecordsRoute recordsRoute2 = new RecordsRoute(null, null, 3, null);
                navigator.navigate(recordsRoute2);
                return unit;
            case 16:
                // Kinds 16 and 27 only call popBack and open nothing.
                navigator.popBack();
                return unit;
            case 17:
                ApplicationEditRoute applicationEditRoute = new ApplicationEditRoute(null, 1, null);
                navigator.navigate(applicationEditRoute);
                return unit;
            case 18:
                AddOfferRoute addOfferRoute2 = new AddOfferRoute(null, 1, null);
                navigator.navigate(addOfferRoute2);
                return unit;
            case 19:
                // Kinds 19 and 21 build identical JobBoardRoute values, with 63 as the seventh
                // argument.
                JobBoardRoute jobBoardRoute = new JobBoardRoute(null, null, null, null, false, null, 63, null);
                navigator.navigate(jobBoardRoute);
                return unit;
            case 20:
                // The only branch that uses openLink, with a path that carries a #job-alerts
                // fragment.
                navigator.openLink("/dashboard/security#job-alerts");
                return unit;
            case 21:
                JobBoardRoute jobBoardRoute2 = new JobBoardRoute(null, null, null, null, false, null, 63, null);
                navigator.navigate(jobBoardRoute2);
                return unit;
            case 22:
                // Kinds 22, 23 and 24 all open the same new-journey path.
                navigator.openPath("/dashboard/ai-journey/new");
                return unit;
            case 23:
                navigator.openPath("/dashboard/ai-journey/new");
                return unit;
            case 24:
                navigator.openPath("/dashboard/ai-journey/new");
                return unit;
            case 25:
                navigator.openPath("/dashboard/journey");
                return unit;
            case 26:
                // Goes through JourneyComposablesKt.navigateToLink, which takes the navigator as
                // its second argument, instead of calling the navigator directly.
                JourneyComposablesKt.navigateToLink("/dashboard/profile#about", navigator);
                return unit;
            case 27:
                navigator.popBack();
                return unit;
            case 28:
                // Kind 28 and default open the same practice path, so any kind not listed also
                // lands on practice.
                navigator.openPath("/dashboard/practice");
                return unit;
            default:
                navigator.openPath("/dashboard/practice");
                return unit;
        }
    }
}
