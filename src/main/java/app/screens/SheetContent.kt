/*
 * Holds stateless Compose screen bodies and bottom-sheet contents. Callers pass in MutableState
 * holders, view models and callbacks, and the functions write user edits straight back into those
 * holders. Most actions launch on the passed CoroutineScope and follow one pattern: set a busy
 * flag, clear the error, await the suspend call, store the exception message on failure, and reset
 * the busy flag in a finally block. Screens choose between a loading view, an error or empty view
 * and the real content, based on a load state or on whether their data is still null.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.applications.detail.ApplicationDetail
import app.applications.detail.ApplicationDetailList
import app.applications.detail.ApplicationDetailViewModel
import app.applications.detail.ApplicationForm
import app.applications.detail.ApplicationFormTexts
import app.applications.detail.ApplicationStatuses
import app.campus.join.CampusJoinTexts
import app.countries.Country
import app.errors.UnknownError
import app.events.detail.EventActions
import app.events.detail.EventRegistration
import app.events.detail.RegistrationBar
import app.grow.GrowFeed
import app.grow.GrowFilters
import app.grow.GrowSections
import app.grow.ScreenState
import app.grow.formatEventTime
import app.idcards.IdCardTexts
import app.idcards.IdPatternHint
import app.idcards.IdTypeButtonLabel
import app.idcards.IdTypeMenuItems
import app.letters.LetterEditorState
import app.letters.letterEditorItems
import app.navigation.Navigator
import app.resumes.editor.NewResumeTexts
import app.resumes.editor.ResumeDocument
import app.resumes.editor.ResumeEditor
import app.resumes.editor.resumeEditorItems
import app.resumes.editor.shareResumeAsPdf
import app.session.SessionStore
import app.settings.RegionPrefs
import app.settings.formatDate
import app.settings.formatTime
import app.settings.parseInstant
import app.ui.components.BottomActionBar
import app.ui.components.DetailHeader
import app.ui.components.EmptyView
import app.ui.components.ErrorPanel
import app.ui.components.ErrorView
import app.ui.components.ListSkeleton
import app.ui.components.LoadingView
import app.ui.components.MenuRow
import app.ui.components.NotesField
import app.ui.components.PrimaryButton
import app.ui.components.SectionTitle
import app.ui.components.SegmentedChoice
import app.ui.components.copyIcon
import app.ui.components.deleteIcon
import app.ui.components.editIcon
import app.ui.components.matchesPattern
import app.ui.fields.MonthYearField
import app.ui.icons.shareIcon
import app.ui.icons.starIcon
import app.ui.layout.Dimens
import app.ui.layout.RefreshableBox
import app.ui.layout.SnackbarController
import app.ui.layout.screenContentPadding
import app.ui.rows.DatePickerField
import app.ui.rows.DraftDialog
import app.ui.rows.DropdownField
import app.ui.rows.InfoRow
import app.ui.rows.NoteText
import app.ui.rows.ShareLinkRow
import app.ui.sheets.AddRoundSheet
import app.ui.sheets.CancelRoundSheet
import app.ui.sheets.DebriefSheet
import app.ui.sheets.DeleteRoundDialog
import app.ui.sheets.RescheduleRoundSheet
import app.ui.sheets.eventKindLabel
import app.ui.sheets.eventPlaceLabel
import app.ui.state.AppIcons
import app.ui.state.LoadState
import app.ui.theme.ItemTone
import com.fenlelix.onecareer.feature.applications.ApplicationsViewModel
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.campus.CampusViewModel
import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.campus.RosterEntry
import com.fenlelix.onecareer.feature.garvenex.GarveNexViewModel
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsViewModel
import com.fenlelix.onecareer.feature.events.Prize
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import com.fenlelix.onecareer.feature.resumes.ResumesViewModel
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/**
 * Runs the three-page onboarding flow, driven only by step.value: 0 is the role list, 1 is the
 * country search, and any other value is the goal page. finishOnboarding is called only when a
 * goal row is tapped, so role and selectedCountry are read at that moment, not when they were
 * picked.
 */
