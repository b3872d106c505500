/*
 * Renders a review rating summary: the average score beside stars and the recommend share, then
 * one proportional bar per star level from five down to one. Variant 0 draws this directly, and
 * any other variant draws the same layout inside an OcPanel by recursing with 0.
 */
package app.reviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import designsystem.OcPanel
import rating.RatingBar
import rating.RatingStars
import w0.B6_2
import w0.T5_2
import java.util.Locale

@Composable
internal fun RatingSummaryContent(
    stats: ReviewsResult,
    variant: Int,
) {
    when (variant) {
        0 -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Locale.US keeps the decimal mark a dot whatever the device locale, so 3.86 shows
                // as "3.9"; a null average shows an em dash instead.
                T5_2.b(
                    text = stats.average?.let { value ->
                        String.format(Locale.US, "%.1f", value)
                    } ?: "—",
                    style = B6_2.a.current.c,
                )
                Spacer(Modifier.width(12.dp))
                Column {
                    RatingStars(
                        rating = stats.average,
                        showValue = false,
                    )
                    // A null recommendPct turns into empty text through orEmpty, so the call is
                    // still made and the line keeps its place in the column.
                    T5_2.b(
                        text = stats.recommendPct?.let { "$it% would recommend" }.orEmpty(),
                        style = B6_2.a.current.l,
                    )
                }
            }
            // Never divide by zero when there are no ratings yet.
            val totalCount = stats.histogram.values.sum().coerceAtLeast(1)
            // With histogram {5: 3, 4: 1}, totalCount is 4, so the five-star bar gets 0.75 and the
            // four-star bar 0.25. Levels with no key get 0 from the lookup below.
            for (star in 5 downTo 1) {
                val count = stats.histogram[star] ?: 0
                RatingBar(
                    label = "$star star",
                    fraction = count.toFloat() / totalCount,
                    trailing = count.toString(),
                    modifier = Modifier.semantics { contentDescription = "$star stars, $count reviews" },
                )
            }
        }
        else -> {
            OcPanel {
                // Only the 0 branch is reached by this call, and it does not recurse, so the
                // nesting stops after one level.
                RatingSummaryContent(stats, 0)
            }
        }
    }
}
