/*
 * Builds composable content lambdas for sheets and the proof screen, each reading and writing
 * MutableState holders that the caller passes in. Buttons read those holders when they are
 * clicked, not when they are composed. The two save-style sheets launch their suspend callback in
 * the caller's CoroutineScope: they raise a saving flag and clear the error first, then store any
 * thrown message and lower the flag in finally.
 */
package app.hiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile.ProfileSummary
import app.proof.EndorsementStats
import app.proof.ProofList
import app.proof.ProofUiState
import app.proof.links.LinkValidator
import app.session.Session
import app.ui.common.EndorsementBar
import app.ui.common.InfoNote
import app.ui.components.OcBadge
import app.ui.components.OcPrimaryButton
import app.ui.components.OcTextArea
import app.ui.components.OcTextField
import app.ui.refresh.RefreshBox
import app.ui.theme.BadgeTone
import com.fenlelix.onecareer.feature.proof.ProofViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Send is enabled only after trimming, so a role of " QA " counts as 2 characters and passes,
 * while a 19-character message keeps the button disabled.
 */
fun contactSheetContent(
    target: ContactTarget,
    viewModel: ContactViewModel,
    role: MutableState<String>,
    message: MutableState<String>,
    uiState: State<ContactUiState>,
    showSheet: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        SheetHint("They see your organisation, the role and your message, and decide whether to reply.")
        // Change callbacks are remembered once and still stay correct, since they write through
        // the holder rather than a captured value.
        OutlinedTextField(
            value = role.value,
            onValueChange = remember { { role.value = it } },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Role") },
            singleLine = true,
        )
        // The role doubles as the text area's subject; a blank role such as "  " passes null
        // instead.
        val subject = role.value
        OcTextArea(
            value = message.value,
            onValueChange = remember { { message.value = it } },
            label = "Message",
            minLines = 4,
            maxLength = 2000,
            subject = if (subject.isBlank()) null else subject,
            placeholder = target.messageHint,
        )
        // The role needs at least 2 characters, the message at least 20.
        val canSend = role.value.trim().length >= 2 && message.value.trim().length >= 20
        // The click lambda is remembered per viewModel but reads role and message when pressed, so
        // the latest text is sent; the trailing lambda hides the sheet when sendMessage invokes
        // it.
        OcPrimaryButton(
            text = "Send",
            modifier = Modifier.fillMaxWidth(),
            loading = uiState.value.sending,
            enabled = canSend,
            onClick = remember(viewModel) {
                { viewModel.sendMessage(role.value, message.value) { showSheet.value = false } }
            },
        )
    }
}

fun publishLinkSheetContent(
    scope: CoroutineScope,
    onPublish: suspend (String, Boolean) -> Unit,
    link: MutableState<String>,
    isPublic: MutableState<Boolean>,
    error: MutableState<String?>,
    saving: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    val isError = link.value.isNotEmpty() && LinkValidator.validate(link.value) != null
    OutlinedTextField(
        value = link.value,
        onValueChange = remember { { link.value = it } },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Link") },
        prefix = { Text("https://") },
        supportingText = { LinkValidator.validate(link.value)?.let { Text(it) } },
        isError = isError,
        singleLine = true,
    )
    Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f lets the label take the spare width, pushing the switch to the row's end.
        Text("Public (anyone with the link)", Modifier.weight(1f))
        Switch(checked = isPublic.value, onCheckedChange = remember { { isPublic.value = it } })
    }
    error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    OcPrimaryButton(
        text = if (isPublic.value) "Publish" else "Save as private",
        modifier = Modifier.padding(top = 8.dp),
        loading = saving.value,
        enabled = LinkValidator.validate(link.value) == null,
        onClick = remember(scope, onPublish) {
            {
                // Error is cleared before the attempt, and saving is reset in finally whether
                // onPublish returns or throws; a throwable with a null message leaves no error
                // text shown.
                scope.launch {
                    saving.value = true
                    error.value = null
                    try {
                        onPublish(link.value, isPublic.value)
                    } catch (e: Throwable) {
                        error.value = e.message
                    } finally {
                        saving.value = false
                    }
                }
            }
        },
    )
}

/**
 * Save is enabled for any non-blank number; no format check happens here, and a failure thrown by
 * onSave surfaces as the error text.
 */
fun phoneNumberSheetContent(
    placeholder: String,
    scope: CoroutineScope,
    onSave: suspend (String) -> Unit,
    number: MutableState<String>,
    error: MutableState<String?>,
    saving: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    OcTextField(number.value, remember { { number.value = it } }, Modifier.fillMaxWidth(), "Number", placeholder)
    InfoNote("Saved encrypted and shown masked. Organisations see it only after you agree.")
    error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    OcPrimaryButton(
        text = "Save number",
        modifier = Modifier.fillMaxWidth(),
        loading = saving.value,
        enabled = !number.value.isBlank(),
        onClick = remember(scope, onSave) {
            {
                // Same flow as the link sheet: saving on, error cleared, onSave called with the
                // current number, message stored on failure, saving off in finally.
                scope.launch {
                    saving.value = true
                    error.value = null
                    try {
                        onSave(number.value)
                    } catch (e: Throwable) {
                        error.value = e.message
                    } finally {
                        saving.value = false
                    }
                }
            }
        },
    )
}

/**
 * Wraps the proof list in a RefreshBox whose indicator follows state.refreshing and whose refresh
 * action calls viewModel.refresh.
 */
fun proofScreenContent(
    state: State<ProofUiState>,
    selectedId: MutableState<String?>,
    viewModel: ProofViewModel,
    items: List<*>,
    profile: ProfileSummary,
    session: Session,
): @Composable (PaddingValues) -> Unit = { pad ->
    RefreshBox(
        refreshing = state.value.refreshing,
        onRefresh = remember(viewModel) { { viewModel.refresh() } },
    ) {
        ProofList(pad, state, profile, items, viewModel, selectedId, session)
    }
}

/**
 * At most one status badge: verified items get a check badge, unverified items whose kind is not
 * reward get Self-reported, and unverified rewards get none; the endorsement bar is always added.
 */
@OptIn(ExperimentalLayoutApi::class)
fun proofBadgesContent(
    verification: Pair<String, BadgeTone>?,
    handle: String?,
    kind: String?,
    stats: EndorsementStats,
    onEndorse: () -> Unit,
    onShowEndorsers: () -> Unit,
): @Composable FlowRowScope.() -> Unit = {
    if (verification != null) {
        // For handle "user1" the suffix is " · @user1", and a null handle adds nothing, so a label
        // of Verified becomes "✓ Verified · @user1" or "✓ Verified".
        val suffix = handle?.let { " \u00b7 @$it" } ?: ""
        OcBadge("\u2713 " + verification.first + suffix, verification.second)
    } else if (kind != "reward") {
        // A null kind also lands here, since only the exact string reward skips this badge.
        OcBadge("Self-reported", BadgeTone.Neutral)
    }
    EndorsementBar(stats.count, stats.endorsed, onEndorse, onShowEndorsers)
}
