package app.interview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A section's bullet list (heading + bullets), shared by "What went well" and "Improve".
 */
internal fun FeedbackListPanel(
    title: String,
    items: List<String>,
    titleColor: Color,
): @Composable ColumnScope.() -> Unit = {
    Text(title, color = titleColor, style = MaterialTheme.typography.titleSmall)
    items.forEach { Text("• $it", style = MaterialTheme.typography.bodyMedium) }
}
