/*
 * Draws a titled session timeline. A 44 dp canvas with 8 dp vertical padding is painted by
 * DrawTimelineBars from the duration, session, fraction and start and end times. A row of start
 * and total-duration labels follows it.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun SessionTimelineContent(
    title: String,
    durationMillis: Long,
    session: PortalState2,
    fraction: Float,
    startMillis: Long,
    endMillis: Long
) {
    Text("Session timeline", style = MaterialTheme.typography.titleSmall)
    Canvas(
        Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(vertical = 8.dp)
            .semantics(mergeDescendants = false, properties = DecisionError(title, 1)),
        DrawTimelineBars(durationMillis, session, fraction, startMillis, endMillis)
    )
    Row(Modifier) {
        // The weighted first label fills the row's spare width, which pushes the total-duration
        // label to the right end.
        TimelineLabel("0:00", Modifier.weight(1f, true))
        TimelineLabel(TimelineFormat.format(session.totalDurationMillis()))
    }
}
