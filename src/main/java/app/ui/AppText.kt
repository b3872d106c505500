/*
 * Shared Compose helpers for organisation-scoped screens. They cover small display pieces
 * (labelled rows, titles, captions, status pills, cards, dialogs) and gates that turn view-model
 * state into loading, error, empty or content views. showOrgGate reads the membership list and
 * ActiveOrg's selection, picks an active organisation, and hands it to its content; when it falls
 * back to the first organisation it writes that id back into ActiveOrg.selectedIdState.
 * showOrgSelector writes the user's pick into the same state, so the gate recomposes with the new
 * choice. The plain functions at the end turn backend date strings, errors and status words into
 * display text and tones.
 */
package app.ui

import java.time.ZoneId
import java.util.Locale
import app.ai.chat.ChatException
import app.ai.chat.NetworkChatException
import app.data.load.FailedState
import app.data.load.LoadingState
import app.data.load.ReadyState
import app.data.remote.LocalAppContainer
import app.display.ActionCallback
import app.display.formatDateWithMonthName
import app.display.formatTime
import app.display.parseInstant
import app.display.parseLocalDate
import app.feature.Navigator
import app.ui.scaffold.AppScaffold
import app.ui.scaffold.LocalSnackbarHostState
import app.ui.scaffold.RefreshableBox
import app.ui.theme.Accent
import app.ui3.ActionButton
import app.ui3.ButtonBar
import app.ui3.EmptyStateMessage
import app.ui3.ErrorStateMessage
import app.ui3.SectionHeader
import app.ui3.StatusPill
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.GroupOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

val NoOffset = 0

private val ScreenPadding = PaddingValues(16.dp)

