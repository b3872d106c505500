package app.storage

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import app.auth.AuthStepContent
import auth.screen.AuthUiState
import app.auth.AuthViewModel
import app.auth.CredentialClient
import app.certify.CatalogActions
import app.certify.CatalogScreenState
import app.certify.CatalogViewModel
import app.certify.StepCounter
import app.certify.WizardController
import app.certify.WizardState
import app.certify.applyChoice
import app.certify.ui.CatalogContent
import app.dates.confirmDate
import app.delete.CascadeInfo
import app.delete.CascadeRules
import app.documents.DocumentFilter
import app.documents.DocumentSort
import app.documents.documentCards
import app.export.ExportController
import app.export.shareExport
import app.files.ActionLabel
import app.files.FileActionsViewModel
import app.files.FileBatchViewModel
import app.files.FileSelection
import app.files.SelectionCountLabel
import app.files.removeAttachment
import app.forms.FieldCopy
import app.forms.FieldLabel
import app.forms.FieldSupportText
import app.forms.FormEditor
import app.forms.FormSection
import app.forms.FormState
import app.journey.GuideActions
import app.journey.StepActions
import app.journey.StepTags
import app.navigation.AppNavigator
import app.notifications.NotificationTrailing
import app.planner.PlannerViewModel
import app.planner.plannerItems
import app.settings.countryItems
import app.ui.common.HintText
import app.ui.components.ErrorState
import app.ui.components.ErrorText
import app.ui.components.ListRow
import app.ui.components.LoadingState
import app.ui.components.RemovableChip
import app.ui.components.SectionCard
import app.ui.components.SmallSpinner
import app.ui.components.appLogoPainter
import app.ui.components.removeIcon
import app.ui.layout.ListDefaults
import app.ui.layout.rememberContentPadding
import app.ui.state.LoadState
import app.ui.text.NoteText
import app.ui.theme.RowAccent
import app.verify.VerifyButtonLabel
import app.verify.verifyCode

import com.fenlelix.onecareer.core.model.AppNotification
import com.fenlelix.onecareer.feature.certify.Catalog
import com.fenlelix.onecareer.feature.jobs.common.JobDeletePreview
import com.fenlelix.onecareer.feature.jobs.common.JobDeleteRules
import com.fenlelix.onecareer.feature.journey.GuideAiStep
import com.fenlelix.onecareer.feature.journey.GuideStep
import com.fenlelix.onecareer.feature.journey.stepGlyphs

import java.time.Duration
import java.time.Instant
import java.time.ZoneId

import kotlinx.coroutines.CoroutineScope

