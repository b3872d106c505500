/*
 * Deferred navigation for a meeting row, with the action chosen by which constructor built it.
 */
package app.meet

import app.feature.Navigator
import app.functional.ValueProvider
import com.fenlelix.onecareer.feature.meet.MeetRoute
import com.fenlelix.onecareer.feature.meet.MeetingRow

// kind 0 opens the meeting, kind 1 opens its overview unless it was cancelled
class MeetNavigationTask private constructor(
    val kind: Int,
    val navigator: Navigator,
    val row: MeetingRow
) : ValueProvider<Unit> {
    /**
     * Navigator-first argument order selects kind 0; the two public constructors differ only in
     * parameter order.
     */
    constructor(navigator: Navigator, row: MeetingRow) : this(0, navigator, row)

    /**
     * Row-first argument order selects kind 1.
     */
    constructor(row: MeetingRow, navigator: Navigator) : this(1, navigator, row)

    override fun provide() {
        when (kind) {
            0 -> navigator.openRoute(MeetRoute(row.sessionId))
            else -> {
                // For a cancelled row, provide does nothing and has no fallback navigation.
                if (row.status != "cancelled") {
                    navigator.openExternal("/meet/${row.sessionId}/overview")
                }
            }
        }
    }
}
