/*
 * Builds the AI setup screen as one lazy list driven by [FormState]. The list shows a completeness
 * header and an optional message, then one section chosen by the status. The composables keep only
 * the typed answer ([input]), the proposal being edited ([editing]) and the editor's field values.
 * Every other change goes to the view model, either through its events (startAutoFill,
 * submitAnswer, select, save, discard) or as a direct update of its stateFlow, and the screen
 * redraws from the new state. QuestionPanel is the ASK section's form, and ProposalForm and
 * ProposalRow build the proposal editor's fields and a proposal's row.
 */
package app.ai.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ai.ui.HapticHelper
import app.common.NoteText
import app.feature.Navigator
import app.career.CacheUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * The AI setup screen's body (declared nowhere; written from its call in AiSetupScreen.kt and the
 * decompiled list and question panel, ListScreenContent and QuestionPanelContent): the account's
 * completeness, then by [FormState.status] the question with the answer field and attachments,
 * AI's progress steps, or the proposals to review, tick, fix and save or discard.
 */
@Composable
internal fun AiSetupBody(
    pad: PaddingValues,
    step: Int,
    state: FormState,
    input: MutableState<String>,
    uiState: State<CacheUiState<ItemCount>>,
    editing: MutableState<Proposal2?>,
    nav: Navigator,
    picker: () -> Unit,
    haptics: HapticHelper,
    vm: ApiRepository,
    scope: CoroutineScope,
    coroutineScope: CoroutineScope,
    autofillEnabled: Boolean,
) {
    // The scaffold's padding goes on the list itself, while the 16 dp content padding insets the
    // items inside the scrolling area.
    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier.padding(pad),
    ) {
        item {
            // [step] holds the completeness in percent, not a flow step.
            Text("Your account is $step% complete", style = MaterialTheme.typography.titleSmall)
            // The indicator takes a fraction, so 45 becomes 0.45.
            LinearProgressIndicator(progress = { step / 100f }, modifier = Modifier.fillMaxWidth().padding(top = 6.dp))
            // This notice depends only on justReady, so it can show under any status.
            if (state.justReady) Text("Your account is ready.", color = MaterialTheme.colorScheme.primary)
        }
        // A message shows under every status; isError alone picks the error colour over the normal
        // one.
        state.message?.let { message ->
            item { Text(message, color = if (state.isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface) }
        }
        // Every ImportStatus has a branch, so the when covers them all.
        when (state.status) {
            ImportStatus.ASK -> {
                item { QuestionPanel(state, input, picker, vm) }
                // Gaps come from the loaded account summary; while it is loading or has failed,
                // data is null and the list is empty, so no chips show.
                val gaps = uiState.value.data?.gaps.orEmpty()
                // The gap picker shows only when there is more than one gap to choose from.
                if (gaps.size > 1) item {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // At most the first three gaps get a chip.
                        gaps.take(3).forEach { gap ->
                            FilterChip(
                                selected = state.next?.field == gap.field,
                                onClick = { vm.stateFlow.update { it.copy(next = NextQuestion(gap.ask, null, gap.field, emptyList())) } },
                                label = { Text(gap.field.replace('_', ' ')) },
                            )
                        }
                    }
                }
                // Rechecking hands the scan to the view model, which moves the status on; nothing
                // changes here.
                item { OutlinedButton(onClick = { vm.startAutoFill() }, content = RECHECK_BUTTON) }
                item(content = OFFLINE_NOTE)
            }
            // THINKING and AUTOFILL share one progress list and differ only in which step texts it
            // shows.
            ImportStatus.THINKING, ImportStatus.AUTOFILL -> item {
                val steps = if (state.status == ImportStatus.AUTOFILL) DOCUMENT_STEPS else ANSWER_STEPS
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // [FormState.step] is the index of the step in progress. For example, with
                    // step = 1 and three texts, the first shows "✓", the second a spinner and the
                    // third plain text. A step past the end ticks every text and shows no spinner.
                    steps.forEachIndexed { i, text ->
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            if (i == state.step) CircularProgressIndicator(Modifier.padding(2.dp), strokeWidth = 2.dp)
                            Text(if (i < state.step) "✓ $text" else text)
                        }
                    }
                }
            }
            // REVIEW needs an intake; if it is null, the list ends after the header and message.
            ImportStatus.REVIEW -> state.intake?.let { intake ->
                item {
                    // The autofill flag tells a scan of the account apart from the reading of an
                    // answer.
                    Text(if (state.autofill) "Found in your account" else "Review what AI found", style = MaterialTheme.typography.titleMedium)
                    NoteText("Nothing is saved until you tap Save. Tap an item to fix it.")
                }
                // Each warning is its own list item.
                intake.warnings.forEach { warning -> item { NoteText(warning) } }
                // Proposals grouped by their table's section, in list order.
                val groups = intake.proposals.groupBy { ProposalText.tables[it.table] }
                // groupBy keeps the order in which each section first appears. Proposals whose
                // table has no entry in ProposalText.tables fall under a null key, shown as
                // "Other".
                for ((table, proposals) in groups) {
                    // The "g:" and "p:" prefixes keep section keys from clashing with proposal
                    // keys.
                    item(key = "g:${table?.group ?: "Other"}") {
                        Text(table?.let { "${it.emoji} ${it.group}" } ?: "Other", style = MaterialTheme.typography.titleSmall)
                    }
                    // A proposal's key is its index in the intake, the same number its selection
                    // and edits are stored under.
                    items(proposals, key = { "p:" + it.index }) { o ->
                        ItemDialog(
                            o = o,
                            selected = state.selections[o.index] == true,
                            edits = state.ratings[o.index],
                            onSelectedChange = { vm.select(o, it) },
                            onClick = { editing.value = o },
                        )
                    }
                }
                item {
                    // This list is rebuilt from the intake on every recomposition, so ticks for
                    // indexes outside this intake are ignored and the order follows the intake. A
                    // missing entry and false both count as unticked.
                    val selected = intake.proposals.filter { state.selections[it.index] == true }.map { it.index }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Save stays disabled until at least one proposal is ticked.
                        Button(
                            enabled = selected.isNotEmpty(),
                            onClick = {
                                coroutineScope.launch {
                                    // Save runs in [coroutineScope], while Discard uses [scope].
                                    // The save's callback only sets the message and leaves the
                                    // status and intake as they are.
                                    vm.save(intake, selected) { saved -> vm.stateFlow.update { it.copy(message = saved, isError = false) } }
                                }
                            },
                        ) { Text("Save ${selected.size} selected") }
                        OutlinedButton(
                            onClick = {
                                scope.launch {
                                    // Discarding goes back to ASK and drops the intake, so the
                                    // review list disappears and the question panel returns.
                                    vm.discard(intake) { text ->
                                        vm.stateFlow.update { it.copy(status = ImportStatus.ASK, intake = null, message = text, isError = false) }
                                    }
                                }
                            },
                            content = DISCARD_ALL_BUTTON,
                        )
                    }
                }
            }
        }
    }
}

