/*
 * Composable slot bodies that several screens plug into their scaffolds and sheets: a lazy
 * application list, three pull-to-refresh screen bodies, two form sheets and an invite landing
 * body. None of them keeps its own state. Every value comes in as a parameter, often a
 * MutableState owned by the caller, and is either read for display or written back from input
 * callbacks. Real work such as refreshing, submitting or saving goes to outside helpers, which
 * receive those same state holders. The invite body is the only one with real branching: it
 * chooses between error, loading, invitation and inactive views from the loaded invite and the
 * code.
 */
package feature.applications.ui

import account.AccountViewModel
import account.CreditsViewModel
import agenda.AgendaContent
import agenda.AgendaUiState
import agenda.AgendaViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import common.RefreshBox
import common.UiConfig
import components.EmptyState
import components.ErrorState
import components.FeatureRow
import components.HeroCard
import components.LoadingState
import components.PrimaryButton
import errors.LoadError
import format.DateFormatter
import forms.DateField
import glyphs.Glyphs
import icons.InviteIcon
import internships.CampusSheetLabels
import internships.CreditOrgChips
import internships.submitCampusRequest
import invite.InviteInfo
import invite.InviteLabels
import invite.InviteRepository
import invite.applyInvite
import invite.openInviteAndEarn
import kotlinx.coroutines.CoroutineScope
import letters.CoverLettersContent
import letters.refreshCoverLetters
import listing.applicationItems
import navigation.Navigator
import pf.PfSheetLabels
import pf.PfViewModel
import pf.savePfDetails
import theme.Tone

// Slot contents (list, scaffold bodies and sheets) shared by several screens.

@Composable
fun ApplicationsList(
    listState: LazyListState,
    controller: ApplicationListController,
    row: AppRow,
    query: String,
    navigator: Navigator,
    uiState: ApplicationsUiState,
    dateFormatter: DateFormatter,
    statusFilter: String,
    expanded: MutableState<*>,
    credits: CreditsViewModel,
    pendingDelete: MutableState<*>,
    notesFor: MutableState<*>,
) {
    // Fills the available space and scrolls with the caller's listState, so the caller can keep or
    // restore the scroll position. The 28dp bottom padding leaves room below the last card, and
    // items are spaced 12dp apart.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Every list item comes from applicationItems. This composable only supplies the column,
        // its padding and spacing, and passes the filter, query and dialog states through
        // unchanged.
        applicationItems(
            controller, uiState, row, query, navigator, dateFormatter,
            pendingDelete, statusFilter, expanded, credits, notesFor,
        )
    }
}

/**
 * RefreshBox shows its indicator from isRefreshing.value, and the same holder goes to
 * refreshApplications. That means the indicator follows whatever that helper writes to it.
 * ApplicationsContent gets the same isRefreshing and refreshError holders, so the content and the
 * refresh gesture share one view of the refresh status.
 */
@Composable
fun ApplicationsScreenBody(
    pad: PaddingValues,
    scope: CoroutineScope,
    repository: JobApplicationRepository,
    isRefreshing: MutableState<Boolean>,
    refreshError: MutableState<*>,
    navigator: Navigator,
    filterSheet: MutableState<*>,
    snackbarHostState: SnackbarHostState,
    dateFormatter: DateFormatter,
    uiConfig: UiConfig,
    selection: MutableState<*>,
    deleteTarget: MutableState<*>,
    editTarget: MutableState<*>,
) {
    RefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = { refreshApplications(scope, isRefreshing, repository, refreshError) },
    ) {
        ApplicationsContent(
            pad, scope, repository, navigator, filterSheet, snackbarHostState, dateFormatter,
            uiConfig, selection, deleteTarget, refreshError, isRefreshing, editTarget,
        )
    }
}

