/*
 * Fixed text slots for the coach and negotiation screens, kept as composable lambdas in one object
 * so call sites pass them as item or button content instead of writing the text inline. Most take
 * a LazyItemScope receiver for use as lazy list items, while the two label slots take RowScope to
 * fit a button's content parameter. Each lambda is created once when the object initialises, so
 * every call site gets the same instance.
 */
package coach

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui3.SectionHeader

/** Composable slot lambdas for the coach and negotiation screens. */
internal object CoachItems {
    val loadingItem: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                "Loading conversation…",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    /**
     * The polite live region makes accessibility services announce this text when it appears,
     * without interrupting speech already in progress.
     */
    val coachTypingItem: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                "Coach is typing…",
                modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    val popularQuestionsHeader: @Composable LazyItemScope.() -> Unit =
        { SectionHeader("Popular questions") }

    val toolsHeader: @Composable LazyItemScope.() -> Unit = { SectionHeader("Tools") }

    val savedPlansHeader: @Composable LazyItemScope.() -> Unit = { SectionHeader("Saved plans") }

    /**
     * Top padding separates the disclaimer from the list item above it.
     */
    val disclaimerItem: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                "The coach uses AI. Pay figures are estimates, so check them with recruiters and salary sites before you decide.",
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    /**
     * Used as the TextButton content in the practice section when there are no offers.
     */
    val addOfferLabel: @Composable RowScope.() -> Unit =
        {
            Text("Add an offer")
        }
    /**
     * Same polite live region as the coach indicator, so the recruiter's typing is also announced.
     */
    val recruiterTypingItem: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                "Recruiter is typing…",
                modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    val endDebriefLabel: @Composable RowScope.() -> Unit =
        {
            Text("End & debrief")
        }
}
