/*
 * Composables for the exam screen: top-bar actions that show the attempt status chip followed by a
 * spacer, and a label showing answered questions against the total.
 */
package app.assess

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.widgets.AttemptStatusChip

@Composable
fun ExamTopBarActions(attemptState: ExamUiState) {
    AttemptStatusChip(attemptState)
    Spacer(Modifier.width(12.dp))
}

@Composable
fun AttemptProgressLabel(attemptState: ExamUiState) {
    val answered = attemptState.answeredCount()
    // A missing attempt or question list gives a total of 0.
    val size = attemptState.attempt?.questions?.size ?: 0
    Text(text = "$answered/$size done")
}
