/*
 * Shows the proof-of-work screen as either a badge list or a running task view. Content builds a
 * ProofSession from the shared store container and collects its UI, task and profile-name flows.
 * When the UI state holds a started task, Content hands everything to TaskContent; otherwise it
 * renders the badge list. TaskContent sends system back presses to the session and derives a
 * countdown from the task's expiry, updated once a second.
 */
package app.analytics

import androidx.activity.compose.BackHandler
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import app.data.remote.StoreHolder
import app.display.parseInstant
import app.feature.Navigator
import app.navigation.PowStarted
import app.navigation.ProofUi
import app.ui.LocalDisplaySettings
import app.ui.LocalRefresher
import app.ui.PowTaskPanel
import app.ui.ProofBadgeList
import app.ui.ScreenScaffold
import app.ui.rememberSnackbarHostState
import com.fenlelix.onecareer.feature.proof.ProofSession
import kotlinx.coroutines.delay

@Composable
fun Content(navigator: Navigator) {
    val container = StoreHolder.store.current
    // The factory runs only when no ProofSession exists yet for this owner, so the container is
    // read on each composition but used once.
    val viewModel = androidx.lifecycle.viewmodel.compose.viewModel<ProofSession> {
        ProofSession(
            container = container,
            authRepository = container.authRepository,
            contactsRepository = container.contactsRepository,
            syncOrchestrator = container.syncOrchestrator
        )
    }
    val uiFlow = viewModel.uiState.collectAsState()
    val taskFlow = viewModel.tasks.state.collectAsState()
    val nameFlow = viewModel.profileName.collectAsState()
    val snackbar = rememberSnackbarHostState(viewModel)
    val refresher = LocalRefresher.current
    val datePattern = LocalDisplaySettings.current.resolveDateFormat()
    val pow = uiFlow.value.pow

    if (pow != null) {
        TaskContent(
            pow = pow,
            progress = uiFlow.value,
            displayName = nameFlow.value,
            viewModel = viewModel,
            navigator = navigator,
            snackbar = snackbar
        )
        // This early return skips the badge list and its refresh effect entirely while a task is
        // active.
        return
    }

    val taskItems = taskFlow.value.items
    // This is null while the items are unknown. The effect below refreshes on first entry and
    // again whenever the earned count changes, for example from 2 to 3.
    val doneCount = taskItems?.count { it.earned }
    LaunchedEffect(doneCount) {
        refresher.refresh()
    }
    ScreenScaffold(
        title = "Proof-of-work badges",
        onBack = navigator::back,
        subtitle = "Do a task, earn verified evidence",
        snackbarHostState = snackbar
    ) {
        ProofBadgeList(viewModel, taskFlow.value, datePattern, taskItems, nameFlow.value)
    }
}

@Composable
fun TaskContent(
    pow: PowStarted,
    progress: ProofUi,
    displayName: String,
    viewModel: ProofSession,
    navigator: Navigator,
    snackbar: SnackbarHostState
) {
    val sectionLabelStyle = MaterialTheme.typography.j.copy(fontFamily = z1.o_2.N)

    BackHandler { viewModel.back() }

    // It is remembered per expiry string, so parsing happens once per value; a null result
    // disables both the ticking and the countdown.
    val expiryInstant = remember(pow.expiresAt) { pow.expiresAt.parseInstant() }
    val clock = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Ticks the clock once a second while an expiry is known.
    LaunchedEffect(expiryInstant) {
        if (expiryInstant == null) return@LaunchedEffect
        while (true) {
            delay(1000)
            clock.longValue = System.currentTimeMillis()
        }
    }
    // Whole seconds until expiry, floored at zero: 90500 ms left gives 90.
    val remainingSeconds = if (expiryInstant != null) {
        ((expiryInstant.toEpochMilli() - clock.longValue) / 1000).coerceAtLeast(0L)
    } else {
        null
    }
    val countdown = remainingSeconds?.let { secondsLeft ->
        if (secondsLeft > 0) {
            // Formats the value as minutes:seconds, so 90 seconds gives Time left 1:30 and 5 gives
            // Time left 0:05; zero shows Time is up.
            val minutes = secondsLeft / 60
            "Time left " + minutes + ":" + (secondsLeft % 60).toString().padStart(2, '0')
        } else {
            "Time is up"
        }
    }

    ScreenScaffold(
        title = pow.title,
        onBack = viewModel::back,
        subtitle = countdown,
        scrollable = false,
        snackbarHostState = snackbar
    ) {
        PowTaskPanel(pow, sectionLabelStyle, progress, viewModel, navigator, displayName, remainingSeconds)
    }
}
