/*
 * Each hint row and button body is kept as a ready-made composable lambda, so callers pass the
 * value itself instead of writing a new lambda at every call site. Because these are vals on an
 * object, the same instance is returned every time. The LazyItemScope values fit the content of
 * LazyListScope.item, and the RowScope values fit the content slot of Material3 buttons.
 */
package app.resume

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icons.addIcon

// Hint rows and button contents shared by the editor and the resume list.
internal object EditorActionContent {
    /**
     * Only horizontal padding of 12.dp is applied here, while resumeListHint below also adds 4.dp
     * of vertical padding.
     */
    val reorderHint: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Hold the \u2261 handle and drag to reorder sections.",
            modifier = Modifier.padding(horizontal = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    val keepItLabel: @Composable RowScope.() -> Unit = {
        Text("Keep it")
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
     * The icon's content description is null, so accessibility services read only the text. The
     * icon is 18.dp with a 6.dp gap, the same as addPointLabel.
     */
    val addLinkLabel: @Composable RowScope.() -> Unit = {
        Icon(addIcon, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text("Add a link")
    }

    val addPointLabel: @Composable RowScope.() -> Unit = {
        Icon(addIcon, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text("Add a point")
    }

    /**
     * This is the only label tinted with the theme's error colour; the others take the content
     * colour their button provides.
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
