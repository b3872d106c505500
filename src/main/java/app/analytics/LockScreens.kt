package app.analytics

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.action.ShellState
import app.main2.SessionLockObserver
import app.data.remote.StoreHolder
import app.display.parseInstant
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.core.model.Enforcement
import java.time.ZoneId

/** Full-screen gates shown instead of the rest of the app: pending deletion, device unlock and
 *  account enforcement. The unlock gate uses the system prompt via [SessionLockObserver.showBiometricPrompt]. */

/** Full-screen view for an account pending deletion, showing the local purge date. */
@Composable
fun showShell(shell: ShellState, onCancel: (Any?) -> Unit, onSignOut: () -> Unit) {
    val keeping = rememberSaveable { mutableStateOf(false) }
    val keepError = rememberSaveable { mutableStateOf<String?>(null) }
    val purgeAfter = parseInstant(shell.deletion.purgeAfter)?.atZone(ZoneId.systemDefault())?.toLocalDate()
    showContent { DeletionNoticeContent(purgeAfter, keeping, keepError, onCancel, onSignOut, shell) }
}

@Composable
fun showContent(content: @Composable () -> Unit) {
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) { content() }
}

/** Full-screen lock that asks for a biometric or device-credential unlock as soon as it is shown. */
@Composable
fun showUnlock(onUnlocked: () -> Unit, onSignOut: () -> Unit) {
    val ctx = LocalContext.current
    val declineNotice = rememberSaveable { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { authenticate(declineNotice, onUnlocked, ctx) }
    showContent { UnlockContent(declineNotice, ctx, onUnlocked, onSignOut) }
}

// Unlocks straight away when no MainActivity hosts the context; otherwise shows the system prompt.
fun authenticate(declineNotice: MutableState<String?>, onUnlocked: () -> Unit, ctx: Context) {
    val activity = generateSequence(ctx) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<MainActivity>().firstOrNull()
    if (activity == null) {
        onUnlocked()
    } else {
        SessionLockObserver.showBiometricPrompt(activity, "Unlock One-Career", "Use your fingerprint, face or screen lock", onSuccess = onUnlocked, onError = { declineNotice.value = it })
    }
}

/** Full-screen enforcement gate. Shows the active `suspend`/`block` notice, or the last notice
 *  when none is active. */
@Composable
fun showEnforcement(enforcement: Enforcement, shell: ShellState, onSignOut: () -> Unit, onRetry: () -> Unit) {
    val store = StoreHolder.store.current
    val scope = rememberCoroutineScope()
    val activeNotice = enforcement.notices.firstOrNull { it.status == "active" && it.action in listOf("suspend", "block") } ?: enforcement.notices.lastOrNull()
    val appealText = rememberSaveable { mutableStateOf("") }
    val appealSent = rememberSaveable { mutableStateOf(false) }
    val sending = rememberSaveable { mutableStateOf(false) }
    val appealError = rememberSaveable { mutableStateOf<String?>(null) }
    val until = parseInstant(enforcement.until)?.atZone(ZoneId.systemDefault())?.toLocalDate()
    showContent { EnforcementContent(enforcement, activeNotice, until, appealText, sending, appealError, scope, store, appealSent, onRetry, onSignOut, shell) }
}