@Composable
fun showConfirmDialog(title: String, body: String, confirmLabel: String?, onConfirm: () -> Unit, onDismiss: () -> Unit, destructive: Boolean = false) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(); onDismiss() }) {
                Text(
                    confirmLabel.orEmpty(),
                    color = if (destructive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text(title) },
        text = { Text(body) },
    )
}
@Composable
fun showLabeledValue(label: String, value: String) {
    // An empty or whitespace-only value renders nothing, not even the label, so optional fields
    // can be passed in without a check at the call site.
    if (value.isBlank()) return
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The 0.42 and 0.58 weights add up to 1, so label and value split the width left after the
        // 12dp gap, and long values wrap inside their own column.
        Text(
            label,
            modifier = Modifier.weight(0.42f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(value, modifier = Modifier.weight(0.58f), style = MaterialTheme.typography.bodyLarge)
    }
}
@Composable
fun showSectionTitle(
    text: String,
    modifier: Modifier = Modifier,
    ) {
    Text(
        text,
        modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}
/** Shown when the user has no organisation to pick from. */
@Composable
internal fun showNoOrganisationState(nav: Navigator) {
    EmptyStateMessage(
        icon = Icons.Outlined.GroupOff,
        title = "You're not part of an organisation",
        body = "Recruiter tools appear here once you're an active member of a verified organisation on Talentbridge. Ask your admin to invite you, or register your organisation.",
        action = "Register or join",
        onAction = { nav.openHome() },
    )
}
@Composable
fun showActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean,
    enabled: Boolean = true,
    ) {
    // fillMaxWidth is appended to the caller's modifier, so the button always spans the width. The
    // arguments are passed positionally in ActionButton's order (text, modifier, loading, enabled,
    // onClick).
    ActionButton(text, modifier.fillMaxWidth(), loading, enabled, onClick)
}
/** Resolves the active organisation, showing loading, error or empty states before the content. */
@Composable
fun showOrgGate(
    nav: Navigator,
    content: @Composable (OrgMembership, List<OrgMembership>) -> Unit,
    ) {
    val container = LocalAppContainer.current
    // The fixed key "org-gate" makes every call under the same ViewModel owner share one
    // OrgSetupViewModel instance.
    val viewModel = viewModel(key = "org-gate") { OrgSetupViewModel(container) }
    val state by viewModel.membersFlow.collectAsStateWithLifecycle()
    val selectedId by ActiveOrg.selectedId.collectAsStateWithLifecycle()
    when (val value = state) {
        LoadingState -> ButtonBar(fullScreen = true)
        is FailedState -> ErrorStateMessage(error = value.error, onRetry = viewModel::refresh)
        is ReadyState -> {
            // The collected selectedId is tried first, then the live value of selectedIdState,
            // which can be newer than the collected snapshot. For orgs [A, B] with no stored
            // selection, A is chosen and its id is stored, so later passes match it directly.
            val orgs = value.value
            // Fall back to the stored selection, then to the first organisation.
            val active = orgs.firstOrNull { it.id == selectedId }
                ?: orgs.firstOrNull { it.id == ActiveOrg.selectedIdState.value }
                ?: orgs.firstOrNull()?.also { ActiveOrg.selectedIdState.value = it.id }
            // An empty organisation list leaves active null, and the empty-state message replaces
            // the content.
            if (active == null) showNoOrganisationState(nav)
            else content(active, orgs)
        }
    }
}
/** Active organisation name with a picker to switch between organisations. */
@Composable
fun showOrgSelector(
    org: OrgMembership,
    all: List<OrgMembership>,
) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        TextButton(
            onClick = { if (all.size > 1) expanded = true },
        ) {
            Text(org.name)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The current organisation is listed too; picking it rewrites the same id and only
            // closes the menu.
            all.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option.name) },
                    onClick = {
                        ActiveOrg.selectedIdState.value = option.id
                        expanded = false
                    },
                )
            }
        }
    }
}
@Composable
fun showOptionalCaption(caption: String?) {
    // Both a null and a blank caption render nothing, so callers can pass an optional message
    // straight through.
    if (caption.isNullOrBlank()) return
    Surface(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        shape = MaterialTheme.shapes.small,
        color = MaterialTheme.colorScheme.errorContainer,
    ) {
        Text(caption, Modifier.padding(12.dp), style = MaterialTheme.typography.bodySmall)
    }
}
/** Placeholder shown while content loads. */
@Composable
fun showLoadingIndicator(maxText: Int = 6) {
    // fullScreen is false here, unlike the gate's loading state, so the placeholder sits inside
    // the surrounding layout.
    ButtonBar(maxText = maxText, fullScreen = false)
}
/** Shows the view model's pending message in the snackbar. */
@Composable
fun showStatusLine(viewModel: OrgScreenViewModel) {
    val message by viewModel.message.collectAsStateWithLifecycle()
    val snackbar = LocalSnackbarHostState.current
    // The effect is keyed on the message, so a new non-null message restarts it and cancels any
    // snackbar still showing. showSnackbar suspends until the snackbar goes away, so clearMessage
    // runs only afterwards; once the message becomes null, the restarted effect returns at once.
    LaunchedEffect(message) {
        val text = message ?: return@LaunchedEffect
        snackbar.showSnackbar(text)
        viewModel.clearMessage()
    }
}
@Composable
internal fun showBackScreen(
    nav: Navigator,
    title: String?,
    subtitle: String? = null,
    largeTitle: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // Back is always wired to nav::back, and titles are capped at two lines for every screen that
    // uses this wrapper.
    AppScaffold(
        title = title,
        onBack = nav::back,
        subtitle = subtitle,
        largeTitle = largeTitle,
        actions = actions,
        floatingActionButton = floatingActionButton,
        titleMaxLines = 2,
        bottomBar = bottomBar,
    ) { padding ->
        content(padding)
    }
}

