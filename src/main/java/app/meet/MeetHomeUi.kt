/*
 * Immutable state of the meeting list: rows, loading and refreshing flags, optional error.
 */
package app.meet

import app.me.ErrorState
import com.fenlelix.onecareer.feature.meet.MeetingRow

data class MeetHomeUi(
    val rows: List<MeetingRow>,
    val loading: Boolean,
    val refreshing: Boolean,
    val error: ErrorState?,
)
