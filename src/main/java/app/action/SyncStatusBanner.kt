/*
 * Shows an offline-sync status row: a cloud-upload icon next to a sentence built from the
 * pending-change count and the syncing flag. The icon is built once as a vector path and reused on
 * every recomposition. The icon and the text share one theme color.
 */
package app.action

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * With lazy, the vector is built on first use and then shared by every banner instead of being
 * rebuilt on recomposition.
 */
private val cloudUploadIcon: ImageVector by lazy {
    ImageVector.Builder(
        name = "Outlined.CloudUpload",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false,
    ).apply {
        // The fill is plain black because Icon replaces it with its tint; the path is made of
        // three closed subpaths in a 24×24 viewport.
        path(
            fill = SolidColor(Color.Black),
        ) {
            moveTo(19.35f, 10.04f)
            curveTo(18.67f, 6.59f, 15.64f, 4f, 12f, 4f)
            curveTo(9.11f, 4f, 6.6f, 5.64f, 5.35f, 8.04f)
            curveTo(2.34f, 8.36f, 0f, 10.91f, 0f, 14f)
            curveToRelative(0f, 3.31f, 2.69f, 6f, 6f, 6f)
            horizontalLineToRelative(13f)
            curveToRelative(2.76f, 0f, 5f, -2.24f, 5f, -5f)
            curveToRelative(0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
            close()
            moveTo(19f, 18f)
            horizontalLineTo(6f)
            curveToRelative(-2.21f, 0f, -4f, -1.79f, -4f, -4f)
            curveToRelative(0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f)
            lineToRelative(1.07f, -0.11f)
            lineToRelative(0.5f, -0.95f)
            curveTo(8.08f, 7.14f, 9.94f, 6f, 12f, 6f)
            curveToRelative(2.62f, 0f, 4.88f, 1.86f, 5.39f, 4.43f)
            lineToRelative(0.3f, 1.5f)
            lineToRelative(1.53f, 0.11f)
            curveToRelative(1.56f, 0.1f, 2.78f, 1.41f, 2.78f, 2.96f)
            curveToRelative(0f, 1.65f, -1.35f, 3f, -3f, 3f)
            close()
            moveTo(8f, 13f)
            horizontalLineToRelative(2.55f)
            verticalLineToRelative(3f)
            horizontalLineToRelative(2.9f)
            verticalLineToRelative(-3f)
            horizontalLineTo(16f)
            lineToRelative(-4f, -4f)
            close()
        }
    }.build()
}

/** Shows how many changes are waiting to sync and whether a sync is running. */
@Composable
fun SyncStatusBanner(
    pendingCount: Int,
    syncing: Boolean,
) {
    // For example, 1 while syncing gives "Syncing 1 change…", and 3 while not syncing gives "3
    // changes saved on your phone — we'll sync when you're back online". A count of 0 takes the
    // plural form.
    val text =
        buildString {
            if (syncing) append("Syncing ")
            append(pendingCount)
            append(" change")
            append(if (pendingCount == 1) "" else "s")
            append(if (syncing) "…" else " saved on your phone — we'll sync when you're back online")
        }
    Row(

        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),

        verticalAlignment = Alignment.CenterVertically,

        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null contentDescription keeps screen readers on the Text, which already carries the
        // full message.
        Icon(
            imageVector = cloudUploadIcon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onSecondaryContainer,
        )
        // It uses the same onSecondaryContainer color as the icon, so both render in one tone.
        Text(text = text, color = MaterialTheme.colorScheme.onSecondaryContainer, style = MaterialTheme.typography.labelMedium)
    }
}
