/*
 * Supplies fixed composable slots for the resume editor's hints and button labels. The
 * LazyItemScope lambdas are emitted as list items, and the RowScope lambdas fill row-shaped
 * content such as button bodies. Each is a val on an object, so every caller gets the same lambda
 * instance rather than a new one on each composition.
 */
package app.resume.editor

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.jobs.ui.IconProvider
import app.jobs.ui.LoadingSpinner

object ResumeLabelLambdas {

    /**
     * Uses onSurfaceVariant and bodySmall so the hint reads as secondary to the list, and the 12dp
     * horizontal padding insets it from the list edges.
     */
    val reorderHint: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Hold the ≡ handle and drag to reorder sections.",
            modifier = Modifier.padding(horizontal = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    val keepItLabel: @Composable RowScope.() -> Unit = {
        Text("Keep it")
    }

    /**
     * The spinner and the label share one vertically centered row, and the spinner's 8dp end
     * padding is the only gap between them.
     */
    val pdfProgress: @Composable LazyItemScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            LoadingSpinner("Making your PDF", Modifier.padding(end = 8.dp))
            Text(
                "Making your PDF…",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }

    val resumeListHint: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Long-press a resume for more. Swipe left to delete.",
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    /**
     * The icon has a null contentDescription because the text beside it already names the action
     * for accessibility services. addPointLabel repeats the same 18dp icon and 6dp spacer layout.
     */
    val addLinkLabel: @Composable RowScope.() -> Unit = {
        Icon(IconProvider.addIcon(), contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text("Add a link")
    }

    val addPointLabel: @Composable RowScope.() -> Unit = {
        Icon(IconProvider.addIcon(), contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text("Add a point")
    }

    /**
     * Only this label uses the theme's error color, which marks removal as destructive. The other
     * labels keep the default text color.
     */
    val removeLabel: @Composable RowScope.() -> Unit = {
        Text("Remove", color = MaterialTheme.colorScheme.error)
    }

    val replaceResumeLabel: @Composable RowScope.() -> Unit = {
        Text("Replace this resume")
    }

    val retryLabel: @Composable RowScope.() -> Unit = {
        Text("Retry")
    }
}