/**
 * Campus request form in which each field is two-way bound to a caller-owned MutableState. Typed
 * values therefore outlive this composable and are kept when the sheet recomposes. Nothing is
 * checked here: submitCampusRequest receives every field holder plus error and selectedOrg when
 * the button is pressed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CampusRequestSheetContent(
    campus: Campus,
    role: MutableState<String>,
    organization: MutableState<String>,
    startDate: MutableState<String>,
    endDate: MutableState<String>,
    hours: MutableState<String>,
    stipend: MutableState<String>,
    error: MutableState<String?>,
    selectedOrg: MutableState<*>,
    viewModel: CampusInternshipsViewModel,
    onSent: () -> Unit,
    dateFormatter: DateFormatter,
) {
    // Organisation choice only matters when the campus has more than one credit organisation.
    if (campus.creditOrgs.size > 1) {
        // FlowRow wraps the chips onto extra lines when they don't fit one row. Chip selection is
        // written to selectedOrg by CreditOrgChips, not here.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            CreditOrgChips(campus, selectedOrg)
        }
    }
    OutlinedTextField(
        value = role.value,
        onValueChange = { role.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = CampusSheetLabels.Role,
        singleLine = true,
    )
    OutlinedTextField(
        value = organization.value,
        onValueChange = { organization.value = it },
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        label = CampusSheetLabels.Organization,
        singleLine = true,
    )
    // The start and end pickers split the row evenly through weight(1f) and are at least 48dp
    // tall. Their values stay whatever strings DateField hands back, and no start-before-end check
    // happens in this function.
    Row(
        modifier = Modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        DateField(
            label = "Start",
            value = startDate.value,
            dateFormatter = dateFormatter,
            modifier = Modifier.weight(1f).heightIn(min = 48.dp),
            onValueChange = { startDate.value = it },
        )
        DateField(
            label = "End",
            value = endDate.value,
            dateFormatter = dateFormatter,
            modifier = Modifier.weight(1f).heightIn(min = 48.dp),
            onValueChange = { endDate.value = it },
        )
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The Decimal and Number keyboard types are only input hints. Hours and stipend stay
        // free-form strings, so any parsing or range check is left to the submit helper.
        OutlinedTextField(
            value = hours.value,
            onValueChange = { hours.value = it },
            modifier = Modifier.weight(1f),
            label = CampusSheetLabels.Hours,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
        )
        OutlinedTextField(
            value = stipend.value,
            onValueChange = { stipend.value = it },
            modifier = Modifier.weight(1f),
            label = CampusSheetLabels.Stipend,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
    }
    // The message row exists only while error.value is non-null. Setting it back to null removes
    // the row.
    error.value?.let {
        Text(
            text = it,
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.error,
        )
    }
    // The button shows no loading state and is not disabled here, so repeated taps each call
    // submitCampusRequest.
    PrimaryButton(
        text = "Send for approval",
        onClick = {
            submitCampusRequest(
                viewModel, onSent, role, startDate, endDate, hours,
                error, selectedOrg, organization, stipend,
            )
        },
        modifier = Modifier.padding(top = 12.dp),
    )
    // Trailing 24dp spacer so the button is not flush with the bottom edge of the sheet.
    Spacer(Modifier.height(24.dp))
}

/**
 * Follows the same pattern as ApplicationsScreenBody, but for cover letters. The shared
 * isRefreshing and refreshError holders go to both refreshCoverLetters and CoverLettersContent.
 * The letters list is passed along as is, and any changes to it happen inside those callees.
 */
@Composable
fun GarveNexScreenBody(
    pad: PaddingValues,
    scope: CoroutineScope,
    store: CoverLetterStore,
    isRefreshing: MutableState<Boolean>,
    refreshError: MutableState<*>,
    selection: MutableState<*>,
    deleteTarget: MutableState<*>,
    dateFormatter: DateFormatter,
    navigator: Navigator,
    snackbarHostState: SnackbarHostState,
    editTarget: MutableState<*>,
    letters: SnapshotStateList<*>,
    renameTarget: MutableState<*>,
) {
    RefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = { refreshCoverLetters(scope, isRefreshing, store, refreshError) },
    ) {
        CoverLettersContent(
            pad, scope, store, selection, deleteTarget, dateFormatter, navigator,
            snackbarHostState, editTarget, letters, refreshError, isRefreshing, renameTarget,
        )
    }
}

/**
 * Unlike the other screen bodies, the refreshing flag is read from the view model's own UI state.
 * The pull gesture calls viewModel.refresh directly, so the indicator depends entirely on
 * AgendaViewModel updating isRefreshing in that state.
 */
