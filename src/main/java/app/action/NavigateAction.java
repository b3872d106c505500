/*
 * Click action that maps a fixed index to a single navigation call on the stored Navigator.
 * Indexes 0 to 28 each pick a typed route, a site path, an ask prompt or the home screen. Any
 * other value, including a negative one, opens the default StorageRoute. Several indexes share a
 * target, so editing one case does not move its twins. Indexes 0 and 3 both open a default ask, 10
 * and 26 contact requests, 13 and 14 the assessment list, 12, 15 and 16 the cert exams, and 19 and
 * 20 the records page.
 */
package app.action;

import app.feature.Navigator;
import B7.Unit;
import com.fenlelix.onecareer.core.nav.NotificationsRoute;
import com.fenlelix.onecareer.core.nav.SearchRoute;
import com.fenlelix.onecareer.core.nav.SettingsRoute;
import com.fenlelix.onecareer.core.nav.WebRoute;
import com.fenlelix.onecareer.feature.applications.ContactAccessRoute;
import com.fenlelix.onecareer.feature.applications.ContactRequestsRoute;
import com.fenlelix.onecareer.feature.assess.AssessListRoute;
import com.fenlelix.onecareer.feature.assess.CertExamsRoute;
import com.fenlelix.onecareer.feature.campus.AlumniRoute;
import com.fenlelix.onecareer.feature.coach.CoachChatRoute;
import com.fenlelix.onecareer.feature.credits.CreditsRoute;
import com.fenlelix.onecareer.feature.followups.FollowupsRoute;
import com.fenlelix.onecareer.feature.storage.StorageRoute;

public final class NavigateAction implements Q7.a_2 {
    /**
     * The index is fixed at construction and read on every call to e(), so one instance always
     * opens the same target.
     */
    public final int index;
    public final Navigator navigator;

    public NavigateAction(Navigator navigator, int index) {
        this.index = index;
        this.navigator = navigator;
    }

    /**
     * Makes exactly one navigator call per invocation and returns Unit, whatever the index.
     */
    @Override
    public final Object e() {
        switch (index) {
            case 0:
                Navigator.askDefaults(navigator, null, 3);
                return Unit.INSTANCE;
            case 1:
                navigator.openRoute(SettingsRoute.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                navigator.openRoute(SearchRoute.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                Navigator.askDefaults(navigator, null, 3);
                return Unit.INSTANCE;
            case 4:
                navigator.openRoute(NotificationsRoute.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                // Case 5 is the only one that opens the ask screen with a prefilled question
                // instead of a null prompt.
                Navigator.askDefaults(navigator, "How can I raise my Career Readiness Grade?", 2);
                return Unit.INSTANCE;
            case 6:
                // Case 6 opens storage at "trash", while the default case builds a StorageRoute
                // with no folder.
                navigator.openRoute(new StorageRoute("trash"));
                return Unit.INSTANCE;
            case 7:
                navigator.openRoute(new CreditsRoute(null, 1, null));
                return Unit.INSTANCE;
            case 8:
                // Cases 8, 17 to 20, 22, 23 and 25 pass a site path to openLink instead of
                // building a typed route.
                navigator.openLink("/dashboard/coach/salary");
                return Unit.INSTANCE;
            case 9:
                navigator.openRoute(FollowupsRoute.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                navigator.openRoute(new ContactRequestsRoute(null, 1, null));
                return Unit.INSTANCE;
            case 11:
                navigator.openRoute(ContactAccessRoute.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                navigator.openRoute(CertExamsRoute.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                navigator.openRoute(AssessListRoute.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                navigator.openRoute(AssessListRoute.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                navigator.openRoute(CertExamsRoute.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                navigator.openRoute(CertExamsRoute.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                navigator.openLink("/dashboard/id");
                return Unit.INSTANCE;
            case 18:
                navigator.openLink("/dashboard/skills");
                return Unit.INSTANCE;
            case 19:
                navigator.openLink("/dashboard/records");
                return Unit.INSTANCE;
            case 20:
                navigator.openLink("/dashboard/records");
                return Unit.INSTANCE;
            case 21:
                navigator.openRoute(new AlumniRoute(null, null, 3, null));
                return Unit.INSTANCE;
            case 22:
                navigator.openLink("/dashboard/mentors");
                return Unit.INSTANCE;
            case 23:
                navigator.openLink("/dashboard/skills/exam");
                return Unit.INSTANCE;
            case 24:
                navigator.openRoute(new CoachChatRoute(null, null, null, 7, null));
                return Unit.INSTANCE;
            case 25:
                navigator.openLink("/dashboard/offers");
                return Unit.INSTANCE;
            case 26:
                navigator.openRoute(new ContactRequestsRoute(null, 1, null));
                return Unit.INSTANCE;
            case 27:
                // Case 27 is the only one that goes to the home screen.
                navigator.openHome();
                return Unit.INSTANCE;
            case 28:
                // Case 28 is the only one that wraps a path in a WebRoute with its own title
                // instead of calling openLink. For example, index 28 opens receipts, while 29
                // falls through to the default case.
                navigator.openRoute(new WebRoute("/dashboard/credits#billing", "Receipts and invoices"));
                return Unit.INSTANCE;
            default:
                navigator.openRoute(new StorageRoute(null, 1, null));
                return Unit.INSTANCE;
        }
    }
}
