/*
 * Renders one of two feedback sections inside a column: kind 0 lists the went-well bullets and any
 * other kind lists the improvement bullets, each under its own coloured heading.
 */
package app.interview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.ThemeColors

@Composable
fun ColumnScope.FeedbackSectionPanel(kind: Int, feedback: Feedback) {
    val type = MaterialTheme.typography
    // The early return makes the sections exclusive, so showing both needs two calls, such as kind
    // 0 then kind 1.
    if (kind == 0) {
        Text("What went well", style = type.titleSmall, color = ThemeColors.Success)
        for (b in feedback.wentWell) Text("• ${b}", style = type.bodyMedium)
        return
    }
    val semantic = MaterialTheme.colorScheme
    Text("Improve", style = type.titleSmall, color = semantic.error)
    for (b in feedback.improve) Text("• ${b}", style = type.bodyMedium)
}
