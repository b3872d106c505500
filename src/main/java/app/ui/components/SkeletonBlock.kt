/*
 * Draws a rounded, surfaceVariant-tinted box as a loading placeholder.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A placeholder block [height] dp tall, shown while content loads. */
@Composable
fun SkeletonBlock(modifier: Modifier, height: Int) {
    // height is an Int taken as dp, so 48 gives 48.dp. Width comes only from the caller's
    // modifier, and the corners are 12 dp.
    Box(modifier.height(height.dp).background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp)))
}
