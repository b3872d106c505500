/*
 * Chooses what a shell or a link screen displays from repository flows and a per-shell
 * HomeViewModel. ShellContent checks recovery, then lock, then waits for both loaded state and an
 * account before choosing pending membership, enforcement, profile gate or the main screen. One
 * sign-out action and its busy flag are shared by the locked, pending and enforcement screens.
 * LinkHandledContent shows an ActionBar fed by the recovery status.
 */
package app.campaigns

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.screens.HomeViewModel
import app.screens.ProfileGate
import app.screens.needsProfileGate
import app.di.RepositoryLocal
import app.main.ProfileGateCoroutine
import app.jobs.ui.MainScreen
import app.jobs.ui.ActionBar
import app.jobs.ui.LoadingIndicator
import kotlinx.coroutines.launch

@Composable
fun ShellContent(
  shellId: String,
  title: String,
  onClose: () -> Unit,
) {
  val container = RepositoryLocal.current
  val scope = rememberCoroutineScope()
  // The key gives each shellId its own ViewModel, and the same id reuses it across recompositions.
  val viewModel: HomeViewModel =
    viewModel(key = "shell-$shellId") { HomeViewModel(container) }

  val s by viewModel.uiState.collectAsState()
  val recovering by container.recovery.active.collectAsState()
  val locked by container.appLock.locked.collectAsState()
  // Starts as null, so the shell shows loading until the profile flow emits an account.
  val account by container.profile.current.collectAsState(initial = null)

  // Restarts, cancelling the previous run, whenever the profile state or the account's agreed flag
  // changes.
  LaunchedEffect(s.profile, account?.agreed) {
    ProfileGateCoroutine(container, s, account)
  }

  var busy by remember { mutableStateOf(false) }
  // Runs in the composable's scope, so leaving the composition cancels it; busy lets the screens
  // react while signOut runs.
  val onSignOut: () -> Unit = {
    scope.launch {
      busy = true
      container.signOut()
      busy = false
    }
  }

  // The first gate that applies decides what the shell shows.
  if (recovering) {
    // Recovery outranks every other gate, including the app lock.
    RecoveryScreen(onCancel = container.recovery::cancelRecovery)
  } else if (locked) {
    LockedScreen(onUnlocked = container.appLock::unlocked, onSignOut = onSignOut, busy = busy)
  } else if (s.loaded && account != null) {
    // Pending membership is checked before enforcement, so a pending account never sees the
    // enforcement screen.
    if (s.membership.pending) {
      PendingScreen(state = s, onSubmit = { viewModel.submit(it) }, onSignOut = onSignOut, busy = busy)
    } else if (s.enforcement.locksApp) {
      EnforcementScreen(
        enforcement = s.enforcement,
        state = s,
        onSignOut = onSignOut,
        onSent = { viewModel.reload() },
        busy = busy,
      )
    } else if (needsProfileGate(account?.agreed ?: true, s.profile)) {
      // Reached when needsProfileGate is true; a null agreed flag is passed as true, and saving
      // reloads state, which rechecks the gates.
      ProfileGate(onSaved = { viewModel.reload() })
    } else {
      MainScreen(viewModel, title, onClose)
    }
  } else {
    // Shown until state is loaded and an account exists, whichever arrives last.
    LoadingIndicator()
  }
}

@Composable
fun LinkHandledContent(
  link: String,
  onLinkHandled: () -> Unit,
) {
  val container = RepositoryLocal.current
  // The ActionBar follows each recovery status change, while the click only reports back through
  // onLinkHandled.
  val status by container.recovery.status.collectAsState()

  Surface(
    modifier = Modifier.fillMaxSize(),
    color = MaterialTheme.colorScheme.background,
  ) {
    ActionBar(status, link = link, onClick = onLinkHandled)
  }
}
