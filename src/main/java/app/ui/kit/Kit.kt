package app.ui.kit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import app.hiring.EmptyState

/** The app's empty-state card ([EmptyState]) by the names the calendar calls. */
@Composable
fun EmptyStateCard(icon: ImageVector?, title: String, body: String?, action: String?, onAction: (() -> Unit)?) =
    EmptyState(icon = icon, title = title, message = body, actionLabel = action, onAction = onAction)

/** A grey placeholder block [height] tall ([app.ui.components.SkeletonBlock]). */
@Composable
fun SkeletonBlock(modifier: Modifier, height: Dp) = app.ui.components.SkeletonBlock(modifier, height.value.toInt())

@Composable
fun SkeletonList(rows: Int, showHeader: Boolean = true) = app.ui3.SkeletonList(rows, showHeader = showHeader)

/** [color] moved [fraction] of the way to white. */
fun lighten(fraction: Float, color: Color): Color = lerp(color, Color.White, fraction)
