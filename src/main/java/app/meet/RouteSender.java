/*
 * Navigates to a MeetRoute for the captured meeting row's session id, with false and null for the
 * other route arguments.
 */
package app.meet;

import com.fenlelix.onecareer.feature.meet.MeetRoute;
import com.fenlelix.onecareer.feature.meet.MeetingRow;

public final class RouteSender implements F8.a_2 {
    public final int $r8$classId;
    public final u6.c_2 $navController;
    public final MeetingRow $row;

    public RouteSender(u6.c_2 navController, MeetingRow meetingRow, int i) {
        this.$r8$classId = i;
        this.$navController = navController;
        this.$row = meetingRow;
    }

    @Override
    public final Object e() {
        u6.c_2 navController = this.$navController;
        MeetingRow meetingRow = this.$row;
        // Both selector values run the same navigation, so the selector does not change the
        // behaviour.
        switch (this.$r8$classId) {
            case 0:
                navController.f(new MeetRoute(meetingRow.getSessionId(), false, null, 6, null));
                return app.util.coroutine.B_2.a;
            default:
                navController.f(new MeetRoute(meetingRow.getSessionId(), false, null, 6, null));
                return app.util.coroutine.B_2.a;
        }
    }
}
