/*
 * Fixed spacings in dp: paddings are 16, item and card gaps 12, smaller gaps 8, section spacing
 * 24.
 */
package app.common

import androidx.compose.ui.unit.dp

/** The spacings screens lay out with. */
object Dimens {
    val screenPadding = 16.dp
    val contentPadding = 16.dp
    val listPadding = 16.dp
    val itemSpacing = 12.dp
    val sectionSpacing = 24.dp
    val gap = 8.dp
    val spacing = 8.dp
    val cardGap = 12.dp
    val listSpacing = 8.dp
    val listGap = 8.dp
    val itemGap = 8.dp
}