/** The open question (or, with none, the paste-your-resume prompt), the answer field, attachments and Continue. */
@Composable
private fun QuestionPanel(state: FormState, input: MutableState<String>, picker: () -> Unit, vm: ApiRepository) {
    // A null next means there is no open question; Skip clears it to reach this state.
    val q = state.next
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A question object whose question text is null also shows the paste prompt. The field's
        // label and the Skip button still test q itself.
        if (q?.question == null) {
            Text("No more questions right now.", style = MaterialTheme.typography.titleMedium)
            Text("Paste your resume or attach documents and AI will pick out the rest.", style = MaterialTheme.typography.bodyMedium)
        } else {
            Text(q.question, style = MaterialTheme.typography.titleMedium)
            q.why?.let { NoteText(it) }
            // Tapping an option copies its text into the answer field. A chip shows as selected
            // only while the field matches it exactly.
            if (q.options.isNotEmpty()) Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                q.options.forEach { option -> FilterChip(selected = input.value == option, onClick = { input.value = option }, label = { Text(option) }) }
            }
        }
        OutlinedTextField(
            value = input.value,
            onValueChange = { input.value = it.take(8000) },
            label = { Text(if (q == null) "Paste your resume or tell us about yourself" else "Your answer") },
            minLines = 4,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            TextButton(onClick = picker) { Text("Attach document") }
            // Any status other than "uploading" or "error" gets a tick. An error without a message
            // reads "failed".
            state.items.forEach { file ->
                val suffix = when (file.status) {
                    "uploading" -> " · uploading"
                    "error" -> " · ${file.error ?: "failed"}"
                    else -> " ✓"
                }
                // File names are cut to 28 characters so several attachments fit on one row.
                Text(file.fileName.take(28) + suffix, style = MaterialTheme.typography.bodySmall)
            }
        }
        // Continue stays disabled while any attachment is still uploading.
        Button(
            enabled = state.items.none { it.status == "uploading" },
            onClick = { vm.submitAnswer(input.value); input.value = "" },
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Continue") }
        // Skip only clears the open question in state; it sends no answer.
        if (q != null) TextButton(onClick = { vm.stateFlow.update { it.copy(next = null) } }, content = SKIP_BUTTON)
    }
}