// arg0..arg4 hold the captured values; what each one is depends on kind.
class ScreenContentLambda(
    private val kind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?
) {
    /**
     * Renders one of twenty-two small Compose pieces, picked by kind, from the five captured
     * values. Each branch casts arg0..arg4 to the types it expects, so the caller must pass them
     * in exactly that order for that kind. A wrong type fails with ClassCastException during
     * composition. Casts to generic types such as MutableState<Boolean> or List<*> check only the
     * outer class, so a wrong element type fails later, when the value is read. Clicks go to the
     * captured controllers and states; nothing is mutated while composing.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Kinds 0 to 20 have their own branches. Every other value, including negatives, falls
        // into the else branch, which expects the country-picker arguments.
        when (kind) {
            0 -> {
                // Save button. The click hands all four remaining captures to controller.apply, so
                // saving starts only on tap, never during composition.
                val controller = arg0 as ItemsController
                val items = arg1 as List<*>
                val scope = arg2 as CoroutineScope
                val snackbarHostState = arg3 as SnackbarHostState
                val state = arg4 as MutableState<*>
                // The 48dp height matches the other action buttons in this class, keeping the
                // touch targets the same size.
                TextButton(
                    onClick = { controller.apply(items, state, scope, snackbarHostState) },
                    modifier = Modifier.height(48.dp)
                ) { Text("Save") }
            }
            // Confirm button. applyChoice takes its arguments in a different order from the
            // capture order (target, state, key, value, onApply), so swapping arg0 and arg3 would
            // still compile but pass the wrong strings.
            1 -> {
                val key = arg0 as String
                val value = arg1 as String
                val onApply = arg2 as (String) -> Unit
                val target = arg3 as String
                val state = arg4 as MutableState<*>
                Button(onClick = { applyChoice(target, state, key, value, onApply) }) { Text("Confirm") }
            }
            // Bottom bar of a step wizard: Back, a tappable step counter, and either Next or
            // Finish, depending on whether the current step is the last one.
            2 -> {
                val wizard = arg0 as WizardState
                val steps = arg1 as List<*>
                val controller = arg2 as WizardController
                val finishOpen = arg3 as MutableState<Boolean>
                val stepsOpen = arg4 as MutableState<Boolean>
                // navigationBarsPadding keeps the bar above the system navigation bar; the divider
                // marks where it meets the content.
                Column(Modifier.navigationBarsPadding()) {
                    HorizontalDivider()
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Back is disabled on the first step (stepIndex 0), so controller.back is
                        // never called from there.
                        TextButton(
                            onClick = { controller.back(wizard) },
                            modifier = Modifier.height(48.dp),
                            enabled = wizard.stepIndex > 0
                        ) { Text("Back") }
                        // This spacer and the one after the counter have equal weight, so the
                        // counter sits centred between Back and the right-hand button.
                        Spacer(Modifier.weight(1f))
                        // Tapping the counter only sets stepsOpen to true; whatever observes that
                        // state decides what to show.
                        TextButton(
                            onClick = { stepsOpen.value = true },
                            modifier = Modifier.height(48.dp)
                        ) { StepCounter(wizard) }
                        Spacer(Modifier.weight(1f))
                        // With 5 steps, lastIndex is 4, so indices 0 to 3 show Next and index 4
                        // shows Finish. With an empty list, lastIndex is -1, so Finish shows even
                        // at index 0.
                        if (wizard.stepIndex < steps.lastIndex) {
                            Button(
                                onClick = { controller.next(wizard) },
                                modifier = Modifier.height(48.dp)
                            ) { Text("Next") }
                        } else {
                            // Finish does not finish anything itself. It sets finishOpen, so the
                            // wizard ends only after whatever reacts to that state. The error
                            // container colour marks it as the final action.
                            Button(
                                onClick = { finishOpen.value = true },
                                modifier = Modifier.height(48.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                            ) { Text("Finish") }
                        }
                    }
                }
            }
            // Catalog screen body, switching on the catalog's load state.
            3 -> {
                val padding = arg0 as PaddingValues
                val viewModel = arg1 as CatalogViewModel
                val navigator = arg2 as AppNavigator
                val actions = arg3 as CatalogActions
                val state = arg4 as State<CatalogScreenState>
                // Reading state.value here makes this branch recompose whenever the screen state
                // changes, moving between the loading, failed and loaded views.
                when (val catalog = state.value.catalog) {
                    // The loading view ignores padding, unlike the other two cases.
                    LoadState.Loading -> LoadingState()
                    is LoadState.Failed -> Box(Modifier.padding(padding), contentAlignment = Alignment.Center) {
                        // Retry calls viewModel.reload; a new Loading or Loaded state then shows
                        // up through state.
                        ErrorState(error = catalog.error, onRetry = { viewModel.reload() })
                    }
                    is LoadState.Loaded -> CatalogContent(
                        catalog.value as Catalog,
                        state.value,
                        viewModel,
                        navigator,
                        actions,
                        padding
                    )
                }
            }
            // A form section wrapped in a section card. The captured scope, snackbar host, editor
            // and state go straight through to FormSection.
            4 -> {
                val form = arg0 as FormState
                val editor = arg1 as FormEditor
                val scope = arg2 as CoroutineScope
                val snackbarHostState = arg3 as SnackbarHostState
                val state = arg4 as MutableState<*>
                SectionCard {
                    FormSection(form, scope, snackbarHostState, editor, state)
                }
            }
            // OK button of a date picker. confirmDate receives valueState before dialogState, the
            // reverse of the capture order (arg4 before arg3).
            5 -> {
                val onPick = arg0 as (Any?) -> Unit
                val pickerState = arg1 as DatePickerState
                val zone = arg2 as ZoneId
                val dialogState = arg3 as MutableState<*>
                val valueState = arg4 as MutableState<*>
                TextButton(onClick = { confirmDate(onPick, pickerState, zone, valueState, dialogState) }) {
                    Text("OK")
                }
            }
            // Body of a job-deletion confirmation built from a JobDeletePreview. The caller owns
            // the checkbox, typed-text and error states.
            6 -> {
                val preview = arg0 as JobDeletePreview
                val deleteTransition = arg1 as MutableState<Boolean>
                val confirmText = arg2 as MutableState<String>
                val error = arg3 as MutableState<String?>
                val deleteFiles = arg4 as MutableState<Boolean>
                // Scrolls vertically, because the linked lists, options and confirm field together
                // can be taller than the space available.
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    // When the preview is not ready, a message containing a space is shown as is;
                    // anything else, including null, goes through describeFailure. For example,
                    // "Job not found" is shown directly, while "timeout" is passed to
                    // describeFailure.
                    if (!preview.ready) {
                        val message = preview.message?.takeIf { it.contains(' ') }
                            ?: JobDeleteRules.describeFailure(preview.message)
                        Text(message)
                    } else {
                        // Entries with a zero count are dropped. Counts 2 "files" and 0 "notes"
                        // give "This will also delete: 2 files."; if every count is zero, no line
                        // is shown.
                        val linked = preview.linked.filter { it.count > 0 }.map { it.count.toString() + " " + it.label }
                        val linkedText = if (linked.isEmpty()) null
                        else "This will also delete: " + linked.joinToString(", ") + "."
                        if (linkedText != null) {
                            Text(linkedText)
                        }
                        // Kept items show their count only when it is above 1, plus any detail in
                        // brackets: count 1, label "invoice", detail "signed" gives "invoice
                        // (signed)"; count 3, label "photos", no detail gives "3 photos".
                        val kept = preview.kept.map { item ->
                            val label = if (item.count > 1) item.count.toString() + " " + item.label else item.label
                            label + (item.detail?.let { " (" + it + ")" } ?: "")
                        }
                        // Kept entries are joined with semicolons, so details that contain commas
                        // stay readable.
                        val keptText = if (kept.isEmpty()) null else "Kept: " + kept.joinToString("; ") + "."
                        if (keptText != null) {
                            Spacer(Modifier.height(6.dp))
                            NoteText(keptText)
                        }
                        // Only options keyed delete_files or delete_transition get a row. Any
                        // other option in the preview is not rendered at all.
                        for (option in preview.options) {
                            // Other keys yield false here, but those keys never reach the checkbox
                            // below.
                            val checked = if (option.key == "delete_files") deleteFiles.value
                            else if (option.key == "delete_transition") deleteTransition.value
                            else false
                            if (option.key == "delete_files" || option.key == "delete_transition") {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // The else branch writes deleteTransition; the enclosing check
                                    // limits the key to the two known values, so no other state
                                    // can be written.
                                    Checkbox(
                                        checked = checked,
                                        onCheckedChange = {
                                            if (option.key == "delete_files") deleteFiles.value = it
                                            else deleteTransition.value = it
                                        }
                                    )
                                    Column {
                                        // The count is appended only when positive: label "Files"
                                        // with count 4 shows "Files (4)", and with count 0 shows
                                        // just "Files".
                                        val countText = if (option.count > 0) " (" + option.count + ")" else ""
                                        Text(option.label + countText)
                                        val note = option.note
                                        if (note != null) {
                                            NoteText(note)
                                        }
                                    }
                                }
                            }
                        }
                        // The typed-confirmation field appears only when
                        // JobDeleteRules.needsTypedConfirm says so for this preview.
                        if (JobDeleteRules.needsTypedConfirm(preview)) {
                            Spacer(Modifier.height(8.dp))
                            NoteText(
                                if (!preview.signed && !preview.accepted) "This removes a lot. Type DELETE to confirm."
                                else "This is signed or accepted. Type DELETE to confirm."
                            )
                            // The typed text is only stored in confirmText here; comparing it with
                            // DELETE happens wherever confirmText is read.
                            OutlinedTextField(
                                value = confirmText.value,
                                onValueChange = { confirmText.value = it },
                                label = { Text("Type DELETE") },
                                singleLine = true
                            )
                        }
                        // The error line appears only in the ready branch, so an error set while
                        // the preview is not ready is not shown by this view.
                        ErrorText(error.value)
                    }
                }
            }
            // Shows a "Use code" button only for a recent code, plus an always-present Close
            // button.
            7 -> {
                val timestamp = arg0 as Instant?
                val reference = arg1 as Instant
                val code = arg2 as String?
                val onOpen = arg3 as (String) -> Unit
                val onDismiss = arg4 as () -> Unit
                // Recent means within 15 whole minutes of reference, before or after, because of
                // abs(). toMinutes truncates, so 15m59s counts as 15 and passes. For a reference
                // of 12:00, 11:50 passes and 11:44 does not. A null timestamp is never recent.
                val recent = timestamp != null && Duration.between(reference, timestamp).abs().toMinutes() <= 15L
                // Both conditions are needed: a recent timestamp with a null code shows only
                // Close.
                if (recent && code != null) {
                    Button(onClick = { onOpen(code) }) { Text("Use code") }
                }
                OutlinedButton(onClick = onDismiss) { Text("Close") }
            }
            // Share button. shareExport receives scope, state, exporter, snackbar host and
            // progress in its own order, not the capture order.
            8 -> {
                val exporter = arg0 as ExportController
                val progress = arg1 as MutableIntState
                val scope = arg2 as CoroutineScope
                val snackbarHostState = arg3 as SnackbarHostState
                val state = arg4 as MutableState<*>
                TextButton(onClick = { shareExport(scope, state, exporter, snackbarHostState, progress) }) {
                    Text("Share")
                }
            }
            // Card for one guide step: a glyph, title, tags and rationale, then the step's action
            // buttons.
            9 -> {
                val step = arg0 as GuideStep
                val aiStep = arg1 as GuideAiStep?
                val navigator = arg2 as AppNavigator
                val actions = arg3 as GuideActions
                val sourceId = arg4 as String
                Column(Modifier.padding(12.dp)) {
                    Row {
                        // Looks up the glyph by step.kind; kinds missing from stepGlyphs get a
                        // bullet character.
                        Text(stepGlyphs[step.kind] ?: "\u2022", style = MaterialTheme.typography.titleMedium)
                        Spacer(Modifier.width(10.dp))
                        // The weight lets the text column take all width left after the glyph and
                        // spacer, so long titles wrap instead of pushing the glyph out.
                        Column(Modifier.weight(1f)) {
                            Text(step.title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
                            // FlowRow wraps the tags onto more lines when they do not fit one row.
                            FlowRow(
                                Modifier.padding(top = 2.dp),
                                horizontalArrangement = Arrangement.spacedBy(6.dp)
                            ) {
                                StepTags(step, aiStep)
                            }
                            // The AI rationale wins unless it is missing or blank.
                            val why = aiStep?.why?.takeUnless { it.isBlank() } ?: step.why
                            Text(
                                why,
                                modifier = Modifier.padding(top = 4.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                    // The actions also sit in a FlowRow, so many buttons wrap; the 2dp vertical
                    // spacing separates wrapped rows.
                    FlowRow(
                        Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        StepActions(navigator, step, actions, sourceId)
                    }
                }
            }
            // Document grid. Filtering and sorting are passed into documentCards together with the
            // raw item list.
            10 -> {
                val padding = arg0 as PaddingValues
                val items = arg1 as List<*>
                val filter = arg2 as DocumentFilter
                val sort = arg3 as DocumentSort
                val navigator = arg4 as AppNavigator
                // Adaptive(160.dp) fits as many columns as allow at least 160dp each: a grid about
                // 360dp wide gets two columns, since three would need at least 480dp.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(160.dp),
                    contentPadding = rememberContentPadding(padding, ListDefaults.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(ListDefaults.itemSpacing),
                    horizontalArrangement = Arrangement.spacedBy(ListDefaults.itemSpacing)
                ) {
                    documentCards(filter, sort, items, navigator)
                }
            }
            // Body of a cascade-delete dialog for a generic entity. It shows a loading row, the
            // linked and kept summary with options, or only an error.
            11 -> {
                val info = arg0 as CascadeInfo?
                val entityType = arg1 as String
                val deleteFiles = arg2 as MutableState<Boolean>
                val confirmText = arg3 as MutableState<String>
                val error = arg4 as State<String?>
                Column {
                    // The spinner shows only while info is null and there is no error. If info
                    // stays null and an error arrives, only the error line below is shown; if info
                    // is present but not ready, likewise.
                    if (info == null && error.value == null) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            CircularProgressIndicator(Modifier.padding(end = 12.dp))
                            Text("Checking what's linked\u2026")
                        }
                    } else if (info != null && info.ready) {
                        // Same zero-count filtering as the job-delete view: counts 1 "task" and 0
                        // "notes" give "This will also delete: 1 task."
                        val linked = info.linked.filter { it.count > 0 }.map { it.count.toString() + " " + it.label }
                        val linkedText = if (linked.isEmpty()) null
                        else "This will also delete: " + linked.joinToString(", ") + "."
                        // Unlike the job-delete view, an empty linked list still gets a line,
                        // which states that nothing else is linked.
                        Text(linkedText ?: "Nothing else is linked to it.")
                        // Counts appear only above 1, and details go in brackets, for example "2
                        // receipts (archived)".
                        val kept = info.kept.map { item ->
                            val label = if (item.count > 1) item.count.toString() + " " + item.label else item.label
                            label + (item.detail?.let { " (" + it + ")" } ?: "")
                        }
                        val keptText = if (kept.isEmpty()) null else "Kept: " + kept.joinToString("; ") + "."
                        if (keptText != null) {
                            Spacer(Modifier.height(6.dp))
                            Text(keptText, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                        // The Trash notice appears only for entity types listed in
                        // CascadeRules.trashTypes.
                        if (entityType in CascadeRules.trashTypes) {
                            Spacer(Modifier.height(6.dp))
                            Text(
                                "It goes to Trash first. You can restore it for 30 days.",
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        // The file checkbox is never offered for "document" entities, and appears
                        // for other types only if the entity has files.
                        if (entityType != "document" && info.files.isNotEmpty()) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Checkbox(checked = deleteFiles.value, onCheckedChange = { deleteFiles.value = it })
                                // Pluralises on the file count: 1 gives "Also delete its 1 file
                                // from the vault", 3 gives "…its 3 files…".
                                Text(
                                    "Also delete its " + info.files.size + " file" +
                                        (if (info.files.size != 1) "s" else "") + " from the vault"
                                )
                            }
                        }
                        // The typed-confirmation field depends on CascadeRules.needsTypedConfirm
                        // for this info; matching the typed text is left to whoever reads
                        // confirmText.
                        if (CascadeRules.needsTypedConfirm(info)) {
                            Spacer(Modifier.height(8.dp))
                            OutlinedTextField(
                                value = confirmText.value,
                                onValueChange = { confirmText.value = it },
                                modifier = Modifier.fillMaxWidth(),
                                label = { Text("Type DELETE") },
                                singleLine = true
                            )
                        }
                    }
                    // Sits outside the branches, so an error shows whatever the loading state is.
                    ErrorText(error.value)
                }
            }
            // Verify button for an emailed code. Verification runs in the captured scope through
            // verifyCode.
            12 -> {
                val onVerify = arg0 as suspend (String) -> Unit
                val verifying = arg1 as MutableState<Boolean>
                val scope = arg2 as CoroutineScope
                val error = arg3 as MutableState<String?>
                val code = arg4 as MutableState<String>
                // Enabled only when the code has exactly 6 characters and no verification is
                // running: "12345" and "1234567" stay disabled. Digits are not checked here.
                val ready = code.value.length == 6 && !verifying.value
                TextButton(
                    onClick = { verifyCode(scope, verifying, error, onVerify, code) },
                    enabled = ready
                ) {
                    // The label reads verifying, so it can change while the request is in flight.
                    VerifyButtonLabel(verifying)
                }
            }
            // Full-screen sign-in layout: logo on top, then the current auth step.
            13 -> {
                val viewModel = arg0 as AuthViewModel
                val focusManager = arg1 as FocusManager
                val context = arg2 as Context
                val credentials = arg3 as CredentialClient
                val state = arg4 as MutableState<AuthUiState>
                // systemBarsPadding and imePadding come before verticalScroll, so the scrolling
                // area shrinks when the keyboard opens and stays clear of the system bars. The
                // inner padding is applied inside the scroll.
                Column(
                    Modifier.fillMaxSize().systemBarsPadding().imePadding()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(24.dp))
                    Image(appLogoPainter(), "One-Career", Modifier.size(80.dp))
                    Spacer(Modifier.height(8.dp))
                    // Caps the step content at 460dp, so on wide screens it stays a readable
                    // column centred by the parent's alignment.
                    Column(Modifier.widthIn(max = 460.dp).fillMaxWidth()) {
                        // AnimatedContent animates when state.value.step changes. During the
                        // transition the lambda runs for both the outgoing and incoming step, so
                        // AuthStepContent must render from the step it is given.
                        AnimatedContent(state.value.step, label = "auth") { step ->
                            AuthStepContent(step, state, context, focusManager, viewModel, credentials)
                        }
                    }
                }
            }
            // One notification row, with fallbacks for blank text and a tint for unread items.
            14 -> {
                val notification = arg0 as AppNotification
                val timeLabel = arg1 as String
                val icon = arg2 as ImageVector
                val accent = arg3 as RowAccent
                val onClick = arg4 as () -> Unit
                // A blank title shows "Update" instead.
                val title = if (notification.title.isBlank()) "Update" else notification.title
                // A blank or missing body shows no supporting text.
                val body = notification.body?.takeUnless { it.isBlank() }
                val unreadLabel = if (notification.unread) "Unread" else null
                // The accessibility description uses the raw title and body, not the fallbacks,
                // and drops only nulls. Unread, title "Invoice paid", body null, time "2h" gives
                // "Unread. Invoice paid. 2h".
                val description = listOfNotNull(unreadLabel, notification.title, notification.body, timeLabel)
                    .joinToString(". ")
                // Unread rows get a 25% alpha primaryContainer background in the theme's medium
                // shape; read rows have no background.
                val modifier = if (notification.unread) {
                    Modifier.background(
                        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.25f),
                        MaterialTheme.shapes.medium
                    )
                } else {
                    Modifier
                }
                ListRow(
                    title = title,
                    modifier = modifier,
                    supportingText = body,
                    icon = icon,
                    accent = accent,
                    trailingContent = { NotificationTrailing(timeLabel, notification) },
                    contentDescription = description,
                    onClick = onClick
                )
            }
            // Button for one file action. openAction receives the action id along with both
            // captured states.
            15 -> {
                val viewModel = arg0 as FileActionsViewModel
                val id = arg1 as String
                val sheetState = arg2 as MutableState<*>
                val title = arg3 as String
                val selectedState = arg4 as MutableState<*>
                TextButton(onClick = { viewModel.openAction(id, selectedState, sheetState) }) {
                    // ActionLabel gets both the title and the id, so the label can depend on which
                    // action it is.
                    ActionLabel(title, id)
                }
            }
            // Delete button, enabled only while action is null.
            16 -> {
                val action = arg0 as String?
                val onSubmit = arg1 as (String, String, String) -> Unit
                val secondDraft = arg2 as MutableState<String>
                val thirdDraft = arg3 as MutableState<String>
                val firstDraft = arg4 as MutableState<String>
                TextButton(
                    onClick = { onSubmit(firstDraft.value, secondDraft.value, thirdDraft.value) },
                    enabled = action == null
                ) { Text("Delete") }
            }
            // Starts a batch on the current file selection.
            17 -> {
                val selection = arg0 as FileSelection?
                val viewModel = arg1 as FileBatchViewModel
                val id = arg2 as String
                val resultState = arg3 as MutableState<*>
                val pendingState = arg4 as MutableState<*>
                TextButton(
                    onClick = { viewModel.startBatch(id, pendingState, resultState) },
                    enabled = (selection?.items?.size ?: 0) > 0
                ) {
                    SelectionCountLabel(selection)
                }
            }
            // Planner list. The items come from plannerItems, which is given the view model,
            // navigator and both states.
            18 -> {
                val padding = arg0 as PaddingValues
                val navigator = arg1 as AppNavigator
                val secondState = arg2 as MutableState<*>
                val viewModel = arg3 as PlannerViewModel
                val firstState = arg4 as MutableState<*>
                // rememberContentPadding merges the scaffold padding with the list's own default
                // padding.
                LazyColumn(
                    contentPadding = rememberContentPadding(padding, ListDefaults.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(ListDefaults.itemSpacing)
                ) {
                    plannerItems(viewModel, navigator, firstState, secondState)
                }
            }
            // Email entry for a verification field: a hint, the input, a fixed privacy note and an
            // optional error.
            19 -> {
                val key = arg0 as String
                val form = arg1 as FormState
                val label = arg2 as String
                val error = arg3 as State<String?>
                val email = arg4 as MutableState<String>
                Column {
                    // If the schema's hint for this key is blank, the fallback hint for the same
                    // key and schema is shown instead.
                    val hint = FieldCopy.hint(key, form.schema)
                    Text(
                        if (hint.isBlank()) FieldCopy.fallbackHint(key, form.schema) else hint,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Spacer(Modifier.height(8.dp))
                    // The email keyboard type only changes the on-screen keyboard; this field does
                    // not validate the address.
                    OutlinedTextField(
                        value = email.value,
                        onValueChange = { email.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { FieldLabel(label) },
                        supportingText = { FieldSupportText(key) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        singleLine = true
                    )
                    HintText("We email a 6-digit code (valid 10 minutes). Nobody sees this email \u2014 your record shows only \u201cEmail verified \u00b7 @domain\u201d.")
                    // Read once into a local so the null check and the display use the same value.
                    val errorText = error.value
                    if (errorText != null) {
                        Text(errorText, color = MaterialTheme.colorScheme.error)
                    }
                }
            }
            // Shows a removable attachment chip only when there is a label; a null label renders
            // nothing.
            20 -> {
                val label = arg0 as String?
                val navigator = arg1 as AppNavigator
                val id = arg2 as String
                val secondState = arg3 as MutableState<*>
                val firstState = arg4 as MutableState<*>
                if (label != null) {
                    // The false argument is passed as is to RemovableChip. Tapping calls
                    // removeAttachment with both captured states.
                    RemovableChip(label, removeIcon, false, onClick = {
                        removeAttachment(navigator, id, firstState, secondState)
                    })
                }
            }
            else -> {
                // Country picker (the else branch). The cast requires an ArrayList; a different
                // List implementation here throws.
                val filtered = arg0 as ArrayList<*>
                val countries = arg1 as List<*>
                val selectedCode = arg2 as String
                val onSelect = arg3 as (String) -> Unit
                val query = arg4 as MutableState<String>
                Column {
                    Text(
                        "Sets what you see (for example PF/UAN in India, W-2 in the US), your currency and date format.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // Typing only updates query; filtered, passed in by the caller, is what the
                    // list shows.
                    OutlinedTextField(
                        value = query.value,
                        onValueChange = { query.value = it },
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                        placeholder = { Text("Search countries") },
                        singleLine = true
                    )
                    // The loading row shows whenever countries is empty, whatever the query.
                    if (countries.isEmpty()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            SmallSpinner("Loading countries")
                            Spacer(Modifier.width(8.dp))
                            Text("Loading countries\u2026")
                        }
                    }
                    // heightIn caps the list at 360dp, so long lists scroll inside that area
                    // instead of growing the column.
                    LazyColumn(Modifier.heightIn(max = 360.dp)) {
                        // Rows come from filtered, not countries; countries only decides whether
                        // the loading row appears.
                        countryItems(filtered, selectedCode, onSelect)
                    }
                }
            }
        }
    }
}