@Composable
fun AgendaScreenBody(
    pad: PaddingValues,
    viewModel: AgendaViewModel,
    state: State<AgendaUiState>,
    items: List<*>,
    sections: List<*>,
    selectedDay: MutableState<*>,
    upcoming: List<*>,
    zoneId: java.time.ZoneId,
    now: java.time.Instant,
    scope: CoroutineScope,
    navigator: Navigator,
    filter: MutableState<*>,
    snackbarHostState: SnackbarHostState,
) {
    RefreshBox(
        isRefreshing = state.value.isRefreshing,
        onRefresh = viewModel::refresh,
    ) {
        AgendaContent(
            pad, items, sections, selectedDay, state, viewModel, upcoming,
            zoneId, now, scope, navigator, filter, snackbarHostState,
        )
    }
}

/**
 * PF details form whose four inputs are bound to caller-owned states. The Save button shows its
 * loading look from saving.value. savePfDetails receives all the holders, including recordId,
 * existing and showSheet, so it alone decides whether to create or update and whether the sheet
 * closes.
 */
@Composable
fun PfDetailsSheetContent(
    snackbarHostState: SnackbarHostState,
    uan: MutableState<String>,
    memberId: MutableState<String>,
    establishment: MutableState<String>,
    epsMember: MutableState<Boolean>,
    error: MutableState<String?>,
    saving: MutableState<Boolean>,
    recordId: MutableState<*>,
    existing: MutableState<*>,
    showSheet: MutableState<*>,
    scope: CoroutineScope,
    viewModel: PfViewModel,
) {
    // The UAN field only asks for a numeric keyboard; the value is still stored as an unchecked
    // string.
    OutlinedTextField(
        value = uan.value,
        onValueChange = { uan.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = PfSheetLabels.Uan,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
    )
    OutlinedTextField(
        value = memberId.value,
        onValueChange = { memberId.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = PfSheetLabels.MemberId,
        singleLine = true,
    )
    OutlinedTextField(
        value = establishment.value,
        onValueChange = { establishment.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = PfSheetLabels.Establishment,
        singleLine = true,
    )
    // Weight 1f on the label pushes the switch to the trailing edge. The switch writes its new
    // state straight into epsMember.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Pension (EPS) member", modifier = Modifier.weight(1f))
        Switch(checked = epsMember.value, onCheckedChange = { epsMember.value = it })
    }
    // Error text appears only when error.value is non-null, directly above the Save button.
    error.value?.let {
        Text(text = it, color = MaterialTheme.colorScheme.error)
    }
    PrimaryButton(
        text = "Save",
        onClick = {
            savePfDetails(
                snackbarHostState, uan, error, saving, memberId, establishment,
                epsMember, recordId, existing, showSheet, scope, viewModel,
            )
        },
        loading = saving.value,
    )
}

/**
 * Invite landing body. What it shows depends on the invite code, the loaded InviteInfo, the load
 * error and the outcome of the last apply attempt.
 */
@Composable
fun InviteScreenBody(
    pad: PaddingValues,
    code: String?,
    inviteState: State<InviteInfo?>,
    navigator: Navigator,
    loadError: State<LoadError?>,
    reloadKey: MutableIntState,
    scope: CoroutineScope,
    inviteRepository: InviteRepository,
    source: String,
    uiConfig: UiConfig,
    accountViewModel: AccountViewModel,
    result: MutableState<Pair<Boolean, String>?>,
    applying: MutableState<Boolean>,
) {
    // Read once so every branch below checks the same snapshot of the invite.
    val invite = inviteState.value
    // && binds tighter than ||, so the main branch runs when a code exists and the invite is
    // either not loaded yet or both valid and active. For example, code "X" with a loaded invite
    // where isValid is true but isActive is false falls to the inactive empty state. A null code
    // always does too.
    if (code != null && (invite == null || invite.isValid && invite.isActive)) {
        // A load error is shown only while no invite has been loaded. Retry just increments
        // reloadKey, and this function starts no load itself.
        if (invite == null && loadError.value != null) {
            Box(Modifier.padding(pad), contentAlignment = Alignment.Center) {
                ErrorState(error = loadError.value!!, onRetry = { reloadKey.intValue++ })
            }
        } else if (invite == null) {
            // Invite not loaded and no error recorded yet, so a two-item loading placeholder is
            // shown.
            Box(Modifier.padding(pad), contentAlignment = Alignment.Center) {
                LoadingState(count = 2)
            }
        } else {
            Column(
                modifier = Modifier.fillMaxSize().padding(pad).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // A null or blank name falls back to the generic member label. A name of "   "
                // therefore reads as "A One-Career member invited you…".
                val inviterName = invite.inviterName?.takeUnless { it.isBlank() } ?: "A One-Career member"
                // The credit sentence is added to the front of the body only when bonus is above
                // zero. With bonus 0 the body starts at "One-Career is where…".
                val bonus = invite.bonusCredits
                HeroCard(
                    title = "$inviterName invited you to One-Career",
                    eyebrow = "Personal invitation",
                    body = (if (bonus > 0) "Apply this invite and start with $bonus free AI credits. " else "") +
                        "One-Career is where your whole career lives: records you own, proof others can trust, and help getting to the next step.",
                    icon = InviteIcon,
                    tone = Tone.Brand,
                )
                // Four fixed title/description pairs, each drawn as a FeatureRow with the same
                // check glyph and positive tone.
                listOf(
                    "A career vault for life" to
                        "Education, work, payslips, certificates and documents in one private place you keep when you change jobs.",
                    "Verified certificates and a One-Career ID" to
                        "Proof employers and colleges can check in a second, with a live QR.",
                    "An AI coach" to
                        "Resumes, cover letters, interview practice and a career path built from your own records.",
                    "Hiring that starts from verified records" to
                        "Companies and institutes find you through what you have actually done.",
                ).forEach { (title, description) ->
                    FeatureRow(
                        title = title,
                        description = description,
                        icon = Glyphs.Check,
                        tone = Tone.Positive,
                    )
                }
                // Prefers the code carried by the loaded invite and falls back to the code
                // parameter when that is null.
                Text(
                    text = "Invite code ${invite.code ?: code}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium.copy(fontFamily = FontFamily.Monospace),
                )
                // result holds (success, message) from the last apply attempt. Success gets the
                // primary colour and failure the error colour, and nothing is drawn while it is
                // null.
                result.value?.let { (success, message) ->
                    Text(
                        text = message,
                        color = if (success) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // Only a successful result swaps the apply controls for the Invite & earn link. A
                // null or false result keeps the apply button, so the user can try again after a
                // failure.
                if (result.value?.first == true) {
                    PrimaryButton(
                        text = "See Invite & earn",
                        onClick = { navigator.openInviteAndEarn() },
                        modifier = Modifier.fillMaxWidth(),
                    )
                } else {
                    // applyInvite receives the applying and result holders. The button's spinner
                    // reads applying.value, and the message above reads result.
                    PrimaryButton(
                        text = "Apply this invite",
                        onClick = {
                            applyInvite(
                                scope, applying, result, inviteRepository, invite,
                                code, source, uiConfig, accountViewModel,
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        loading = applying.value,
                    )
                    // The back button appears only while the invite has not been applied
                    // successfully.
                    TextButton(
                        onClick = navigator::back,
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        content = InviteLabels.BackButton,
                    )
                }
                // This footer shows under every loaded, active invite, whatever the apply result.
                Text(
                    text = "Free to join. Your records are private until you share them. Rewards are credited automatically; accounts created only to collect credits earn nothing.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    } else {
        // Shown for a missing code or a loaded invite that is invalid or inactive. It offers the
        // Invite & earn screen instead of a dead end.
        Box(Modifier.padding(pad), contentAlignment = Alignment.Center) {
            EmptyState(
                title = "This invite link isn't active",
                message = "The code may have been typed wrong, or the invitation has been paused. You can still invite others and earn credits yourself.",
                actionLabel = "Invite & earn",
                onAction = { navigator.openInviteAndEarn() },
                icon = InviteIcon,
            )
        }
    }
}