@Composable
internal fun showStatusCard(
title: String,
icon: ImageVector,
tone: Accent,
onClick: () -> Unit,
subtitle: String?,
detail: String = "",
highlightDetail: Boolean = false,
accessibilityContent: String? = null,
trailingContent: (@Composable () -> Unit)? = null,
    )
{
    // The accessibility description joins the non-null parts with commas. For example, title
    // "Jobs", subtitle null and detail "3" give "Jobs, 3", and a blank detail is dropped.
    val description = listOfNotNull(title, subtitle, detail.takeIf { !it.isBlank() })
        .joinToString(", ")
    // The trailing slot is built only for non-blank detail text. highlightDetail switches its
    // colour from onSurfaceVariant to primary.
    val trailing: (@Composable () -> Unit)? = if (!detail.isBlank()) {
        {
            Text(
                detail,
                color = if (highlightDetail) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    } else {
        null
    }
    // The chevron is always shown, marking every status card as tappable.
    SectionHeader(
        title = title,
        subtitle = subtitle,
        icon = icon,
        tone = tone,
        trailing = trailing,
        showChevron = true,
        contentDescription = description,
        onClick = onClick,
    )
}
@Composable
fun showLabelText(text: String, modifier: Modifier = Modifier, content: (@Composable () -> Unit)? = null) {
    Row(
        modifier.fillMaxWidth().padding(top = 12.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f pushes any trailing content to the row's end. The heading semantics let screen
        // readers jump between these labels.
        Text(
            text,
            modifier = Modifier.weight(1f).semantics { heading() },
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium,
        )
        content?.invoke()
    }
}
/** Shows the loaded content with pull-to-refresh, or its loading and error states. */
@Composable
fun showOrgContent(
    viewModel: OrgScreenViewModel,
    modifier: Modifier = Modifier,
    maxText: Int = 6,
    content: @Composable () -> Unit,
    ) {
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    showStatusLine(viewModel)
    val value = state.value
    when {
        // The error view is shown only while no value has loaded. Once a value exists, a later
        // error leaves the existing content on screen.
        value == null && state.error != null -> ErrorStateMessage(error = state.error!!, onRetry = { viewModel.retry() })
        value == null -> showLoadingIndicator(maxText)
        else -> RefreshableBox(state.refreshing && !state.saving, { viewModel.refresh() }, modifier) {
            content()
        }
    }
}
/** Status pill with underscores turned into spaces and the first letter capitalised. */
@Composable
fun showHeading(text: String, title: String? = text, modifier: Modifier = Modifier) {
    // For "needs_info" the label becomes "Needs info". The tone is looked up from title, which
    // defaults to the raw text, so "needs_info" maps to Warning. Locale.ROOT keeps the
    // capitalisation from following the device's language rules.
    var label = text.replace('_', ' ')
    if (label.isNotEmpty()) {
        label = label.substring(0, 1).uppercase(Locale.ROOT) + label.substring(1)
    }
    StatusPill(label, toneForStatus(title), modifier)
}
@Composable
fun showAddButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.Add, contentDescription = "Add")
    }
}
/** Date only rendering for one date-like backend value. */
fun formatDate(value: String?, prefs: ActionCallback): String {
    // A full timestamp is tried first and converted to the date in the device's time zone. A plain
    // date string is the fallback, so the same instant can land on different dates in different
    // zones.
    val dt =
        value?.parseInstant()
            ?.atZone(ZoneId.systemDefault())
            ?.toLocalDate()
            ?: value?.parseLocalDate()
    // A null value or a string that matches neither format yields an empty string.
    return dt?.let { formatDateWithMonthName(it, prefs, showTime = true) }.orEmpty()
}
/** Maps an error to a message for the user. */
fun errorMessage(error: Throwable?): String {
    // Network failures get a fixed offline hint. Every other error shows the message of the
    // exception that ChatException.toAppException maps it to.
    val mapped = ChatException.toAppException(error)
    return if (mapped is NetworkChatException) {
        "Needs internet. Try again when you're back online."
    } else {
        mapped.message
    }
}
/** Maps a backend status onto a tone. */
fun toneForStatus(status: String?): Accent = when (status) {
    "accepted", "approved", "granted", "hired", "consented",
    "upheld", "graded", "shortlisted", "completed", "active",
    "placed", "open", "strong" -> Accent.Positive
    "pending", "requested", "invited",
    "partial", "hold", "draft", "retest",
    "paused", "medium", "review", "needs_info",
    "syncing" -> Accent.Warning
    "submitted", "in_review", "interview", "assessment",
    "offered", "interviewing", "ready", "good" -> Accent.Info
    "rejected", "declined", "cancelled", "expired", "disabled",
    "denied", "closed", "serious", "high", "low" -> Accent.Negative
    else -> Accent.Neutral
}
/** Date and time for one date-like backend value, or the date alone when there is no time. */
fun formatDateTime(value: String?, prefs: ActionCallback): String {
    // If the value is not a timestamp, the result falls back to date-only formatting with no time
    // part; a null value or unparseable text gives an empty string.
    val at = value?.parseInstant()
        ?: return value?.parseLocalDate()?.let { formatDateWithMonthName(it, prefs, showTime = true) }.orEmpty()
    val zoned = at.atZone(ZoneId.systemDefault())
    // The date and the time both come from the same zoned value in the device's time zone and are
    // joined by a middle dot.
    return "${formatDateWithMonthName(zoned.toLocalDate(), prefs, showTime = true)} · ${formatTime(zoned.toLocalTime(), prefs)}"
}