@Composable
fun OnboardingContent(
    pad: PaddingValues,
    step: MutableState<Int>,
    role: MutableState<String>,
    countryQuery: MutableState<String>,
    countries: MutableState<List<Country>>,
    selectedCountry: MutableState<Country?>,
    context: Context,
    scope: CoroutineScope,
    session: SessionStore,
    onFinished: () -> Unit,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    Column(Modifier.fillMaxSize().padding(pad)) {
        // The fraction is (step + 1) / 3, so step 0 shows about 0.33, step 1 about 0.67 and step 2
        // shows 1.0.
        LinearProgressIndicator(
            progress = { (step.value + 1) / 3f },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        when (step.value) {
            0 -> LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Gets both the role holder and the step holder, so the role list can both record
                // a choice and change the page.
                roleChoiceItems(role, step)
            }
            1 -> Column(Modifier.padding(16.dp)) {
                Text(
                    "Your country sets the right documents, currency, dates and job boards.",
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(Modifier.height(12.dp))
                OutlinedTextField(
                    value = countryQuery.value,
                    onValueChange = { countryQuery.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = OnboardingTexts.countryLabel,
                    singleLine = true,
                )
                // Matches on the country name, or on the exact country code.
                val query = countryQuery.value
                // The typed text is trimmed only for the comparisons, and a blank query keeps
                // every country. For example, " in " becomes "in", which keeps any name containing
                // "in" in any case and a country whose code is "IN".
                val matches = countries.value.filter { country ->
                    query.isBlank() ||
                        country.name.contains(query.trim(), ignoreCase = true) ||
                        country.code.equals(query.trim(), ignoreCase = true)
                }
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(vertical = 8.dp),
                ) {
                    // Gets the filtered matches for display and also the full countries holder and
                    // step, so a pick can be stored in selectedCountry.
                    countryItems(matches, countries, step, selectedCountry)
                }
                // Advances to the goal page whether or not a country was picked. selectedCountry
                // can therefore still be null when finishOnboarding later receives it.
                TextButton(
                    onClick = { step.value = step.value + 1 },
                    modifier = Modifier.fillMaxWidth(),
                    content = OnboardingTexts.continueButton,
                )
            }
            else -> Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The goal list depends on the exact role string. "recruiter" gives 2 goals and
                // "student" gives 3. Any other value, including an empty one, gives the general
                // list of 4. The same goal id, such as "records" or "learn", can appear under more
                // than one role.
                val goals = when (role.value) {
                    "recruiter" -> listOf(
                        GoalOption("hire", "Review candidates and interviews", "Hiring inbox, scorecards, my interviews"),
                        GoalOption("records", "Keep my own career records", "Vault, payslips, certificates"),
                    )
                    "student" -> listOf(
                        GoalOption("learn", "Learn skills and get ready", "Readiness, lessons, certificates"),
                        GoalOption("find_job", "Find internships and jobs", "Campus drives, job board, applications"),
                        GoalOption("records", "Keep my marksheets and certificates safe", "Vault with scan and offline copies"),
                    )
                    else -> listOf(
                        GoalOption("find_job", "Find a job", "Job matches, applications, interviews"),
                        GoalOption("track", "Track applications and offers", "Rounds, follow-ups, offer deadlines"),
                        GoalOption("records", "Keep my career records", "Payslips, letters, certificates, verified ID card"),
                        GoalOption("learn", "Grow my skills", "Learn, mentors, events"),
                    )
                }
                // Each goal row finishes onboarding with its own id. There is no separate confirm
                // step after a goal is tapped.
                for (goal in goals) {
                    MenuRow(
                        title = goal.title,
                        subtitle = goal.subtitle,
                        icon = AppIcons.goal,
                        tone = ItemTone.ACCENT,
                        showChevron = true,
                        onClick = {
                            scope.launch {
                                // The busy flag is set and the old error cleared before the
                                // suspend call, so the loading button shows and any stale message
                                // disappears while it runs.
                                busy.value = true
                                error.value = null
                                try {
                                    session.finishOnboarding(role.value, selectedCountry.value, goal.id)
                                    // Called only after finishOnboarding returns normally. A
                                    // thrown exception skips it and stays on this page.
                                    onFinished()
                                } catch (e: Exception) {
                                    // Exception.message may be null, and in that case error stays
                                    // null and no error text is shown.
                                    error.value = e.message
                                } finally {
                                    // The finally block resets busy on success, on failure and on
                                    // coroutine cancellation alike.
                                    busy.value = false
                                }
                            }
                        },
                    )
                }
                Spacer(Modifier.height(8.dp))
                Text(
                    "Phone notifications are on so you don't miss interviews and offer deadlines. Turn kinds off any time in Settings.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Opens the system notification settings page for this app's package.
                // FLAG_ACTIVITY_NEW_TASK is added because startActivity called from a Context that
                // is not an Activity requires a new task.
                TextButton(
                    onClick = {
                        context.startActivity(
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        )
                    },
                    content = OnboardingTexts.notificationsButton,
                )
                error.value?.let { message ->
                    Text(message, color = MaterialTheme.colorScheme.error)
                }
                if (busy.value) {
                    // Used only as a progress indicator. Its click does nothing.
                    PrimaryButton(text = "Setting up\u2026", onClick = {}, loading = true)
                }
            }
        }
    }
}

/**
 * Shows one application with its rounds, plus whichever round sheet or draft dialog is currently
 * open. The two holders roundSheet and followUpDraft decide which overlays show, and each overlay
 * closes by setting its holder back to null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ApplicationDetailContent(
    pad: PaddingValues,
    viewModel: ApplicationDetailViewModel,
    focusRoundId: String?,
    listState: LazyListState,
    prefs: RegionPrefs,
    loadState: MutableState<LoadState>,
    origin: String?,
    navigator: Navigator,
    savingAction: MutableState<String?>,
    actions: ApplicationActions,
    roundSheet: MutableState<Pair<String, RoundRow?>?>,
    followUpDraft: MutableState<Pair<String, String>?>,
) {
    // A skeleton shows while loading, and an error panel with retry shows on failure. Only the
    // Ready state draws the list and the overlays.
    when (val state = loadState.value) {
        is LoadState.Loading -> ListSkeleton(rows = 6, modifier = Modifier.padding(pad).padding(16.dp))
        is LoadState.Failed -> ErrorPanel(
            error = state.error,
            onRetry = viewModel::refresh,
            modifier = Modifier.padding(pad),
        )
        is LoadState.Ready -> {
            // The Ready payload is cast unchecked, so the view model must put an ApplicationDetail
            // here or this line throws a ClassCastException.
            val detail = state.data as ApplicationDetail
            val application = detail.app
            // Keyed on the focused round id and the round count, so the effect runs again when the
            // focus changes or when rounds are added or removed. It does not run again on other
            // edits.
            LaunchedEffect(focusRoundId, detail.rounds.size) {
                // The position of the round within detail.rounds is used directly as the list item
                // index to scroll to. Without a match indexOfFirst returns -1 and no scroll
                // happens.
                val index = detail.rounds.indexOfFirst { it.id == focusRoundId }
                if (index >= 0) listState.animateScrollToItem(index)
            }
            PullToRefreshBox(
                isRefreshing = state.refreshing,
                onRefresh = viewModel::refresh,
                modifier = Modifier.fillMaxSize().padding(pad),
            ) {
                ApplicationDetailList(
                    listState, viewModel, application, origin, navigator, detail, prefs, focusRoundId,
                    savingAction, actions, roundSheet, followUpDraft,
                )
            }
            // roundSheet holds a (kind, round) pair. "add" needs no round, while "cancel",
            // "delete", "resched" and "debrief" all need a non-null round.
            val sheet = roundSheet.value
            val round = sheet?.second
            // The add sheet's saving flag is tied to savingAction "round", not "add".
            if (sheet?.first == "add") {
                AddRoundSheet(
                    prefs = prefs,
                    saving = savingAction.value == "round",
                    onDismiss = { roundSheet.value = null },
                    onSave = { input -> viewModel.addRound(input) { roundSheet.value = null } },
                )
            }
            // If the kind needs a round and the round is null, nothing is drawn, though roundSheet
            // is still set. An unknown kind also draws nothing.
            if (sheet != null && round != null) {
                when (sheet.first) {
                    "cancel" -> CancelRoundSheet(
                        saving = savingAction.value == "cancel",
                        onDismiss = { roundSheet.value = null },
                        onConfirm = { reason, notify ->
                            viewModel.cancelRound(round, reason, notify) { roundSheet.value = null }
                        },
                    )
                    "delete" -> DeleteRoundDialog(
                        round = round,
                        onDismiss = { roundSheet.value = null },
                        onConfirm = { choice -> viewModel.deleteRound(round, choice) { roundSheet.value = null } },
                    )
                    "resched" -> RescheduleRoundSheet(
                        round = round,
                        prefs = prefs,
                        saving = savingAction.value == "resched",
                        onDismiss = { roundSheet.value = null },
                        onSave = { date, time ->
                            viewModel.rescheduleRound(round, date, time) { roundSheet.value = null }
                        },
                    )
                    "debrief" -> DebriefSheet(
                        company = application.company,
                        saving = savingAction.value == "debrief",
                        onDismiss = { roundSheet.value = null },
                        onSave = { rating, wentWell, learned, nextTime ->
                            viewModel.saveDebrief(round, rating, wentWell, learned, nextTime) { roundSheet.value = null }
                        },
                    )
                    else -> Unit
                }
            }
            // The pair is destructured into subject and body. Dismissing sets the holder to null,
            // which removes the dialog on the next recomposition.
            followUpDraft.value?.let { (subject, body) ->
                DraftDialog(
                    title = "Follow-up draft",
                    subject = subject,
                    body = body,
                    onDismiss = { followUpDraft.value = null },
                )
            }
        }
    }
}

/**
 * An add-or-edit form for one job application. Every field writes an immutable copy into
 * form.value, and the Save button sends the whole form through viewModel.save. editingId == null
 * means a new job, and any other value means an existing one is being edited.
 */
@Composable
fun ApplicationFormContent(
    pad: PaddingValues,
    loading: MutableState<Boolean>,
    prefs: RegionPrefs,
    editingId: String?,
    snackbar: SnackbarController,
    scope: CoroutineScope,
    viewModel: ApplicationsViewModel,
    navigator: Navigator,
    form: MutableState<ApplicationForm>,
    resumes: MutableState<List<Pair<String, String>>>,
    error: MutableState<String?>,
    saving: MutableState<Boolean>,
) {
    if (loading.value) {
        // The return ends the composable early, so no field is drawn until loading is false.
        LoadingView(modifier = Modifier.padding(pad))
        return
    }
    // imePadding is applied before verticalScroll so the scrollable area shrinks above the
    // keyboard and the lower fields can scroll into view.
    Column(
        Modifier
            .fillMaxSize()
            .padding(pad)
            .imePadding()
            .verticalScroll(rememberScrollState())
            .padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
    ) {
        OutlinedTextField(
            value = form.value.company,
            onValueChange = { form.value = form.value.copy(company = it) },
            modifier = Modifier.fillMaxWidth(),
            label = ApplicationFormTexts.companyLabel,
            singleLine = true,
        )
        OutlinedTextField(
            value = form.value.role,
            onValueChange = { form.value = form.value.copy(role = it) },
            modifier = Modifier.fillMaxWidth(),
            label = ApplicationFormTexts.roleLabel,
            singleLine = true,
        )
        SectionTitle("Where are you with it?")
        // Builds (status key, "emoji label") pairs in the order ApplicationStatuses.all gives
        // them. The key is what gets stored in form.status.
        val statusOptions = ApplicationStatuses.all.map { (key, info) -> key to "${info.emoji} ${info.label}" }
        DropdownField(
            options = statusOptions,
            selected = form.value.status,
            onSelect = { form.value = form.value.copy(status = it) },
        )
        // The "saved" status has no applied date, so the picker is hidden. Any appliedOn already
        // in the form is kept, not cleared.
        if (form.value.status != "saved") {
            val appliedText = form.value.appliedOn
            val appliedOn = if (appliedText != null && !appliedText.isBlank()) {
                // Only the first 10 characters are parsed as an ISO yyyy-MM-dd date, so a stored
                // date-time keeps just its date part. Text that does not parse gives null, and the
                // picker then shows no date instead of failing.
                runCatching { LocalDate.parse(appliedText.take(10)) }.getOrNull()
            } else {
                null
            }
            DatePickerField(
                label = "Applied on",
                date = appliedOn,
                prefs = prefs,
                onDateChange = { date -> form.value = form.value.copy(appliedOn = date?.toString()) },
            )
        }
        OutlinedTextField(
            value = form.value.link,
            onValueChange = { form.value = form.value.copy(link = it) },
            modifier = Modifier.fillMaxWidth(),
            label = ApplicationFormTexts.linkLabel,
            placeholder = ApplicationFormTexts.linkPlaceholder,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
            singleLine = true,
        )
        OutlinedTextField(
            value = form.value.location,
            onValueChange = { form.value = form.value.copy(location = it) },
            modifier = Modifier.fillMaxWidth(),
            label = ApplicationFormTexts.locationLabel,
            placeholder = ApplicationFormTexts.locationPlaceholder,
            singleLine = true,
        )
        // The resume picker appears only when at least one resume exists.
        if (resumes.value.isNotEmpty()) {
            SectionTitle("Resume you sent")
            // The list is typed with a nullable key so that "None yet" maps to resumeId = null.
            // The (id, name) pairs from resumes follow it.
            val resumeOptions = listOf<Pair<String?, String>>(null to "None yet") +
                resumes.value.map { it.first to it.second }
            DropdownField(
                options = resumeOptions,
                selected = form.value.resumeId,
                onSelect = { form.value = form.value.copy(resumeId = it) },
            )
        }
        OutlinedTextField(
            value = form.value.jobDescription,
            onValueChange = { form.value = form.value.copy(jobDescription = it) },
            modifier = Modifier.fillMaxWidth(),
            label = ApplicationFormTexts.jobDescriptionLabel,
            supportingText = ApplicationFormTexts.jobDescriptionHint,
            minLines = 4,
        )
        // Blank company or role values are passed to NotesField as null rather than as empty
        // strings.
        val company = form.value.company
        val role = form.value.role
        NotesField(
            value = form.value.notes,
            onValueChange = { form.value = form.value.copy(notes = it) },
            label = "Notes (optional)",
            minLines = 2,
            maxLength = 4000,
            company = if (company.isBlank()) null else company,
            role = if (role.isBlank()) null else role,
        )
        error.value?.let { message ->
            Text(
                message,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        PrimaryButton(
            text = if (editingId == null) "Save job" else "Save changes",
            onClick = {
                scope.launch {
                    // The same busy pattern as elsewhere: saving is set and error cleared before
                    // the call, and saving is reset in finally.
                    saving.value = true
                    error.value = null
                    try {
                        viewModel.save(editingId, form.value)
                        // The snackbar and the back navigation run only if save returns normally.
                        // On failure the form stays open with the message shown.
                        snackbar.show("Saved")
                        navigator.back()
                    } catch (e: Exception) {
                        error.value = e.message
                    } finally {
                        saving.value = false
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            loading = saving.value,
        )
        Text(
            "Saved on your phone right away \u2014 it syncs when you're online.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Consent form for joining an institution's campus roster. It is a ColumnScope extension, so its
 * rows stack inside the caller's Column. Branch, batch, backlogs and CGPA are kept as raw strings
 * and passed to viewModel.join unparsed, with no checks made here.
 */
@Composable
fun ColumnScope.CampusJoinSheet(
    branch: MutableState<String>,
    shareCgpa: MutableState<Boolean>,
    cgpa: MutableState<String>,
    joiningKey: String?,
    institution: Institution,
    batch: MutableState<String>,
    error: MutableState<String?>,
    viewModel: CampusViewModel,
    backlogs: MutableState<String>,
    onDone: () -> Unit,
    rosterEntry: RosterEntry?,
) {
    NoteText(
        "The placement cell sees your name, headline, branch, batch and backlogs \u2014 CGPA only if you tick the box. Companies never see your backlogs or contact details. You can leave any time.",
    )
    OutlinedTextField(
        value = branch.value,
        onValueChange = { branch.value = it },
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        label = CampusJoinTexts.branchLabel,
        singleLine = true,
    )
    // Batch and backlogs share a row and split it evenly with weight(1f). The Number keyboard only
    // affects input, not what text is accepted.
    Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = batch.value,
            onValueChange = { batch.value = it },
            modifier = Modifier.weight(1f),
            label = CampusJoinTexts.batchLabel,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
        OutlinedTextField(
            value = backlogs.value,
            onValueChange = { backlogs.value = it },
            modifier = Modifier.weight(1f),
            label = CampusJoinTexts.backlogsLabel,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
    }
    // The whole row is made toggleable with Role.Checkbox and a 48dp minimum height, so tapping
    // the label also flips the box.
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(top = 8.dp)
            .toggleable(
                value = shareCgpa.value,
                enabled = true,
                role = Role.Checkbox,
                onValueChange = { shareCgpa.value = it },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onCheckedChange is null so the Checkbox does not handle clicks itself. The row's
        // toggleable handles them, which avoids a second handler on the same tap.
        Checkbox(checked = shareCgpa.value, onCheckedChange = null)
        Spacer(Modifier.width(8.dp))
        Text(
            "Share my CGPA (needed for drives with a CGPA cut-off)",
            style = MaterialTheme.typography.bodyLarge,
        )
    }
    // Unticking hides the field but keeps cgpa.value. The value is then dropped at send time, not
    // erased.
    if (shareCgpa.value) {
        OutlinedTextField(
            value = cgpa.value,
            onValueChange = { cgpa.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = CampusJoinTexts.cgpaLabel,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
        )
    }
    error.value?.let { message ->
        Text(message, Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.error)
    }
    PrimaryButton(
        text = "Join with consent",
        onClick = {
            viewModel.join(
                institution,
                branch.value,
                batch.value,
                backlogs.value,
                if (shareCgpa.value) cgpa.value else null,
                onError = { error.value = it },
                onDone = onDone,
            )
        },
        modifier = Modifier.padding(top = 12.dp),
        loading = joiningKey == "join-" + institution.orgId,
    )
    // Decline shows only when a roster entry exists with status "invited". A null entry or any
    // other status hides it.
    if (rosterEntry?.status == "invited") {
        TextButton(
            onClick = { viewModel.declineInvite(institution, onError = { error.value = it }, onDone = onDone) },
            modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
            content = CampusJoinTexts.declineButton,
        )
    }
    Spacer(Modifier.height(24.dp))
}

/**
 * Chooses among three views for the letter editor. The editor list needs both an editor state and
 * a letter. The not-found view needs loading to be finished with no letter. Every other case shows
 * the loading view, including the case where the letter has arrived but editorState is still null.
 */
@Composable
fun LetterEditorContent(
    pad: PaddingValues,
    letter: LetterRow?,
    navigator: Navigator,
    scope: CoroutineScope,
    viewModel: GarveNexViewModel,
    snackbar: SnackbarController,
    editorState: MutableState<LetterEditorState?>,
    snackbarHost: SnackbarHostState,
    letterId: String,
    loaded: MutableState<Boolean>,
    autosaveStatus: MutableState<String?>,
    aiStatus: MutableState<String?>,
) {
    val editor = editorState.value
    if (editor != null && letter != null) {
        LazyColumn(
            contentPadding = screenContentPadding(pad, Dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
        ) {
            // Passes the shared holders, including autosaveStatus and aiStatus, through to the
            // list items so they can update them.
            letterEditorItems(
                letter, editor, autosaveStatus, scope, viewModel, snackbar, editorState, aiStatus,
                snackbarHost, letterId, navigator,
            )
        }
    } else if (loaded.value && letter == null) {
        EmptyView(
            icon = AppIcons.letter,
            title = "Letter not found",
            message = "It may have been deleted on another device.",
            actionLabel = "Back",
            onAction = { navigator.back() },
        )
    } else {
        LoadingView()
    }
}

/**
 * Shows one event's details. A null event shows the loading or error view and returns. Otherwise
 * it builds a header, a registration bar or closed note, a share link, text, prizes, times,
 * capacity and tags in a single scrolling column.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EventDetailContent(
    pad: PaddingValues,
    event: Event?,
    viewModel: EventsViewModel,
    uiState: MutableState<ScreenState>,
    prefs: RegionPrefs,
    registration: EventRegistration?,
    navigator: Navigator,
    prizes: List<Prize>,
    registering: MutableState<Boolean>,
    context: Context,
    actionError: MutableState<String?>,
    showTicket: MutableState<Boolean>,
) {
    if (event == null) {
        // With no event, loading decides between the two views. If the error is null once loading
        // ends, UnknownError is shown instead.
        if (uiState.value.loading) {
            LoadingView(modifier = Modifier.padding(pad))
        } else {
            ErrorView(
                error = uiState.value.error ?: UnknownError(),
                onRetry = { viewModel.refresh() },
                modifier = Modifier.padding(pad),
            )
        }
        return
    }
    // Computed once and shared by the header actions, the registration bar and the closed note, so
    // all three agree.
    val closed = event.closed()
    Column(
        Modifier
            .padding(pad)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
    ) {
        // " · live now" is added to the kind label only while isLive() is true.
        val kindLine = eventKindLabel(event.kind) + if (event.isLive()) " \u00b7 live now" else ""
        val instant = parseInstant(event.startsAt)
        // A start time that parses is shown in the device's time zone, formatted through the
        // region prefs. Text that does not parse is shown as it is, and a null start gives an
        // empty string.
        val startsAt = if (instant == null) {
            event.startsAt ?: ""
        } else {
            val time = instant.atZone(ZoneId.systemDefault())
            formatDate(time.toLocalDate(), prefs, true) + ", " + formatTime(time.toLocalTime(), prefs)
        }
        DetailHeader(
            title = event.title,
            subtitle = kindLine,
            meta = startsAt + "\n" + eventPlaceLabel(event.mode, event.venue),
            icon = AppIcons.event,
            tone = ItemTone.NEUTRAL,
            actions = {
                EventActions(registration, event, navigator, closed, registering, context, viewModel, actionError)
            },
        )
        // An existing registration always gets the bottom bar, even when the event is closed. The
        // closed note is shown only to people who are not registered.
        if (registration != null) {
            BottomActionBar {
                RegistrationBar(registration, closed, showTicket)
            }
        } else if (closed) {
            // A closed event that is not past and whose status is not "ended" reads as closed for
            // registration. Anything else reads as ended.
            NoteText(
                if (!event.isPast() && event.status != "ended") "Registration is closed." else "This event has ended.",
            )
        }
        // The share row is hidden once the event is past.
        if (!event.isPast()) {
            ShareLinkRow(kind = "event", id = event.id, navigator = navigator, source = "event")
        }
        // Blank summary or description text is treated the same as null and not drawn.
        val summary = event.summary?.takeUnless { it.isBlank() }
        if (summary != null) {
            Text(summary, style = MaterialTheme.typography.titleMedium)
        }
        val description = event.description?.takeUnless { it.isBlank() }
        if (description != null) {
            Text(description, style = MaterialTheme.typography.bodyLarge)
        }
        // The section appears if there are prizes or a positive credit reward. Listed prizes take
        // the place of the single reward row.
        if (prizes.isNotEmpty() || event.creditsReward > 0) {
            SectionTitle("Prizes")
            for (prize in prizes) {
                // A single rank shows as "#1". A range, for example 2 to 5, shows as "#2–5".
                val rank = if (prize.rankFrom == prize.rankTo) {
                    "#" + prize.rankFrom
                } else {
                    "#" + prize.rankFrom + "\u2013" + prize.rankTo
                }
                // Optional parts are joined with " · ". For example, a title with credits 50 and
                // no valueText reads "Title · 50 credits".
                val value = prize.valueText?.let { " \u00b7 $it" } ?: ""
                val credits = if (prize.credits > 0) " \u00b7 " + prize.credits + " credits" else ""
                InfoRow(rank, prize.title + value + credits)
            }
            // This row is reached only when prizes is empty, so the section was entered through
            // creditsReward > 0.
            if (prizes.isEmpty()) {
                InfoRow("Reward", "${event.creditsReward} credits")
            }
        }
        // Always shown, unlike the optional closing-time and capacity rows below.
        InfoRow("Ends", formatEventTime(event.endsAt, prefs))
        val registrationClosesAt = event.registrationClosesAt
        if (registrationClosesAt != null) {
            InfoRow("Registration closes", formatEventTime(registrationClosesAt, prefs))
        }
        val capacity = event.capacity
        if (capacity != null) {
            InfoRow("Places", "Limited to $capacity people")
        }
        if (event.tags.isNotEmpty()) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                event.tags.forEach { tag ->
                    SuggestionChip(onClick = {}, label = { Text(tag) })
                }
            }
        }
        Spacer(Modifier.height(80.dp))
    }
}

/**
 * Wraps the grow feed in pull-to-refresh. The spinner shows while either the main or the side
 * state is refreshing, and pulling refreshes the current feed through the view model.
 */
@Composable
fun GrowHomeContent(
    pad: PaddingValues,
    viewModel: GrowViewModel,
    feed: GrowFeed,
    mainState: MutableState<ScreenState>,
    sideState: MutableState<ScreenState>,
    prefs: RegionPrefs,
    filters: GrowFilters,
    items: List<Any>,
    expandedSection: MutableState<String?>,
    navigator: Navigator,
    selectedTab: MutableState<String>,
    picks: List<Any>,
) {
    RefreshableBox(
        refreshing = mainState.value.refreshing || sideState.value.refreshing,
        onRefresh = { viewModel.refresh(feed) },
    ) {
        GrowSections(
            pad, mainState, prefs, filters, items, expandedSection, navigator, sideState, selectedTab, picks,
        )
    }
}

/**
 * Form for adding an identity card. The chosen type is a raw JsonObject, and its "pattern" and
 * "has_expiry" fields control number checking and whether the expiry field shows. Save hands all
 * five values to onSave and keeps the sheet open either way.
 */
@Composable
fun ColumnScope.IdCardSheet(
    scope: CoroutineScope,
    onSave: suspend (JsonObject?, String, String, String, String) -> Unit,
    menuOpen: MutableState<Boolean>,
    idType: MutableState<JsonObject?>,
    types: List<JsonObject>,
    idNumber: MutableState<String>,
    holderName: MutableState<String>,
    issuedOn: MutableState<String>,
    expiresOn: MutableState<String>,
    error: MutableState<String?>,
    saving: MutableState<Boolean>,
) {
    Box {
        OutlinedButton(
            onClick = { menuOpen.value = true },
            modifier = Modifier.fillMaxWidth().height(52.dp),
        ) {
            IdTypeButtonLabel(idType)
        }
        DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
            IdTypeMenuItems(types, idType, menuOpen)
        }
    }
    // A filled-in number that does not fit the chosen type's pattern is flagged.
    val numberInvalid = if (!idNumber.value.isBlank()) {
        // The pattern is read from the type's "pattern" field. JSON null, an empty string or the
        // literal text "null" all count as no pattern, which is passed on as null.
        val pattern = (idType.value?.get("pattern") as? JsonPrimitive)
            ?.takeUnless { it is JsonNull }
            ?.content
            ?.takeIf { it.isNotEmpty() && it != "null" }
        // The field is flagged when matchesPattern rejects the number. A blank number is never
        // flagged, whatever the type.
        !matchesPattern(pattern, idNumber.value)
    } else {
        false
    }
    OutlinedTextField(
        value = idNumber.value,
        onValueChange = { idNumber.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = IdCardTexts.numberLabel,
        supportingText = { IdPatternHint(idType) },
        isError = numberInvalid,
        singleLine = true,
    )
    OutlinedTextField(
        value = holderName.value,
        onValueChange = { holderName.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = IdCardTexts.nameLabel,
        singleLine = true,
    )
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        MonthYearField("Issued", issuedOn.value, { issuedOn.value = it }, Modifier.weight(1f))
        val expiryFlag = idType.value?.get("has_expiry") as? JsonPrimitive
        // Accepts a JSON boolean or a string that is exactly "true" or "false". A missing, null or
        // other value leaves hasExpiry null, which hides the expiry field.
        val hasExpiry = expiryFlag?.let { it.booleanOrNull ?: it.content.toBooleanStrictOrNull() }
        if (hasExpiry == true) {
            // When the field is hidden, expiresOn keeps any earlier value and is still passed to
            // onSave.
            MonthYearField("Expires", expiresOn.value, { expiresOn.value = it }, Modifier.weight(1f))
        }
    }
    error.value?.let { message ->
        Text(message, color = MaterialTheme.colorScheme.error)
    }
    PrimaryButton(
        text = "Save ID",
        onClick = {
            scope.launch {
                saving.value = true
                error.value = null
                try {
                    // onSave gets the type object, possibly null, together with the four raw
                    // strings. Closing the sheet after success is left to onSave.
                    onSave(idType.value, idNumber.value, holderName.value, issuedOn.value, expiresOn.value)
                } catch (e: Exception) {
                    error.value = e.message
                } finally {
                    saving.value = false
                }
            }
        },
        loading = saving.value,
    )
}

/**
 * Creates a resume in one of two modes that share the same busy and error holders. "start" creates
 * an empty resume from a title. Any other mode asks the view model to write one with AI. Both hand
 * the resulting id to onCreated.
 */
@Composable
fun ColumnScope.NewResumeSheet(
    mode: MutableState<String>,
    title: MutableState<String>,
    scope: CoroutineScope,
    viewModel: ResumesViewModel,
    snackbar: SnackbarController,
    onCreated: (String) -> Unit,
    targetRole: MutableState<String>,
    jobDescription: MutableState<String>,
    snackbarHost: SnackbarHostState,
    error: MutableState<String?>,
    busy: MutableState<Boolean>,
) {
    Column(
        Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Switching modes clears the error so a message from one mode does not show under the
        // other.
        SegmentedChoice(
            options = listOf("start" to "Start simple", "ai" to "Write with AI"),
            selected = mode.value,
            onSelect = {
                mode.value = it
                error.value = null
            },
        )
        if (mode.value == "start") {
            Text(
                "You get a clean layout with the usual sections. Fill it in at your own pace \u2014 it saves as you type.",
                style = MaterialTheme.typography.bodyMedium,
            )
            OutlinedTextField(
                value = title.value,
                onValueChange = { title.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = NewResumeTexts.titleLabel,
                singleLine = true,
            )
            PrimaryButton(
                text = "Create resume",
                onClick = {
                    scope.launch {
                        busy.value = true
                        error.value = null
                        try {
                            // viewModel.create returns the new resume's id, and onCreated is
                            // called only if that returns normally.
                            onCreated(viewModel.create(title.value))
                        } catch (e: Exception) {
                            error.value = e.message
                        } finally {
                            busy.value = false
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                loading = busy.value,
            )
        } else {
            Text(
                "AI writes a full resume from your saved jobs, studies, projects and skills \u2014 it never invents facts. Needs internet and uses credits.",
                style = MaterialTheme.typography.bodyMedium,
            )
            OutlinedTextField(
                value = targetRole.value,
                onValueChange = { targetRole.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = NewResumeTexts.targetRoleLabel,
                singleLine = true,
            )
            OutlinedTextField(
                value = jobDescription.value,
                onValueChange = { jobDescription.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = NewResumeTexts.jobDescriptionLabel,
                maxLines = 6,
                minLines = 3,
            )
            PrimaryButton(
                text = if (busy.value) "Writing your resume\u2026" else "Write my resume",
                onClick = {
                    scope.launch {
                        busy.value = true
                        error.value = null
                        try {
                            // Sends the target role and the job description as typed. The
                            // description may be blank.
                            onCreated(viewModel.writeWithAi(targetRole.value, jobDescription.value))
                        } catch (e: Exception) {
                            error.value = e.message
                        } finally {
                            busy.value = false
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                loading = busy.value,
                enabled = !targetRole.value.isBlank(),
            )
        }
        error.value?.let { message ->
            Text(
                message,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * Action menu for one resume. Every action first hides the sheet by setting showSheet to false.
 * The long-running ones then continue on the caller's scope, so they keep running after the sheet
 * is gone as long as that scope is alive.
 */
@Composable
fun ColumnScope.ResumeActionsSheet(
    navigator: Navigator,
    row: ResumeRow,
    scope: CoroutineScope,
    context: Context,
    snackbarHost: SnackbarHostState,
    viewModel: ResumesViewModel,
    makingPrimary: MutableState<Boolean>,
    snackbar: SnackbarController,
    showSheet: MutableState<Boolean>,
    sharing: MutableState<Boolean>,
    focusManager: FocusManager,
) {
    MenuRow(
        title = "Edit",
        icon = editIcon,
        onClick = {
            showSheet.value = false
            navigator.openResumeEditor(row.id)
        },
    )
    MenuRow(
        title = "Share as PDF",
        icon = shareIcon,
        onClick = {
            showSheet.value = false
            scope.launch {
                // sharing is reset in finally, so the flag clears even if making or sharing the
                // PDF throws.
                sharing.value = true
                try {
                    shareResumeAsPdf(context, row, snackbarHost)
                } finally {
                    sharing.value = false
                }
            }
        },
    )
    // The option shows when isPrimary is false or null, and only a true value hides it.
    if (row.isPrimary != true) {
        MenuRow(
            title = "Make this my main resume",
            icon = starIcon,
            tone = ItemTone.ACCENT,
            onClick = {
                showSheet.value = false
                scope.launch {
                    makingPrimary.value = true
                    try {
                        viewModel.setPrimary(row)
                    } finally {
                        makingPrimary.value = false
                    }
                }
            },
        )
    }
    MenuRow(
        title = "Make a copy",
        icon = copyIcon,
        onClick = {
            showSheet.value = false
            scope.launch {
                // The editor opens on the copy's id, which is available only after duplicate
                // returns.
                val copy = viewModel.duplicate(row)
                navigator.openResumeEditor(copy.id)
            }
        },
    )
    MenuRow(
        title = "Delete",
        icon = deleteIcon,
        tone = ItemTone.DANGER,
        onClick = {
            showSheet.value = false
            focusManager.clearFocus()
            scope.launch {
                // The undo snackbar is offered only after delete returns. Its action calls restore
                // with the same row object.
                viewModel.delete(row)
                snackbar.showUndo(snackbarHost) { viewModel.restore(row) }
            }
        },
    )
    Spacer(Modifier.height(16.dp))
}

/**
 * Shows the resume editor list once both the row and its parsed document are present. Until then,
 * and also for as long as either stays null, it shows the loading view, since there is no
 * not-found branch.
 */
@Composable
fun ResumeEditorContent(
    pad: PaddingValues,
    snackbar: SnackbarController,
    snackbarHost: SnackbarHostState,
    openSection: MutableState<String?>,
    autosaveStatus: MutableState<String?>,
    aiStatus: MutableState<String?>,
    viewModel: ResumesViewModel,
    row: ResumeRow?,
    scope: CoroutineScope,
    resumeId: String,
    editor: ResumeEditor,
    document: ResumeDocument?,
) {
    if (row != null && document != null) {
        LazyColumn(
            contentPadding = screenContentPadding(pad, Dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
        ) {
            // Passes the shared status holders and the editor through to the list items, which
            // read and update them.
            resumeEditorItems(
                snackbar, snackbarHost, openSection, autosaveStatus, aiStatus, viewModel, row, scope, resumeId,
                editor, document,
            )
        }
        return
    }
    LoadingView()
}
