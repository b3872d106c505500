/*
 * Shows a one-line summary with the assessment count, a "+" when more rows exist, and the open and
 * syncing counts.
 */
package app.hiring

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class AssessmentCountLambda(
    private val openCount: Int,
    private val syncingCount: Int,
    private val assessments: State<AssessListUi>,
) {
    @Composable
    operator fun invoke() {
        val ui = assessments.value
        // With 12 rows, more set, 3 open and 1 syncing, the text reads "12+ assessments · 3 open ·
        // 1 syncing".
        Text((((("" + ui.rows.size) + (if (ui.more) "+" else "")) + " assessments \u00b7 ") + openCount + " open \u00b7 ") + syncingCount + " syncing", modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp), style = MaterialTheme.typography.labelLarge)
    }
}
