/*
 * Composable gate screens: a scheduled-purge notice, a biometric unlock gate and an enforcement
 * notice, each drawn inside the full-size background surface from showBackground. Each screen
 * keeps its dialog flags and typed input in rememberSaveable state, so they survive configuration
 * changes. It turns account and enforcement timestamps into local dates in the device zone before
 * handing them to its content composable. The unlock gate starts promptUnlock once on entry.
 */
package app.campaigns

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.di.RepositoryLocal
import app.money.DateUtils
import app.security.BiometricHelper
import app.screens.ApplicationsDataSource
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.core.model.Enforcement
import java.time.ZoneId

@Composable
fun showScreenTitle(shell: ApplicationsDataSource, onCancel: (String) -> Unit, onSignOut: () -> Unit, signingOut: Boolean) {
    val confirmOpen = rememberSaveable { mutableStateOf(false) }
    val password = rememberSaveable { mutableStateOf("") }
    // The safe-call chain leaves purge null when purgeAfter does not parse, and the content gets
    // that null. The day shown depends on the device's default time zone.
    val purge = DateUtils.parseInstant(shell.account.purgeAfter)?.atZone(ZoneId.systemDefault())?.toLocalDate()
    showBackground { PurgeScheduledContent(purge, confirmOpen, password, onCancel, onSignOut, signingOut, shell) }
}

@Composable
fun showBackground(content: @Composable () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        content()
    }
}

@Composable
fun showUnlockGate(onUnlocked: () -> Unit, onSignOut: () -> Unit, signingOut: Boolean) {
    val context = LocalContext.current
    val attempted = rememberSaveable { mutableStateOf(false) }
    // LaunchedEffect keyed on Unit runs the prompt once when the gate enters composition, not on
    // each recomposition. The last callback passed to BiometricHelper.authenticate sets attempted,
    // which the content receives.
    LaunchedEffect(Unit) { context.promptUnlock(onUnlocked, attempted) }
    showBackground { UnlockGateContent(attempted, context, onUnlocked, onSignOut, signingOut) }
}

@Composable
fun showEnforcementNotice(enforcement: Enforcement, shell: ApplicationsDataSource, onSignOut: () -> Unit, onRetry: () -> Unit, signingOut: Boolean) {
    val repositories = RepositoryLocal.current
    val scope = rememberCoroutineScope()
    val flatMap = enforcement.notices
    // Prefer an active suspension or block; otherwise fall back to the first notice.
    val value = flatMap.firstOrNull { it.status == "active" && listOf("suspend", "block").contains(it.action) } ?: enforcement.notices.firstOrNull()
    val open = rememberSaveable { mutableStateOf(false) }
    // This is seeded from the chosen notice's action, or an empty string when none was chosen.
    // rememberSaveable captures only this first value, so later changes to the notices do not
    // reset it.
    val tags = rememberSaveable { mutableStateOf(value?.action.orEmpty()) }
    val users = rememberSaveable { mutableStateOf(false) }
    val suspend = rememberSaveable { mutableStateOf(false) }
    // A missing or unparseable until value yields a null date.
    val date = DateUtils.parseInstant(enforcement.until)?.atZone(ZoneId.systemDefault())?.toLocalDate()
    showBackground { EnforcementContent(enforcement, value, date, open, users, suspend, scope, repositories, tags, onRetry, onSignOut, signingOut, shell) }
}

fun Context.promptUnlock(onUnlocked: () -> Unit, attempted: MutableState<Boolean>) {
    // Walk the wrapper chain to find the hosting activity.
    var current: Context = this
    var activity: MainActivity? = null
    // The loop stops at the first context that is not a ContextWrapper, so activity stays null if
    // no MainActivity is found along the chain.
    while (current is ContextWrapper) {
        if (current is MainActivity) {
            activity = current
            break
        }
        current = current.baseContext
    }
    if (activity == null) {
        // No activity to show a prompt on, so unlock directly.
        onUnlocked()
    } else {
        BiometricHelper.authenticate(activity, "Unlock One-Career", "Use your fingerprint, face or screen lock", onUnlocked) { attempted.value = true }
    }
}
