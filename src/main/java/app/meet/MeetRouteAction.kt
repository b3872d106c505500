package app.meet

import app.garvenex.AppNavigator
import com.fenlelix.onecareer.feature.meet.MeetRoute
import com.fenlelix.onecareer.feature.meet.MeetingRow

/** Row click: kind 0 opens the meeting room, kind 1 opens its overview unless it was cancelled. */
class MeetRouteAction private constructor(
    val kind: Int,
    val row: MeetingRow,
    val nav: AppNavigator,
) : () -> Unit {
    /**
     * The argument order picks the kind: (row, nav) gives kind 1, the overview.
     */
    constructor(row: MeetingRow, nav: AppNavigator) : this(1, row, nav)

    /**
     * (nav, row) gives kind 0, the meeting room.
     */
    constructor(nav: AppNavigator, row: MeetingRow) : this(0, row, nav)

    override fun invoke() {
        when (kind) {
            0 -> nav.navigate(MeetRoute(row.sessionId))
            else -> if (row.status != "cancelled") {
                nav.openPath("/meet/${row.sessionId}/overview")
            }
        }
    }
}
