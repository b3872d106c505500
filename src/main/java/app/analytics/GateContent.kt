/*
 * Draws the full-screen gates shown before the app's content: a pending account deletion, an app
 * lock, and a suspension or block. Each gate lays its body in GateColumn and keeps none of the
 * screen's state itself. The caller passes in MutableState holders for busy flags, errors and
 * typed text, and these functions write to them from button callbacks. The caller's callbacks
 * (keep, unlock, retry, sign out) do the real work. Only the enforcement gate launches work
 * itself: it sends an appeal on the caller's scope through EnforcementAcknowledgeCoroutine.
 */
package app.analytics

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.action.ShellState
import app.ai.chat.toAppException
import app.data.remote.AppContainer
import app.display.formatDateWithMonthName
import app.main2.EnforcementAcknowledgeCoroutine
import app.ui3.ActionButton
import app.ui3.ErrorMessage
import app.ui3.PrimaryButton
import com.fenlelix.onecareer.core.model.Enforcement
import com.fenlelix.onecareer.core.model.EnforcementNotice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate

/** The gates' bodies, centred in a column under [showContent]'s surface. */
@Composable
private fun GateColumn(content: @Composable () -> Unit) {
    // fillMaxSize comes before verticalScroll, so a body taller than the screen scrolls inside it.
    // Padding comes after the scroll, so the 24 dp inset scrolls along with the content.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) { content() }
}

/** Pending deletion: the purge date, keep the account, or sign out. */
@Composable
fun DeletionNoticeContent(
    purgeAfter: LocalDate?,
    keeping: MutableState<Boolean>,
    keepError: MutableState<String?>,
    onKeep: (Any?) -> Unit,
    onSignOut: () -> Unit,
    shell: ShellState,
) = GateColumn {
    Text(
        "Your account is scheduled for deletion",
        Modifier.semantics { heading() },
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall,
    )
    Spacer(Modifier.height(10.dp))
    // With a purge date, the sentence names that date in the user's chosen date format. With none,
    // it falls back to the 14-day grace period. Both versions end in a space because the second
    // sentence is appended directly after them.
    val head = purgeAfter
        ?.let { date -> "Everything will be permanently deleted on " + formatDateWithMonthName(date, shell.resolveDateFormat(), true) + ". " }
        ?: "Everything will be permanently deleted after the 14-day grace period. "
    Text(
        head + "Changed your mind? Keep your account and nothing is lost.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
    )
    Spacer(Modifier.height(24.dp))
    // onKeep runs the cancel and answers through the callback, which ends the busy state.
    PrimaryButton("Keep my account", {
        // keeping turns on and the previous error clears before onKeep runs. The button shows its
        // loading state at once, and a retried keep doesn't still show the last failure.
        keeping.value = true
        keepError.value = null
        onKeep { result: Result<Unit> ->
            keeping.value = false
            // On success, exceptionOrNull is null, so the whole chain gives null and the error
            // line stays empty. On failure, the line shows the message of the error's AppException
            // form.
            keepError.value = result.exceptionOrNull()?.toAppException()?.message
        }
    }, loading = keeping.value)
    ErrorMessage(keepError.value)
    // Sign out stays disabled while keeping is true, so it can't start while a keep request is
    // still open.
    TextButton(onClick = onSignOut, enabled = !keeping.value) { Text("Sign out") }
}

/** App lock: the unlock button asks for the system prompt again; or sign out instead. */
@Composable
fun UnlockContent(errorState: MutableState<String?>, context: Context, onUnlocked: () -> Unit, onSignOut: () -> Unit) = GateColumn {
    // The brand logo (96 dp) stood above the title; its image (BrandImages.logo) is not in the tree.
    Spacer(Modifier.height(16.dp))
    Text("One-Career is locked", Modifier.semantics { heading() }, style = MaterialTheme.typography.headlineSmall)
    Spacer(Modifier.height(6.dp))
    Text(
        "Your records stay private on this phone.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
    )
    Spacer(Modifier.height(24.dp))
    // authenticate is handed errorState and onUnlocked; errorState is the same holder the
    // ErrorMessage below reads.
    ActionButton("Unlock", { authenticate(errorState, onUnlocked, context) })
    ErrorMessage(errorState.value)
    TextButton(onClick = onSignOut) { Text("Sign out instead") }
}

/** Suspended or blocked: the notice, the appeal form while the notice allows one, check again or sign out. */
@Composable
fun EnforcementContent(
    enforcement: Enforcement,
    notice: EnforcementNotice?,
    until: LocalDate?,
    appealText: MutableState<String>,
    sending: MutableState<Boolean>,
    appealError: MutableState<String?>,
    scope: CoroutineScope,
    container: AppContainer,
    appealSent: MutableState<Boolean>,
    onRetry: () -> Unit,
    onSignOut: () -> Unit,
    shell: ShellState,
) = GateColumn {
    // Any state other than "blocked" is titled as a suspension.
    val title = if (enforcement.state == "blocked") "Your account is blocked" else "Your account is suspended"
    Text(title, Modifier.semantics { heading() }, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
    Spacer(Modifier.height(10.dp))
    // Reason and message each appear only when the notice carries them. With no notice, neither
    // line appears.
    notice?.reason?.let { Text("Reason: $it", textAlign = TextAlign.Center) }
    notice?.message?.let {
        Text(it, Modifier.padding(top = 6.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
    }
    // A null until means no end date is known, so the line names the review instead of a date.
    val untilText = if (until == null) "Until our Trust & Safety team reviews it" else "Until " + formatDateWithMonthName(until, shell.resolveDateFormat(), true)
    Text(untilText, Modifier.padding(top = 6.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
    Spacer(Modifier.height(20.dp))
    // Once appealSent is true, the confirmation replaces the form, so no second appeal is offered.
    // The form appears only when a notice exists and allows an appeal; otherwise nothing shows in
    // this slot.
    if (appealSent.value) {
        Text("Your appeal was sent. We'll email you when it's reviewed.", color = MaterialTheme.colorScheme.primary, textAlign = TextAlign.Center)
    } else if (notice != null && notice.canAppeal) {
        OutlinedTextField(appealText.value, { appealText.value = it }, Modifier.fillMaxWidth(), minLines = 3)
        Spacer(Modifier.height(10.dp))
        // Sending needs at least 20 characters after trimming. For example, "   too short   "
        // counts 9 and keeps the button disabled.
        val longEnough = appealText.value.trim().length >= 20
        ActionButton("Send appeal", {
            // sending is set before the launch, so the button turns busy at once. The coroutine is
            // handed sending, appealSent and appealError, so ending the busy state and recording
            // the outcome happen there.
            sending.value = true
            scope.launch { EnforcementAcknowledgeCoroutine(notice, container, appealText, sending, appealSent, appealError).acknowledge() }
        }, busy = sending.value, enabled = longEnough)
        // The hint appears only once something is typed, so an empty field shows none. Spaces
        // alone count as typed, so "   " shows the hint.
        if (appealText.value.length > 0 && appealText.value.trim().length < 20) {
            Text("At least 20 characters", style = MaterialTheme.typography.bodySmall)
        }
        ErrorMessage(appealError.value)
    }
    Spacer(Modifier.height(12.dp))
    // Check again only calls onRetry; what it rechecks is up to the caller.
    OutlinedButton(onClick = onRetry) { Text("Check again") }
    TextButton(onClick = onSignOut) { Text("Sign out") }
}
