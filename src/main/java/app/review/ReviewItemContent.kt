/*
 * Adds one lazy list row per review, each a full-width card whose tap passes the review, the
 * selection state and navigation to openReview.
 */
package app.review

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.common.openReview
import app.jobs.ui.AppCard
import app.menu.NavController
import app.reviewcards.ReviewCard
import app.reviewcards.ReviewCardContent

/** One full-width card per review; tapping a card opens it. */
fun LazyListScope.reviewItemContent(
    reviews: List<ReviewCard>,
    nav: NavController,
    selected: MutableState<ReviewCard?>
) {
    // No key is given, so rows are tracked by their position.
    items(reviews) { review ->
        AppCard(
            modifier = Modifier.fillMaxWidth(),
            onClick = { openReview(selected, review, nav) }
        ) {
            ReviewCardContent(review)
        }
    }
}
