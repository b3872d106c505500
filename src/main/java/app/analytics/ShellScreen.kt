/*
 * Top-level Compose screens that choose what to show from session, lock, settings and account
 * state. LinkHandledScreen waits for sign-in before reporting an incoming link as handled.
 * ShellScreen collects several state flows and picks a single screen from them in a fixed priority
 * order. It also reruns the profile sync whenever the profile or the onboarded flag changes.
 */
package app.analytics

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.action.AccountViewModel
import app.action.OnboardingContent as OnboardingScreen
import app.action.needsOnboarding
import app.account2.SignedIn
import app.data.remote.LocalAppContainer
import app.screens.cancelAccountDeletion
import app.ui3.LoadingBox
import app.ui3.MainScreen
import kotlinx.coroutines.launch

@Composable
fun LinkHandledScreen(link: String?, onLinkHandled: () -> Unit) {
    val container = LocalAppContainer.current
    // Only the SignedIn status counts; every other status shows the loading box.
    val signedIn = container.sessionManager.sessionStatus.collectAsState().value is SignedIn
    val backgroundColor = MaterialTheme.colorScheme.background
    
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = backgroundColor
    ) {
        if (signedIn == true) {
            // Keyed on link, so the callback fires once per distinct link rather than on every
            // recomposition.
            LaunchedEffect(link) { onLinkHandled() }
        } else {
            LoadingBox()
        }
    }
}

@Composable
fun ShellScreen(link: String, start: String?, onLinkHandled: () -> Unit) {
    val container = LocalAppContainer.current
    val shellScope = rememberCoroutineScope()
    // The key includes the link, so each different link gets its own view model instance.
    val vm: AccountViewModel = viewModel(key = "shell-$link") {
        container.accountViewModel()
    }

    val state by vm.state.collectAsState()
    val recovering by container.sessionManager.recoveryPending.collectAsState()
    val locked by container.sessionLock.isLocked.collectAsState()
    // Settings stay null until the store first emits, and the loading branch below covers that
    // gap.
    val settings by container.settingsStore.settings.collectAsState(initial = null)

    // Reruns the sync whenever the profile or the onboarded flag changes.
    LaunchedEffect(state.profile, settings?.onboarded) {
        container.syncProfile(state.profile, settings)
    }

    // Runs in the composition's scope, so a sign-out still in progress is cancelled if the shell
    // leaves composition.
    val onLocked: () -> Unit = { shellScope.launch { container.signOut() } }

    when {
        recovering -> {
            // Dismissing the sheet clears the recovery flag, and the next branch down takes over.
            SignInScreens.CancelableSheet { container.sessionManager.recoveryPending.value = false }
        }
        locked -> {
            showUnlock(container.sessionLock::unlocked, onLocked)
        }
        !state.loaded || settings == null -> {
            LoadingBox()
        }
        state.deletion.pending -> {
            showShell(state, { shellScope.launch { vm.cancelAccountDeletion(it as (Result<Unit>) -> Unit) } }, onLocked)
        }
        state.enforcement.locksApp -> {
            showEnforcement(state.enforcement, state, onLocked, { vm.onClose() })
        }
        needsOnboarding(settings?.onboarded ?: true, state.profile) -> {
            OnboardingScreen { vm.onClose() }
        }
        else -> {
            MainScreen(shellViewModel = vm, start = start, onHandled = onLinkHandled)
        }
    }
}
