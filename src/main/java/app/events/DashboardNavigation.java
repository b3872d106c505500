/*
 * Turns an index fixed at construction into one dashboard navigation step, run each time provide
 * is called. Each branch makes one call on the shared Navigator and then returns Unit.INSTANCE.
 * That call is openLink with a path string, openRoute with a route object, or
 * Navigator.askWithDefaults$default. Indices 0 to 28 each have their own case. Any other value,
 * negative ones included, falls to the default branch, which opens IdRoute.INSTANCE.
 */
package app.events;

import app.core.Unit;

import app.feature.Navigator;

import app.functional.ValueProvider;

import com.fenlelix.onecareer.feature.applications.ApplicationsRoute;
import com.fenlelix.onecareer.feature.explore.CompaniesRoute;
import com.fenlelix.onecareer.feature.explore.GradesRoute;
import com.fenlelix.onecareer.feature.feedback.FeedbackRoute;
import com.fenlelix.onecareer.feature.grow.GapPlanRoute;
import com.fenlelix.onecareer.feature.grow.GuardRoute;
import com.fenlelix.onecareer.feature.grow.ReadinessRoute;
import com.fenlelix.onecareer.feature.idverify.IdRoute;
import com.fenlelix.onecareer.feature.idverify.IdVerifyRoute;
import com.fenlelix.onecareer.feature.offers.AddOfferRoute;

public final class DashboardNavigation implements ValueProvider {
    /**
     * Selects the branch in provide. Because the field is final, an instance always performs the
     * same action.
     */
    public final int index;
    /**
     * Every branch calls this navigator, so a null navigator fails with a NullPointerException
     * whatever the index.
     */
    public final Navigator navigator;

    public DashboardNavigation(Navigator navigator, int index) {
        this.index = index;
        this.navigator = navigator;
    }

    /**
     * Nothing is recorded between calls, so calling provide twice performs the same navigation
     * twice.
     */
    @Override
    public final Object provide() {
        switch (this.index) {
            // Index 0 opens the path /dashboard/id as a link, whereas the default branch opens
            // IdRoute as a route object.
            case 0:
                this.navigator.openLink("/dashboard/id");
                return Unit.INSTANCE;
            case 1:
                this.navigator.openRoute(new GradesRoute(null, 1, null));
                return Unit.INSTANCE;
            case 2:
                this.navigator.openRoute(new CompaniesRoute(null, 1, null));
                return Unit.INSTANCE;
            case 3:
                this.navigator.openRoute(new ApplicationsRoute(null, 1, null));
                return Unit.INSTANCE;
            case 4:
                this.navigator.openRoute(ReadinessRoute.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                // Sends a fixed question through the navigator's ask helper. Index 21 uses the
                // same helper but passes null in place of a question and a different last
                // argument.
                Navigator.askWithDefaults$default(this.navigator, "What should I do this week to grow?", 2);
                return Unit.INSTANCE;
            case 6:
                // Indices 6, 8, 9, 11 and 13 all open the GapPlanRoute singleton, and indices 4
                // and 10 both open ReadinessRoute. Changing one of these destinations means
                // checking its siblings.
                this.navigator.openRoute(GapPlanRoute.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.navigator.openLink("/dashboard/practice");
                return Unit.INSTANCE;
            case 8:
                this.navigator.openRoute(GapPlanRoute.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.navigator.openRoute(GapPlanRoute.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.navigator.openRoute(ReadinessRoute.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.navigator.openRoute(GapPlanRoute.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.navigator.openRoute(GuardRoute.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.navigator.openRoute(GapPlanRoute.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.navigator.openRoute(new FeedbackRoute("question", "Help centre"));
                return Unit.INSTANCE;
            case 15:
                this.navigator.openLink("/dashboard/resumes");
                return Unit.INSTANCE;
            case 16:
                this.navigator.openLink("/dashboard/skills");
                return Unit.INSTANCE;
            case 17:
                // Indices 17 and 20 both open /dashboard/calendar.
                this.navigator.openLink("/dashboard/calendar");
                return Unit.INSTANCE;
            case 18:
                this.navigator.openLink("/dashboard/hiring");
                return Unit.INSTANCE;
            case 19:
                this.navigator.openRoute(new AddOfferRoute(null, 1, null));
                return Unit.INSTANCE;
            case 20:
                this.navigator.openLink("/dashboard/calendar");
                return Unit.INSTANCE;
            case 21:
                Navigator.askWithDefaults$default(this.navigator, null, 3);
                return Unit.INSTANCE;
            case 22:
                this.navigator.openLink("/dashboard/offers");
                return Unit.INSTANCE;
            case 23:
                // Indices 23 to 28 each build a new IdVerifyRoute. Indices 24, 26, 27 and 28 pass
                // identical arguments, while 23 and 25 differ in the two flags and the third
                // argument.
                this.navigator.openRoute(new IdVerifyRoute(false, true, 1, null));
                return Unit.INSTANCE;
            case 24:
                this.navigator.openRoute(new IdVerifyRoute(false, false, 3, null));
                return Unit.INSTANCE;
            case 25:
                this.navigator.openRoute(new IdVerifyRoute(true, false, 2, null));
                return Unit.INSTANCE;
            case 26:
                this.navigator.openRoute(new IdVerifyRoute(false, false, 3, null));
                return Unit.INSTANCE;
            case 27:
                this.navigator.openRoute(new IdVerifyRoute(false, false, 3, null));
                return Unit.INSTANCE;
            case 28:
                this.navigator.openRoute(new IdVerifyRoute(false, false, 3, null));
                return Unit.INSTANCE;
            default:
                // An index without its own case lands here, so a new action needs a case of its
                // own or it will open IdRoute instead.
                this.navigator.openRoute(IdRoute.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
