/*
 * Click action that opens the meeting screen for the captured row.
 */
package app.meet;

import app.feature.Navigator;
import com.fenlelix.onecareer.feature.meet.MeetRoute;
import com.fenlelix.onecareer.feature.meet.MeetingRow;

public final class NavigateToMeetAction implements Q7.a_2 {

    public final int kind;
    public final Navigator navigator;
    public final MeetingRow row;

    public NavigateToMeetAction(Navigator navigator, MeetingRow row, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.row = row;
    }

    @Override
    public final Object e() {
        // kind does not change the outcome: 0 and every other value take the same branch.
        switch (kind) {
            case 0:
            default:
                // The route is built from the row's session id, with the other constructor
                // arguments fixed.
                navigator.openRoute(new MeetRoute(row.getSessionId(), false, null, 6, null));
                return B7.D_2.a;
        }
    }
}
