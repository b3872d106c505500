/*
 * Builds the Compose UI for profile-related screens: a checklist item card, padded wrappers that
 * host the jobs list and an organisation section, a notice for an account scheduled for deletion,
 * and a date-of-birth sheet. The functions share no state with each other. Each one takes
 * MutableState holders from its caller and reads them during composition. Click and change
 * handlers are built once with remember from helper functions, which receive those same holders.
 * The functions declared on ColumnScope must be called inside a Column, because their children
 * rely on that scope.
 */
package app.checklist.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.account.keepAccountAction
import app.buttons.ErrorText
import app.buttons.PrimaryButton
import app.buttons.SecondaryButton
import app.common.RefreshBox
import app.common.answerSelection
import app.components.MetaLine
import app.components.OptionChips
import app.components.StatusChip
import app.dates.DateFormats
import app.dates.DateStyle
import app.fields.FieldHint
import app.fields.LabeledTextField
import app.gate.DeletionButtonLabel
import app.joblist.JobsListBody
import app.jobs.JobsFilter
import app.jobs.JobsState
import app.jobs.JobsViewModel
import app.navigation.Navigator
import app.org.OrgSectionBody
import app.org.OrgSectionFrame
import app.org.OrgViewModel
import app.profile.saveDateOfBirth
import app.settings.SettingsState
import app.settings.dateOfBirthChange
import com.fenlelix.onecareer.feature.jobs.common.JobsStrings
import com.fenlelix.onecareer.feature.jobs.common.StatusLabel
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/** Card body for one checklist item: title row, a meta line and, when [required], the description and answer options. */
@Composable
internal fun ColumnScope.ChecklistItemCard(
    item: ChecklistItem,
    required: Boolean,
    fieldLabel: String,
    onAnswer: (String) -> Unit,
    status: String,
    t: JobsStrings,
    autocomplete: DateStyle?,
) {
    // The title takes the row's leftover width through weight(1f), so the status chip always stays
    // at the right edge.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            item.title,
            Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
        )
        StatusChip(StatusLabel(status, t, null))
    }
    // A required item shows "Required" even when onlyIfAsked is also set; when neither flag is
    // set, this part is left out of the meta line.
    val requirement = if (item.required) "Required" else if (item.onlyIfAsked) "Only if asked" else null
    // An unmapped visibility key is shown as its raw value rather than dropped, so this part of
    // the meta line is always present.
    val visibility = "\ud83d\udc41 " + (ChecklistLabels.visibilityLabels[item.visibility] ?: item.visibility)
    // Only the date part (first 10 characters) of the due timestamp is parsed.
    val due = item.dueDate
        ?.let { DateFormats.parse(it.take(10)) }
        ?.let { date -> "by " + DateFormats.format(date, autocomplete) }
    // listOfNotNull drops the absent parts. For example, a required item with no dueDate and no
    // note renders as "Required · " followed by the visibility text.
    MetaLine(listOfNotNull(requirement, visibility, due, item.note).joinToString(" \u00b7 "))
    // This gate uses the required parameter, not item.required. A caller can therefore hide the
    // description and answers even for an item marked required.
    if (required) {
        item.description?.let {
            Text(it, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodySmall)
        }
        Spacer(Modifier.height(6.dp))
        // Only the first element of each option pair is used as the chip label, and the map's key
        // is kept as the option's identifier.
        val options = ChecklistLabels.answerOptions.map { (key, option) -> key to option.first }
        // The selection handler is rebuilt only when fieldLabel, item or onAnswer changes, not on
        // every recomposition.
        val onSelect = remember(fieldLabel, item, onAnswer) { answerSelection(fieldLabel, item, onAnswer) }
        OptionChips(options, item.answer, onSelect)
    }
}

/** Pull-to-refresh wrapper around the jobs list; the indicator shows only while loading with items present. */
@Composable
internal fun ProfileSectionPad(
    pad: PaddingValues,
    state: MutableState<JobsState>,
    vm: JobsViewModel,
    scheduleBeforeGender: JobsFilter,
    title: String,
    checklist: List<Any>,
    bundle: Navigator,
    editable: Boolean,
) {
    // The indicator appears only while a refresh reloads items that are already loaded. For
    // example, isLoading true with zero items gives false, so a first load shows no pull
    // indicator.
    val refreshing = state.value.isLoading && !state.value.items.isEmpty()
    RefreshBox(refreshing, vm::refresh) {
        JobsListBody(pad, state, vm, title, checklist, scheduleBeforeGender, editable, bundle)
    }
}

