/*
 * Turns a Rating into a lazy-list item that shows the contest rating in an events-tinted panel
 * above a one-line summary.
 */
package app.events

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.text.play
import app.ui.components.OcPanel
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.events.Rating

/**
 * Curried: calling it with a rating returns a fresh item lambda that captures that rating, ready
 * to pass wherever LazyItemScope content is expected.
 */
internal val ratingPanel: (Rating) -> @Composable LazyItemScope.() -> Unit = { rating ->
    {
        OcPanel(containerColor = Accent.Events.containerColor()) {
            Text("Contest rating", style = MaterialTheme.typography.labelLarge)
            Text(
                rating.rating.toString(),
                color = Accent.Events.color(),
                style = MaterialTheme.typography.displaySmall,
            )
            // With contests 3 and peak 1500, the line is play(3, "contest") followed by " played ·
            // best 1500"; a null peak drops the whole suffix.
            Text(
                play(rating.contests, "contest") + " played" +
                    (rating.peak?.let { " \u00b7 best $it" } ?: ""),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
