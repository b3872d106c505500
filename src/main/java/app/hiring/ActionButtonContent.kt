/*
 * Renders the body of one roster action button inside a row: kinds 0 and 1 draw plain coloured
 * text, while kinds 2, 3 and any other value draw a LoadingButton with a fixed caption and a
 * saving label.
 */
package app.hiring

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.jobs.ui.LoadingButton

/** TextButton bodies for the roster actions; [kind] selects which body is drawn. */
internal class ActionButtonContent(
    private val label: String,
    private val status: String,
    private val kind: Int,
) {
    @Composable
    fun RowScope.Content() {
        when (kind) {
            0 -> {
                // Only the exact status "reject" picks the error colour; every other status is
                // drawn in the primary colour.
                val color = if (status == "reject") MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
                Text(label, color = color)
            }

            1 -> {
                val color = if (status == "reject") MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
                Text(label, color = color)
            }

            // The saving label shows while this action is in flight.
            2 -> LoadingButton("Accept", label == status + "accepted", "Saving\u2026")

            // The second argument is true only when label equals status followed by "offline", for
            // example status "a" with label "aoffline".
            3 -> LoadingButton("Received by email", label == status + "offline", "Saving\u2026")

            else -> LoadingButton("Undo", label == status + "pending", "Saving\u2026")
        }
    }
}