/**
 * Fills the space left inside pad and hands the three state holders, title, view model and
 * navigator unchanged to the organisation section frame and body.
 */
@Composable
internal fun ProfileSectionContent(
    pad: PaddingValues,
    panelState: MutableState<*>,
    filterState: MutableState<*>,
    sheetState: MutableState<*>,
    title: String,
    state: OrgViewModel,
    bundle: Navigator,
    editable: Boolean,
) {
    Column(Modifier.padding(pad).fillMaxSize()) {
        OrgSectionFrame(bundle) {
            OrgSectionBody(panelState, filterState, sheetState, title, state, bundle, editable)
        }
    }
}

/**
 * Shows the deletion heading and explanation, a keep-account button with its error text, and a
 * sign-out button. All of them are stacked in the caller's Column.
 */
@Composable
internal fun ColumnScope.ProfileDeletionNotice(
    deletionScheduledOn: LocalDate?,
    keeping: MutableState<Boolean>,
    keepError: MutableState<String?>,
    onKeep: (Any?) -> Unit,
    onSignOut: () -> Unit,
    signingOut: Boolean,
    settings: SettingsState,
) {
    // Marking this text as a heading lets accessibility services jump to it.
    Text(
        "Your account is scheduled for deletion",
        Modifier.semantics { heading() },
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall,
    )
    Spacer(Modifier.height(10.dp))
    // With a scheduled date, the sentence names that date in the user's date style, abbreviated.
    // Without one, it falls back to the fixed grace-period wording.
    val head = deletionScheduledOn
        ?.let { date ->
            "Everything will be permanently deleted on " +
                DateFormats.formatFull(date, settings.dateStyle, abbreviated = true) + ". "
        }
        ?: "Everything will be permanently deleted after the 14-day grace period. "
    Text(
        head + "Changed your mind? Keep your account and nothing is lost.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
    )
    Spacer(Modifier.height(24.dp))
    val isKeeping = keeping.value
    // The keep handler is keyed on the two state holders and onKeep, so it is recreated only if
    // one of them is replaced.
    val onKeepClick = remember(keeping, keepError, onKeep) { keepAccountAction(onKeep, keeping, keepError) }
    PrimaryButton("Keep my account", onKeepClick, loading = isKeeping)
    ErrorText(keepError.value)
    // Sign-out is disabled while a sign-out or a keep request is in progress, so both actions
    // cannot run at the same time.
    TextButton(onClick = onSignOut, enabled = !signingOut && !keeping.value) {
        DeletionButtonLabel(signingOut)
    }
}

/** Date-of-birth sheet: a verified date can only be changed on the ID page, otherwise it is edited here. */
@Composable
internal fun ColumnScope.ProfileDobSheet(
    verified: Boolean,
    onEditId: () -> Unit,
    scope: CoroutineScope,
    onSave: suspend (String) -> Unit,
    dob: MutableState<String>,
    dobError: MutableState<String?>,
    saving: MutableState<Boolean>,
) {
    // A verified date gets no input field, only a link out to the ID page.
    if (verified) {
        Text(
            "Your date of birth is verified with your One-Career ID, so it can only change through the ID page.",
            style = MaterialTheme.typography.bodyMedium,
        )
        SecondaryButton("Open One-Career ID", Modifier.fillMaxWidth().padding(top = 8.dp), onClick = onEditId)
    } else {
        // The change handler is remembered without keys. It is created once while this branch is
        // composed and stays bound to the dob and dobError holders passed at that time.
        LabeledTextField(
            "Date of birth",
            dob.value,
            remember { dateOfBirthChange(dob, dobError) },
            Modifier.fillMaxWidth(),
        )
        FieldHint("Your Journey draws your life path from it: stages, ages and years. It stays private.")
        // The error line renders only while dobError holds a message.
        dobError.value?.let {
            Text(it, color = MaterialTheme.colorScheme.error)
        }
        // The save handler is rebuilt when scope or onSave changes, and the button's loading state
        // follows saving.
        SecondaryButton(
            "Save",
            Modifier.fillMaxWidth().padding(top = 8.dp),
            loading = saving.value,
            onClick = remember(scope, onSave) { saveDateOfBirth(onSave, saving, dob, dobError, scope) },
        )
    }
}
