package app.theme

import androidx.compose.ui.unit.dp

/** The spacings screens lay out with, by the names some screens use. */
object Spacing {
    val itemGap = 8.dp
    val contentPadding = 16.dp
    val medium = 12.dp
    val tileGap = 12.dp
    val sectionGap = 24.dp
    val screen = 16.dp
    val screenPadding = 16.dp
    val screenEdge = 16.dp
    val padding = 16.dp
    val itemSpacing = 12.dp
    val gap = 8.dp
    val compactGap = 4.dp
}