/** The editor's fields for [o], each prefilled from its edit or its proposed value; Save keeps the changed ones. */
@Composable
internal fun ProposalForm(o: Proposal2, fields: List<Field2>, onDismiss: () -> Unit, edits: Map<String, JsonElement>?, onSave: (String, String) -> Unit) {
    // The user's edit wins over the proposed value. Only JSON primitives give text: an array, an
    // object, JSON null or a missing key all start as "".
    fun initial(key: String) = ((edits?.get(key) ?: o.data[key]) as? JsonPrimitive)?.contentOrNull.orEmpty()
    // The field states are keyed on the proposal, so opening another proposal starts from its own
    // values.
    val values = remember(o) { fields.associate { it.key to mutableStateOf(initial(it.key)) } }
    fields.forEach { field ->
        val value = values.getValue(field.key)
        // The field kind only changes the label hint and the keyboard; nothing here checks the
        // text against the format.
        OutlinedTextField(
            value = value.value,
            onValueChange = { value.value = it },
            label = { Text(if (field.kind == FieldType.MONTH) "${field.label} (YYYY-MM)" else field.label) },
            keyboardOptions = KeyboardOptions(keyboardType = if (field.kind == FieldType.NUMBER) KeyboardType.Number else KeyboardType.Text),
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onDismiss) { Text("Cancel") }
        // On Save, each field is compared with its starting value, worked out again at click time,
        // and onSave is called only for those that differ. For example, a field opened as
        // "2020-01" and left alone is not sent. The editor then closes either way.
        Button(onClick = {
            fields.forEach { field -> values.getValue(field.key).value.let { if (it != initial(field.key)) onSave(field.key, it) } }
            onDismiss()
        }) { Text("Save") }
    }
}

/** A proposal's row: its tick, title, the edited version when it differs, confidence, evidence and issues. */
@Composable
internal fun ProposalRow(o: Proposal2, selected: Boolean, onSelectedChange: (Boolean) -> Unit, title: String, shown: Proposal2) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = selected, onCheckedChange = onSelectedChange)
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            // The check is on identity, so the fix line shows only when the caller passes a
            // separate object for the edited version.
            if (shown !== o) Text("Your fix: " + ProposalText.proposalTitle(shown), style = MaterialTheme.typography.bodyMedium)
            NoteText("Confidence: " + ProposalText.confidenceLabel(o))
            // Evidence, when present, is shown in quotes; each issue is its own line in the error
            // colour.
            o.evidence?.let { NoteText("“$it”") }
            o.issues.forEach { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
        }
    }
}
