/*
 * Builds a column-scoped composable slot that shows a centered preview card for a resume template,
 * with the SectionCard preview (given no snapshot) above the template name on a single line. The
 * compact flag tightens padding, drops the gap, clips the name instead of ellipsizing it and uses
 * typography n instead of m.
 */
package app.garvenex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.jobs.ui.SectionCard
import app.resume.editor.ResumeTemplate

/**
 * Returns a lambda rather than drawing directly, so callers can pass it as a content slot; model
 * and compact are captured when it is built.
 */
internal fun LetterCardContent(model: ResumeTemplate, compact: Boolean): @Composable (ColumnScope.() -> Unit) =
    {
        Column(
            modifier = Modifier.padding(if (compact) 8.dp else 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SectionCard(
                template = model,
                snapshot = null,
            )
            // Compact cards skip the 6 dp gap, so the name sits directly under the preview.
            if (!compact) {
                Spacer(modifier = Modifier.height(6.dp))
            }
            Text(
                text = model.name,
                overflow = if (compact) TextOverflow.Clip else TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (compact) MaterialTheme.typography.n else MaterialTheme.typography.m,
            )
        }
    }
