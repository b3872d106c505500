/*
 * Holds ready-made composable lambdas for callers to pass as content slots. Those typed on
 * LazyItemScope fit lazy-list items and render notes, section headers, empty states or gaps. Those
 * typed on RowScope fit a button's row content and render one label each. Each lambda is built
 * once, when the object is first accessed, and that same instance goes to every caller. None of
 * them holds state or depends on call order.
 */
package app.ui2

import alumni.ui2.styledText
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.data.load.Icons
import app.ui3.emptyState
import app.ui3.gap
import app.ui3.sectionHeader

/** Content lambdas for list items and button labels used across the grow screens. */
object FeedComposables {
    /**
     * The note text is fixed here, so rewording it changes it on every screen that passes this
     * lambda.
     */
    val evidenceNote: @Composable LazyItemScope.() -> Unit = {
        styledText("An evidence coverage band, not a hiring probability. It only reflects evidence saved on Trailmark.")
    }
    /**
     * This has the same body as emptyStateAlt, since both call gap with its default argument, so
     * editing one leaves the other unchanged.
     */
    val emptyStatePlain: @Composable LazyItemScope.() -> Unit = {
        gap()
    }
    val makePlanButton: @Composable RowScope.() -> Unit = {
        Text(text = "Make one plan for all these roles")
    }
    val learnButton: @Composable RowScope.() -> Unit = {
        Text(text = "Learn")
    }
    /**
     * emptyStateWithPad, emptyStateAlt2 and emptyStateAlt3 share this exact body, gap(large =
     * false), so each must be edited on its own.
     */
    val emptyStateWithPad: @Composable LazyItemScope.() -> Unit = {
        gap(large = false)
    }
    /**
     * This renders through emptyState with Icons.empty, and its body names more weeks and paid
     * steps as what the user can change.
     */
    val emptyStateNothingToClose: @Composable LazyItemScope.() -> Unit = {
        emptyState(icon = Icons.empty, title = "Nothing to close", body = "Within this time and budget there is nothing that raises your readiness. Try more weeks or allow paid steps.")
    }
    val emptyStateAlt: @Composable LazyItemScope.() -> Unit = {
        gap()
    }
    val reopenButton: @Composable RowScope.() -> Unit = {
        Text(text = "Reopen")
    }
    /**
     * Unlike the other notes, this one adds 8 dp of top padding through the modifier it passes to
     * styledText.
     */
    val careerGuardNote: @Composable LazyItemScope.() -> Unit = {
        styledText("Career Guard explains common problems. It is not legal, tax or financial advice.", modifier = Modifier.padding(top = 8.dp))
    }
    val chooseRoleButton: @Composable RowScope.() -> Unit = {
        Text(text = "Choose a role")
    }
    val doneButton: @Composable RowScope.() -> Unit = {
        Text(text = "Done")
    }
    val gotItButton: @Composable RowScope.() -> Unit = {
        Text(text = "Got it")
    }
    val emptyStateAlt2: @Composable LazyItemScope.() -> Unit = {
        gap(large = false)
    }
    val quietWeekEmpty: @Composable LazyItemScope.() -> Unit = {
        emptyState(icon = Icons.quiet, title = "A quiet week", body = "Offers, interviews, certificates and events that need you will show here.")
    }
    val topicsNote: @Composable LazyItemScope.() -> Unit = {
        styledText("Follow topics to see more of them in your feed. Saved on your phone, synced when online.")
    }
    val emptyStateAlt3: @Composable LazyItemScope.() -> Unit = {
        gap(large = false)
    }
    val saveJobButton: @Composable RowScope.() -> Unit = {
        Text(text = "Save job")
    }
    val addToTasksButton: @Composable RowScope.() -> Unit = {
        Text(text = "Add to my tasks")
    }
    val seeEventButton: @Composable RowScope.() -> Unit = {
        Text(text = "See event")
    }
    val startButton: @Composable RowScope.() -> Unit = {
        Text(text = "Start")
    }
    val readSourceButton: @Composable RowScope.() -> Unit = {
        Text(text = "Read source")
    }
    val shareButton: @Composable RowScope.() -> Unit = {
        Text(text = "Share")
    }
    val usefulButton: @Composable RowScope.() -> Unit = {
        Text(text = "Useful")
    }
    val hideButton: @Composable RowScope.() -> Unit = {
        Text(text = "Hide")
    }
    /**
     * This is the only label here that sets its own text colour, Color.e, while every other Text
     * takes the content colour its button provides.
     */
    val wholePlanButton: @Composable RowScope.() -> Unit = {
        Text(text = "Whole plan", color = Color.e)
    }
    val practiseButton: @Composable RowScope.() -> Unit = {
        Text(text = "Practise")
    }
    /**
     * Both headers pass only a title to sectionHeader, so their look is decided there.
     */
    val comingUpHeader: @Composable LazyItemScope.() -> Unit = {
        sectionHeader(title = "Coming up")
    }
    val waysToGrowHeader: @Composable LazyItemScope.() -> Unit = {
        sectionHeader(title = "Ways to grow")
    }
}
