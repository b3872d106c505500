/*
 * Shows the guided tour page for the user's stage. It builds the chapter list from the shell's
 * stage and loads saved progress once through a TourController bound to this screen's coroutine
 * scope. It then shows a progress count, a status per chapter and two fixed answer cards. The
 * "turn tips back on" button shows only while "guide_tips_off" counts as completed. It writes the
 * reset's outcome into local message state, which appears under the button.
 */
package feature.guide

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.LocalShellState
import app.data.remote.LocalAppContainer
import app.display.AccountTier
import app.feature.Navigator
import app.money.CareerStage
import app.tour.GuideCatalog
import app.tour.TourController
import app.tour.loadTourState
import app.tour.resetTour
import app.ui.AppScaffold
import kotlinx.coroutines.launch

/**
 * The guided tour page (GuideFeature's destination; GuideListContent and GuideItemContent are its
 * decompiled rows): how far the user got through the chapters of their stage, a way to turn tips
 * back on once they were turned off, and the quick answers on paying and unlocking.
 */
@Composable
fun GuideScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val scope = rememberCoroutineScope()
    // Remembered without a key, so one controller, with the store and the scope above, lives as
    // long as this composition; a reset launched from that scope stops if the screen leaves
    // composition.
    val tour = remember { TourController(container.tourStore(), scope) }
    val stage = LocalShellState.current.stage
    // Keyed on stage, so the list is rebuilt only when the stage changes. STUDENT and FIRST_JOB
    // keep their names, and every other tier gets the PRO chapters.
    val chapters = remember(stage) {
        GuideCatalog.buildChapters(when (stage) {
            AccountTier.STUDENT -> CareerStage.STUDENT
            AccountTier.FIRST_JOB -> CareerStage.FIRST_JOB
            else -> CareerStage.PRO
        })
    }
    val message = remember { mutableStateOf<String?>(null) }
    // The key never changes for the controller's lifetime, so the load runs once each time the
    // screen enters composition.
    LaunchedEffect(tour) { loadTourState(this, tour) }
    AppScaffold(title = "Guided tour", onBack = nav::back) {
        // The controller's chapters stay null until the load finishes, so the count waits for it:
        // with 5 chapters and 2 done it reads "2 of 5 chapters done".
        val loaded = tour.chapters != null
        Text(
            if (loaded) "${chapters.count { tour.isDone(it.id) }} of ${chapters.size} chapters done" else "Loading your progress…",
            style = MaterialTheme.typography.bodyMedium,
        )
        if (tour.isCompleted("guide_tips_off")) {
            TextButton(onClick = {
                scope.launch { tour.resetTour { ok -> message.value = if (ok) "Tips are back on." else "Couldn't turn tips back on." } }
            }) { Text("Turn tips back on") }
        }
        // The message is plain remembered state, so it starts empty each time the screen is
        // composed anew.
        message.value?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        Text("Chapters", Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium)
        chapters.forEach { chapter ->
            val status = when {
                tour.isDone(chapter.id) -> "Done"
                (tour.chapters?.get(chapter.id)?.step ?: 0) > 0 -> "In progress"
                else -> null
            }
            ListItem(
                headlineContent = { Text(chapter.title) },
                supportingContent = { Text(chapter.desc) },
                trailingContent = status?.let { { Text(it, style = MaterialTheme.typography.labelMedium) } },
            )
        }
        Text("Quick answers", Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium)
        QuickAnswer(
            "\uD83D\uDCB3 Where to pay",
            "Credits \u2192 Buy credits or Plans. Checkout opens on checkout.example (Paddle), which emails your tax invoice. Organisation plans and unlock packs: Plan & billing on the web.",
        )
        QuickAnswer(
            "\uD83D\uDD13 How to unlock a feature",
            "A locked feature always says why: needs a plan (see plans), not enough credits (buy credits), verify your identity (Nimbus ID) or request access (My requests).",
        )
    }
}

/**
 * A card with its title above its body. The title has no bottom padding, so the body's own 16 dp
 * padding makes the gap between them.
 */
@Composable
private fun QuickAnswer(title: String, body: String) {
    Card(Modifier.padding(top = 8.dp)) {
        Text(title, Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp), style = MaterialTheme.typography.titleSmall)
        Text(body, Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium)
    }
}
