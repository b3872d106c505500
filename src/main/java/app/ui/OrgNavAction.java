/*
 * Maps an integer index, fixed at construction, to one navigation call on a Navigator. Route
 * objects go through openRoute, org paths through openExternal and dashboard paths through
 * openLink. Calling e() makes that single call and returns B7.D_2.a. Several indices share a
 * destination.
 */
package app.ui;

import app.feature.ImportRoutes;
import app.feature.Navigator;
import com.fenlelix.onecareer.feature.org.OrgInterviewsRoute;
import com.fenlelix.onecareer.feature.org.OrgPostingsRoute;
import com.fenlelix.onecareer.feature.projects.ProjectEditRoute;

/** Navigation actions bound to a navigator, chosen by index. */
public final class OrgNavAction implements Q7.a_2 {
    /**
     * Indices 0 to 27 each have their own case, and every other value, negative ones included,
     * takes the default branch.
     */
    public final int caseIndex;
    public final Navigator navigator;

    public OrgNavAction(Navigator navigator, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navigator = navigator;
    }

    @Override
    public final Object e() {
        switch (caseIndex) {
            case 0:
                // Billing is the only case that reads a route held in WebRoutes rather than a path
                // or a route object named here.
                navigator.openRoute(WebRoutes.billingRoute);
                return B7.D_2.a;
            case 1:
                // Indices 1 and 2 open the same /org/apply path, and 4 and 5 both open
                // /org/assessments.
                navigator.openExternal("/org/apply");
                return B7.D_2.a;
            case 2:
                navigator.openExternal("/org/apply");
                return B7.D_2.a;
            case 3:
                navigator.openExternal("/org/analytics");
                return B7.D_2.a;
            case 4:
                navigator.openExternal("/org/assessments");
                return B7.D_2.a;
            case 5:
                navigator.openExternal("/org/assessments");
                return B7.D_2.a;
            case 6:
                navigator.openExternal("/org/hiring");
                return B7.D_2.a;
            case 7:
                // Interviews come from indices 7, 12 and 13 and postings from 9, 10 and 11, each
                // group sharing one singleton route.
                navigator.openRoute(OrgInterviewsRoute.INSTANCE);
                return B7.D_2.a;
            case 8:
                navigator.openExternal("/org/integrity");
                return B7.D_2.a;
            case 9:
                navigator.openRoute(OrgPostingsRoute.INSTANCE);
                return B7.D_2.a;
            case 10:
                navigator.openRoute(OrgPostingsRoute.INSTANCE);
                return B7.D_2.a;
            case 11:
                navigator.openRoute(OrgPostingsRoute.INSTANCE);
                return B7.D_2.a;
            case 12:
                navigator.openRoute(OrgInterviewsRoute.INSTANCE);
                return B7.D_2.a;
            case 13:
                navigator.openRoute(OrgInterviewsRoute.INSTANCE);
                return B7.D_2.a;
            case 14:
                navigator.openExternal("/org/login");
                return B7.D_2.a;
            case 15:
                navigator.openExternal("/org/hiring/checkins");
                return B7.D_2.a;
            case 16:
                // Indices 16 to 18 open the placement page on a chosen tab through its tab query
                // parameter, while 19 opens it with no tab.
                navigator.openExternal("/org/placement?tab=internships");
                return B7.D_2.a;
            case 17:
                navigator.openExternal("/org/placement?tab=mentoring");
                return B7.D_2.a;
            case 18:
                navigator.openExternal("/org/placement?tab=announcements");
                return B7.D_2.a;
            case 19:
                navigator.openExternal("/org/placement");
                return B7.D_2.a;
            case 20:
                // Import routes are built anew on each call from a target path and a label; for
                // example, index 20 pairs the roster tab of placement with the text Import
                // students.
                navigator.openRoute(ImportRoutes.importRoute("/org/placement?tab=roster", "Import students"));
                return B7.D_2.a;
            case 21:
                navigator.openRoute(ImportRoutes.importRoute("/org/question-bank", "Import questions"));
                return B7.D_2.a;
            case 22:
                navigator.openExternal("/org/question-bank");
                return B7.D_2.a;
            case 23:
                navigator.openExternal("/org/cards");
                return B7.D_2.a;
            case 24:
                navigator.openExternal("/org/talent");
                return B7.D_2.a;
            case 25:
                navigator.openLink("/dashboard/profile?section=basics");
                return B7.D_2.a;
            case 26:
                navigator.openLink("/dashboard/portfolio");
                return B7.D_2.a;
            case 27:
                // A new ProjectEditRoute is created on each call with the arguments null, 1 and
                // null.
                navigator.openRoute(new ProjectEditRoute(null, 1, null));
                return B7.D_2.a;
            // An unmatched index ends on the portfolio link, the same destination as index 26,
            // again through openLink.
            default:
                navigator.openLink("/dashboard/portfolio");
                return B7.D_2.a;
        }
    }
}
