/*
 * Turns a numeric kind into one navigation step on a NavController, so one class can back many
 * click handlers. Each kind does one of four things: navigates to a typed route object, opens a
 * path through openPath, opens a /dashboard path through openDashboardPath, or passes a fixed
 * question to NavController.ask. Several kinds share a destination: 13 and 15 both open
 * /dashboard/portfolio, 20 and 22 both go to ContactAccessRoute, and 14, 26 and 28 all navigate to
 * a new ProjectEditRoute.
 */
package app.hiring;

import app.menu.ImportRoutes;
import app.menu.NavController;
import app.util.coroutine.Unit;
import com.fenlelix.onecareer.feature.applications.ContactAccessRoute;
import com.fenlelix.onecareer.feature.applications.ContactRequestsRoute;
import com.fenlelix.onecareer.feature.org.OrgInterviewsRoute;
import com.fenlelix.onecareer.feature.portfolio.PortfolioRoute;
import com.fenlelix.onecareer.feature.practice.InterviewNoteRoute;
import com.fenlelix.onecareer.feature.profile.SignatureRoute;
import com.fenlelix.onecareer.feature.projects.ProjectEditRoute;
import functions.Function0;

public final class NavigationAction implements Function0 {
    public final int kind;

    public final NavController navigator;

    /**
     * kind is not range checked; any value outside 0 to 28, including negatives, falls through to
     * the default branch and opens /dashboard/proof.
     */
    public NavigationAction(NavController navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.navigator.navigate(OrgInterviewsRoute.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 to 6 use openPath on org paths; 3, 4 and 5 open the placement page with
                // different tab queries, and 6 opens it with no tab.
                this.navigator.openPath("/org-login");
                return Unit.INSTANCE;
            case 2:
                this.navigator.openPath("/org/hiring/checkins");
                return Unit.INSTANCE;
            case 3:
                this.navigator.openPath("/org/placement?tab=internships");
                return Unit.INSTANCE;
            case 4:
                this.navigator.openPath("/org/placement?tab=mentoring");
                return Unit.INSTANCE;
            case 5:
                this.navigator.openPath("/org/placement?tab=announcements");
                return Unit.INSTANCE;
            case 6:
                this.navigator.openPath("/org/placement");
                return Unit.INSTANCE;
            case 7:
                // Kinds 7 and 8 do not open their path directly; they navigate to an import route
                // built from the target path and a heading text.
                this.navigator.navigate(ImportRoutes.importRoute("/org/placement?tab=roster", "Import students"));
                return Unit.INSTANCE;
            case 8:
                this.navigator.navigate(ImportRoutes.importRoute("/org/question-bank", "Import questions"));
                return Unit.INSTANCE;
            case 9:
                this.navigator.openPath("/org/question-bank");
                return Unit.INSTANCE;
            case 10:
                this.navigator.openPath("/org/cards");
                return Unit.INSTANCE;
            case 11:
                this.navigator.openPath("/org/talent");
                return Unit.INSTANCE;
            case 12:
                // Kinds 12, 13, 15, 16, 18, 23 and 24 go through openDashboardPath, while the
                // default branch opens a /dashboard path through openPath.
                this.navigator.openDashboardPath("/dashboard/profile?section=basics");
                return Unit.INSTANCE;
            case 13:
                this.navigator.openDashboardPath("/dashboard/portfolio");
                return Unit.INSTANCE;
            case 14:
                // Routes built with (null, 1, null) get the same arguments each time, so each tap
                // navigates with a new route instance.
                this.navigator.navigate(new ProjectEditRoute(null, 1, null));
                return Unit.INSTANCE;
            case 15:
                this.navigator.openDashboardPath("/dashboard/portfolio");
                return Unit.INSTANCE;
            case 16:
                this.navigator.openDashboardPath("/dashboard/applications");
                return Unit.INSTANCE;
            case 17:
                this.navigator.navigate(new InterviewNoteRoute(null, 1, null));
                return Unit.INSTANCE;
            case 18:
                this.navigator.openDashboardPath("/dashboard/security");
                return Unit.INSTANCE;
            case 19:
                this.navigator.navigate(new ContactRequestsRoute(null, 1, null));
                return Unit.INSTANCE;
            case 20:
                this.navigator.navigate(ContactAccessRoute.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.navigator.navigate(SignatureRoute.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                this.navigator.navigate(ContactAccessRoute.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                this.navigator.openDashboardPath("/dashboard/viewers");
                return Unit.INSTANCE;
            case 24:
                this.navigator.openDashboardPath("/dashboard/profile/card-shares");
                return Unit.INSTANCE;
            case 25:
                // The question text comes first and the navigator second; the trailing 2 is passed
                // through unchanged.
                NavController.ask("What's missing from my profile?", this.navigator, 2);
                return Unit.INSTANCE;
            case 26:
                this.navigator.navigate(new ProjectEditRoute(null, 1, null));
                return Unit.INSTANCE;
            case 27:
                this.navigator.navigate(PortfolioRoute.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                this.navigator.navigate(new ProjectEditRoute(null, 1, null));
                return Unit.INSTANCE;
            default:
                // Covers kind 29 and every other unmatched value.
                this.navigator.openPath("/dashboard/proof");
                return Unit.INSTANCE;
        }
    }
}
