/*
 * Shows the proof-of-work screen: a started attempt with a countdown while the state holds one,
 * and the task list otherwise. ProofScreen reads state, tasks and error from the ProofStateHolder
 * as Compose state, so each emission recomposes. ProofContent derives the remaining seconds from
 * the attempt's due time and passes them to the attempt body.
 */
package app.proof.ui

import androidx.activity.compose.BackHandler
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.viewmodel.compose.viewModel
import app.di.RepositoryLocal
import app.menu.NavController
import app.money.parseInstant
import app.proof.PowStarted
import app.proof.ProofState
import app.state.AppStateHolder
import app.state.LocalAppEvents
import app.ui.lists.AppCard
import app.ui.messages.rememberSnackbarHostState
import com.fenlelix.onecareer.feature.proof.ProofStateHolder
import kotlinx.coroutines.delay

@Composable
fun ProofScreen(navController: NavController) {
    val container = RepositoryLocal.current
    val repository = viewModel { ProofStateHolder(container.letter) }
    val state by repository.state.collectAsState()
    val tasksResult by repository.tasksSource.tasks.collectAsState()
    val error by repository.error.collectAsState()
    val snackbarHostState = rememberSnackbarHostState(repository)
    val appEvents = LocalAppEvents.current
    val dateFormat = AppStateHolder.current.dateFormat

    // A started attempt replaces the task list
    val attempt = state.attempt
    // Returning early means the task list and its refresh effect are not composed during an
    // attempt.
    if (attempt != null) {
        ProofContent(attempt, state, error, repository, navController, snackbarHostState)
        return
    }

    val tasks = tasksResult.data
    val earnedCount = tasks?.count { it.earned }
    // Keyed on the earned count, so app events refresh on first composition and whenever a task
    // becomes earned; the count is null until tasks load.
    LaunchedEffect(earnedCount) {
        appEvents.refresh()
    }

    AppCard(
        title = "Proof-of-work badges",
        onBack = navController::back,
        subtitle = "Do a task, earn verified evidence",
        snackbarHostState = snackbarHostState,
    ) {
        ProofTaskList(tasksResult, error, repository, tasks, dateFormat, navController)
    }
}

@Composable
fun ProofContent(
    attempt: PowStarted,
    state: ProofState,
    error: String?,
    repository: ProofStateHolder,
    navController: NavController,
    snackbarHostState: SnackbarHostState,
) {
    val answerStyle = MaterialTheme.typography.bodyLarge.copy(fontFamily = FontFamily.Monospace)
    // System back goes to the state holder rather than the nav controller, the same as the top
    // bar's back.
    BackHandler { repository.back() }

    val deadline = remember(attempt.dueAt) { parseInstant(attempt.dueAt) }
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Ticks the clock once a second while the attempt has a deadline
    LaunchedEffect(deadline) {
        // The deadline is fixed for this effect, so a null deadline never ticks. A new dueAt
        // restarts the effect, and the loop ends when the screen leaves composition.
        while (deadline != null) {
            delay(1000)
            now = System.currentTimeMillis()
        }
    }

    // For example, 125,400 ms left gives 125 s, shown as "Time left 2:05". A passed deadline is
    // clamped to 0 and shows "Time is up", and no deadline leaves the subtitle null.
    val secondsLeft = deadline?.let { ((it.toEpochMilli() - now) / 1000).coerceAtLeast(0L) }
    val timer = secondsLeft?.let {
        if (it > 0L) {
            "Time left ${it / 60}:${(it % 60).toString().padStart(2, '0')}"
        } else {
            "Time is up"
        }
    }

    AppCard(
        title = attempt.title,
        onBack = repository::back,
        subtitle = timer,
        scrollable = false,
        snackbarHostState = snackbarHostState,
    ) {
        ProofAttemptBody(attempt, answerStyle, state, repository, navController, error, secondsLeft)
    }
}
