/*
 * Button label text shown in the theme's error color for the reject action and in the primary
 * color otherwise.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class TextButtonContent(private val text: String, private val action: String) {
    @Composable
    public operator fun invoke(scope: RowScope) {
        // The match is exact and case-sensitive, so Reject gets the primary color.
        val color = if (action == "reject") MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary

        Text(
            text,
            color = color,
        )
    }
}
