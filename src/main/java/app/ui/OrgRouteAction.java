/*
 * e() switches on kind between two navigator calls, every branch other than kind 2 building a
 * fresh OrgRoundRoute from interview.roundId, and returns B7.D_2.a.
 */
package app.ui;

import com.fenlelix.onecareer.feature.org.OrgRoundRoute;

import app.feature.Navigator;

// Opens the interview's org round route, or its meeting link for kind 2.
public final class OrgRouteAction implements Q7.a_2 {

    public final int kind;

    public final Navigator navigator;

    public final Interview interview;

    public OrgRouteAction(Navigator navigator, Interview interview, int i) {
        this.kind = i;
        this.navigator = navigator;
        this.interview = interview;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                this.navigator.openRoute(new OrgRoundRoute(this.interview.roundId));
                break;
            case 1:
                this.navigator.openRoute(new OrgRoundRoute(this.interview.roundId));
                break;
            case 2:
                // The path is plain concatenation: a meetingSessionId of abc gives /meet/abc, and
                // a null one gives /meet/null.
                this.navigator.openLink("/meet/" + this.interview.meetingSessionId);
                break;
            // Negative kinds and kinds above 2 land here too.
            default:
                this.navigator.openRoute(new OrgRoundRoute(this.interview.roundId));
                break;
        }
        return B7.D_2.a;
    }
}
