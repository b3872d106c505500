/*
 * Turns a fixed action number into one Navigator call, so one class covers many distinct
 * navigation actions, each instance fixed to one index when built. The call is openRoute with a
 * route object, openHome, openExternal or openLink with a dashboard path, or ask$default with a
 * preset question, and every branch returns the same B7.D_2.a value. Several numbers lead to the
 * same call, and any number not matched falls to the default.
 */
package app.identity;

import app.feature.Navigator;
import com.fenlelix.onecareer.core.nav.SettingsRoute;
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute;
import com.fenlelix.onecareer.feature.calls.CallsRoute;
import com.fenlelix.onecareer.feature.evrevan.JobBoardRoute;
import com.fenlelix.onecareer.feature.idverify.IdRoute;
import com.fenlelix.onecareer.feature.offers.AddOfferRoute;
import com.fenlelix.onecareer.feature.portfolio.PortfolioRoute;
import com.fenlelix.onecareer.feature.records.RecordsRoute;
import com.fenlelix.onecareer.feature.trust.TrustRoute;
import com.fenlelix.onecareer.feature.vault.VaultRoute;

public final class NavActionRunner implements Q7.a_2 {
    public final Navigator navigator;
    public final int actionIndex;  // which navigator call to perform

    /**
     * Both fields are final, so an instance performs the same action every time e() runs.
     */
    public NavActionRunner(Navigator navigator, int actionIndex) {
        this.actionIndex = actionIndex;
        this.navigator = navigator;
    }

    @Override
    public final Object e() {
        switch (actionIndex) {
            case 0:
                // Cases 0 and 2 both open RecordsRoute but with different arguments: case 0 passes
                // "ids" and 2, case 2 passes null and 3.
                navigator.openRoute(new RecordsRoute("ids", null, 2, null));
                return B7.D_2.a;
            case 1:
                navigator.openRoute(TrustRoute.INSTANCE);
                return B7.D_2.a;
            case 2:
                navigator.openRoute(new RecordsRoute(null, null, 3, null));
                return B7.D_2.a;
            // Cases 3 and 12 are identical; both call openHome.
            case 3:
                navigator.openHome();
                return B7.D_2.a;
            case 4:
                navigator.openRoute(new ApplicationEditRoute(null, 1, null));
                return B7.D_2.a;
            case 5:
                navigator.openRoute(new AddOfferRoute(null, 1, null));
                return B7.D_2.a;
            // Cases 6 and 8 build an identical JobBoardRoute, so either index makes the same call.
            case 6:
                navigator.openRoute(new JobBoardRoute(null, null, null, null, false, null, 63, null));
                return B7.D_2.a;
            // Paths are passed as written; this one carries a fragment and case 26 a query string.
            case 7:
                navigator.openExternal("/dashboard/security#job-alerts");
                return B7.D_2.a;
            case 8:
                navigator.openRoute(new JobBoardRoute(null, null, null, null, false, null, 63, null));
                return B7.D_2.a;
            // Cases 9, 10 and 11 all open the same external path.
            case 9:
                navigator.openExternal("/dashboard/ai-journey/new");
                return B7.D_2.a;
            case 10:
                navigator.openExternal("/dashboard/ai-journey/new");
                return B7.D_2.a;
            case 11:
                navigator.openExternal("/dashboard/ai-journey/new");
                return B7.D_2.a;
            case 12:
                navigator.openHome();
                return B7.D_2.a;
            // Cases 13 to 17 and 19 to 21 go through openLink instead of openExternal; 13 and 16
            // share the same path.
            case 13:
                navigator.openLink("/dashboard/practice");
                return B7.D_2.a;
            case 14:
                navigator.openLink("/dashboard/skills/plan");
                return B7.D_2.a;
            case 15:
                navigator.openLink("/dashboard/skills");
                return B7.D_2.a;
            case 16:
                navigator.openLink("/dashboard/practice");
                return B7.D_2.a;
            case 17:
                navigator.openLink("/dashboard/profile");
                return B7.D_2.a;
            // The only case that calls ask$default, passing the navigator, a fixed question and 2
            // as its last argument.
            case 18:
                Navigator.ask$default(navigator, "What's missing from my profile, and what should I add first?", 2);
                return B7.D_2.a;
            case 19:
                navigator.openLink("/dashboard/id");
                return B7.D_2.a;
            case 20:
                navigator.openLink("/dashboard/trust");
                return B7.D_2.a;
            case 21:
                navigator.openLink("/dashboard/storage");
                return B7.D_2.a;
            case 22:
                navigator.openRoute(new VaultRoute(null, null, null, 7, null));
                return B7.D_2.a;
            case 23:
                navigator.openRoute(IdRoute.INSTANCE);
                return B7.D_2.a;
            case 24:
                navigator.openRoute(PortfolioRoute.INSTANCE);
                return B7.D_2.a;
            case 25:
                navigator.openRoute(new CallsRoute(null, 1, null));
                return B7.D_2.a;
            case 26:
                navigator.openExternal("/dashboard/mentors?tab=mentor");
                return B7.D_2.a;
            case 27:
                navigator.openRoute(SettingsRoute.INSTANCE);
                return B7.D_2.a;
            case 28:
                navigator.openLink("/dashboard/coach/negotiate");
                return B7.D_2.a;
            // Any index other than 0 to 28, negatives included, lands here and opens AddOfferRoute
            // exactly as case 5 does; for example actionIndex 29 or -1 behaves like 5.
            default:
                navigator.openRoute(new AddOfferRoute(null, 1, null));
                return B7.D_2.a;
        }
    }
}
