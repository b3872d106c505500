/*
 * Compose content for a review: the company's reply as a heading over its text, and the helpful
 * button's icon and vote count.
 */
package app.review

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.icons.HelpfulIcon

/** Panel content showing the company's reply to a review. */
@Composable
fun ColumnScope.replyContent(review: Review) {
    // Falls back to a generic label when the review names no responding organisation.
    Text(
        text = "Reply from ${review.responseOrg ?: "the company"}",
        style = MaterialTheme.typography.m
    )
    Text(
        text = review.response,
        style = MaterialTheme.typography.l
    )
}

/** Content of the "helpful" button: icon and vote count. */
@Composable
fun RowScope.ButtonWrapper(review: Review) {
    // The null content description leaves the icon to screen readers as decoration, so they read
    // the count text.
    Icon(
        HelpfulIcon,
        null,
        Modifier.size(18.dp)
    )
    Spacer(Modifier.width(6.dp))
    // A voter sees "Helpful · 3" and anyone else sees "Helpful (3)" for 3 votes.
    Text(
        text = if (review.voted) "Helpful · ${review.helpful}" else "Helpful (${review.helpful})"
    )
}
