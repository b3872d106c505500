package app.rating

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Five stars for an average out of 5 ([size] dp each), read out as one line; [showValue] adds the
 * number. A star fills once the average is within a quarter of it. (RatingComponents.kt's
 * ratingStars draws the same and waits with that file.)
 */
@Composable
fun RatingStars(rating: Double, size: Int, showValue: Boolean) {
    val text = String.format(Locale.US, "%.1f", rating)
    Row(Modifier.semantics(mergeDescendants = true) { contentDescription = "Rated $text out of 5" }, verticalAlignment = Alignment.CenterVertically) {
        (1..5).forEach { i ->
            Icon(if (i - 0.25 <= rating) Icons.Filled.Star else Icons.Outlined.StarOutline, null, Modifier.size(size.dp), Color(0xFFF2A900))
        }
        if (showValue) { Spacer(Modifier.width(6.dp)); Text(text, style = MaterialTheme.typography.labelLarge) }
    }
}

/** True on a window 600 dp wide or more, where lists open entries beside them. */
@Composable
fun isWideLayout(): Boolean = !isCompactWidth()
