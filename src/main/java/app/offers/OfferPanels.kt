/*
 * Draws one of eleven composable blocks, chosen by `kind`: offer findings (0), an offer summary
 * row (1), join-request approval (2), candidate stage moves (3), a bulk-selection bar (4), option
 * buttons (5), a custom-entry row (6), a new-question sheet (7), a duplicate-question panel (8), a
 * project card (9), and a next-badge hero card for any other value. The five untyped slots are
 * cast inside each branch, so callers must put values in the slot order that branch expects; a
 * mismatch throws ClassCastException during composition. Mutable UI flags arrive as MutableState
 * objects that the buttons write, while the real actions go through view-model calls.
 */
package app.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.hiring.BulkMoveMenuItems
import app.hiring.BulkSelection
import app.hiring.CandidateDetail
import app.hiring.DuplicateMatch
import app.hiring.DuplicateNotice
import app.hiring.HiringSession
import app.hiring.HiringViewModel
import app.hiring.Hint
import app.hiring.JoinRequest
import app.hiring.PipelineViewModel
import app.hiring.QbOverview
import app.hiring.QuestionBankState
import app.hiring.QuestionDraft
import app.hiring.QuestionTypeChips
import app.hiring.RoundChips
import app.hiring.StageMenuItems
import app.hiring.StageMoveState
import app.hiring.formatNumber
import app.icons.AppIcons
import app.jobs.ui.MutedText
import app.jobs.ui.PillRow
import app.jobs.ui.PillView
import app.jobs.ui.SectionTitle
import app.money.DateFormat
import app.money.formatDate
import app.navigation.Navigator
import app.projects.ProjectsViewModel
import app.proof.NextBadgeActions
import app.proof.proofLevelLabels
import app.questions.QuestionBankViewModel
import app.routes.Destination
import app.shared.jsonBoolean
import app.shared.jsonString
import app.ui.common.HeroCard
import app.ui.common.LabeledTextField
import app.ui.common.LoadingIndicator
import app.ui.common.OptionSelect
import app.ui.common.PrimaryButton
import app.ui.theme.HeroAccent
import app.util.readErrorText
import app.util.rememberSheetScrollState
import app.util.sheetScroll
import com.fenlelix.onecareer.feature.jobs.common.MoneyFormat
import com.fenlelix.onecareer.feature.jobs.common.Pill
import com.fenlelix.onecareer.feature.jobs.common.PillTone
import com.fenlelix.onecareer.feature.offers.OfferDto
import com.fenlelix.onecareer.feature.proof.PowTask
import com.fenlelix.onecareer.feature.proof.ProofActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import java.time.LocalDate
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Composable content blocks; [kind] selects which block [invoke] draws and the five slots
 * hold that block's inputs.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalLayoutApi::class)
class OfferPanels(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) {

    /**
     * Builds a kind-1 offer row, but the parameter order differs from the slot order: offer goes
     * to first, info to second, today to third, baseCurrency to fourth and dateFormat to fifth,
     * which is the layout the kind-1 branch of invoke reads.
     */
    constructor(
        offer: OfferDto,
        baseCurrency: String,
        info: OfferRowInfo,
        today: LocalDate,
        dateFormat: DateFormat,
    ) : this(offer, info, today, baseCurrency, dateFormat, 1)

    /**
     * Builds a kind-7 question sheet and reorders the arguments: state to first, viewModel to
     * second, onSaved to third, duplicate to fourth and draft to fifth, matching the casts in
     * QuestionSheet.
     */
    constructor(
        duplicate: String?,
        state: QuestionBankState,
        viewModel: QuestionBankViewModel,
        onSaved: (String) -> Unit,
        draft: MutableState<QuestionDraft>,
    ) : this(state, viewModel, onSaved, duplicate, draft, 7)

    /**
     * Kind 4, drawn in a RowScope. It expects the slots in this order: first is the
     * PipelineViewModel, second the BulkSelection state, third the move-menu flag, fourth the
     * state handed to BulkMoveMenuItems, and fifth the reject-dialog flag.
     */
    @Composable
    private fun RowScope.BulkSelectionBar() {
        val selection = second as MutableState<BulkSelection>
        // The count comes from the selected collection's size, so three selected items read "3
        // selected". weight(1f) lets the label take the spare width, which pushes the buttons to
        // the row's end.
        Text(
            "${selection.value.selected.size} selected",
            Modifier.padding(start = 16.dp).weight(1f),
        )
        val menuOpen = third as MutableState<Boolean>
        val viewModel = first as PipelineViewModel
        Column {
            // Move only opens the menu and Reject only raises its flag; the work happens in
            // BulkMoveMenuItems or in whoever observes the flag. Both buttons are disabled while
            // the selection is busy.
            Button(onClick = { menuOpen.value = true }, enabled = !selection.value.busy) {
                Text("Move")
            }
            // Wrapping the button and menu in one Column anchors the dropdown under the button;
            // dismissing the menu sets the shared flag back to false.
            DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                BulkMoveMenuItems(menuOpen, viewModel, fourth as MutableState<*>)
            }
        }
        val rejectOpen = fifth as MutableState<Boolean>
        Button(onClick = { rejectOpen.value = true }, enabled = !selection.value.busy) {
            Text("Reject")
        }
        // Clear calls the view model directly and, unlike Move and Reject, does not check the busy
        // flag.
        TextButton(onClick = { viewModel.clearSelection() }) {
            Text("Clear")
        }
    }

    @Composable
    private fun LazyItemScope.CustomEntryRow() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val text = first as MutableState<String>
            // Each keystroke is written back into the caller-owned text state, so the typed value
            // survives recomposition; the field grows up to four lines.
            OutlinedTextField(
                value = text.value,
                onValueChange = { text.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Custom") },
                maxLines = 4,
            )
            val viewModel = second as HiringViewModel
            val session = third as HiringSession
            // Add is enabled only when the text is not blank (whitespace alone counts as blank)
            // and the busy flag is false. It submits the current text with the session and target;
            // this row does not clear the text afterwards.
            val target = fourth as String?
            TextButton(
                onClick = { viewModel.submitCustom(session, target, text.value) },
                enabled = !text.value.isBlank() && !(fifth as MutableState<Boolean>).value,
            ) {
                Text("Add")
            }
        }
    }

    @Composable
    private fun ColumnScope.QuestionSheet() {
        // The inner Column scrolls through sheetScroll with a remembered state, so long answers
        // stay reachable inside the sheet.
        Column(
            Modifier.sheetScroll(rememberSheetScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Hint("Near-duplicates are linked to the existing question instead of being added twice.")
            val draft = fifth as MutableState<QuestionDraft>
            val category = draft.value.category
            // Each edit replaces the whole draft with a copy, which changes the MutableState value
            // and triggers recomposition. The question text is capped at 1000 characters, and the
            // category is shown as the field hint only when it is non-blank.
            LabeledTextField(
                draft.value.text,
                { draft.value = draft.value.copy(text = it) },
                "Question",
                minLines = 3,
                maxLength = 1000,
                hint = if (category.isBlank()) null else category,
            )
            OutlinedTextField(
                value = draft.value.category,
                onValueChange = { draft.value = draft.value.copy(category = it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Category") },
                singleLine = true,
            )
            OutlinedTextField(
                value = draft.value.skill,
                onValueChange = { draft.value = draft.value.copy(skill = it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Skill") },
                singleLine = true,
            )
            Text("Question type", style = MaterialTheme.typography.labelLarge)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                QuestionTypeChips(draft)
            }
            Text("Round", style = MaterialTheme.typography.labelLarge)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                RoundChips(draft)
            }
            Text("Difficulty", style = MaterialTheme.typography.labelLarge)
            // Each difficulty option uses the same digit string as key and label, from "1" to "5";
            // on selection the string is parsed back with toInt and stored as draft.difficulty.
            val difficulties = (1..5).map { it.toString() to it.toString() }
            OptionSelect(
                difficulties,
                draft.value.difficulty.toString(),
                { draft.value = draft.value.copy(difficulty = it.toInt()) },
            )
            OutlinedTextField(
                value = draft.value.idealAnswer,
                onValueChange = { draft.value = draft.value.copy(idealAnswer = it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Ideal answer") },
                minLines = 2,
            )
            // The fourth slot holds the matching existing question, or null when none was found.
            // The notice appears only once question text has been typed, and the save button stays
            // disabled while any duplicate is set.
            val duplicate = fourth as String?
            if (!draft.value.text.isBlank()) {
                DuplicateNotice(duplicate)
            }
            val state = first as QuestionBankState
            val viewModel = second as QuestionBankViewModel
            val onSaved = third as (String) -> Unit
            // Saving passes the current draft and the onSaved callback to the view model, and the
            // spinner follows state.saving.
            PrimaryButton(
                text = "Add to the bank",
                onClick = { viewModel.add(draft.value, onSaved) },
                modifier = Modifier.fillMaxWidth(),
                loading = state.saving,
                enabled = duplicate == null,
            )
        }
    }

    @Composable
    private fun ColumnScope.DuplicatePanel() {
        val match = first as DuplicateMatch
        Text(match.question, style = MaterialTheme.typography.bodyMedium)
        Text(
            "looks like",
            Modifier.padding(vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
        Text(match.existing, style = MaterialTheme.typography.bodyMedium)
        val similarity = match.similarity
        if (similarity != null) {
            // The similarity is multiplied by 100 before formatting, so a value of 0.87 is passed
            // as 87.0 and then gets the "% similar" suffix. Nothing is shown when similarity is
            // null.
            Hint(formatNumber(0, similarity.toDouble() * 100) + "% similar")
        }
        // The resolution buttons appear only when the overview's canManage is true; otherwise the
        // panel is read-only.
        if ((second as QbOverview).canManage) {
            Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                val busy = fifth as MutableState<Boolean>
                val viewModel = third as HiringViewModel
                val session = fourth as HiringSession
                // Keep both and Merge both send the session and the same match to the view model
                // and share one busy flag. heightIn keeps each button at least 48dp tall.
                OutlinedButton(
                    onClick = { viewModel.keepBoth(session, match) },
                    Modifier.heightIn(min = 48.dp),
                    enabled = !busy.value,
                ) {
                    Text("Keep both")
                }
                Button(
                    onClick = { viewModel.merge(session, match) },
                    Modifier.heightIn(min = 48.dp),
                    enabled = !busy.value,
                ) {
                    Text("Merge")
                }
            }
        }
    }

    @Composable
    private fun ColumnScope.ProjectPanel() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val project = first as JsonObject
            Column(Modifier.weight(1f)) {
                // The title falls back to "Project" when jsonString yields null for the "title"
                // key.
                Text(jsonString("title", project) ?: "Project", style = MaterialTheme.typography.titleSmall)
                val navigator = second as Navigator
                val destination = third as Destination
                Button(onClick = { navigator.navigate(destination) }) {
                    Text("Open")
                }
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                val scope = fourth as CoroutineScope
                val viewModel = fifth as ProjectsViewModel
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Public", style = MaterialTheme.typography.labelMedium)
                    Spacer(Modifier.width(6.dp))
                    // The switch is on only when jsonBoolean returns true, so both a missing key
                    // and false show it off. A toggle launches setPublic in the caller's scope,
                    // and the switch redraws from the project object it was given, so it flips
                    // only when the caller supplies an updated project.
                    Switch(
                        checked = jsonBoolean("is_public", project) == true,
                        onCheckedChange = { scope.launch { viewModel.setPublic(project, it) } },
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Featured", style = MaterialTheme.typography.labelMedium)
                    Spacer(Modifier.width(6.dp))
                    // Featured works like Public, but it reads the "featured" key and calls
                    // setFeatured.
                    Switch(
                        checked = jsonBoolean("featured", project) == true,
                        onCheckedChange = { scope.launch { viewModel.setFeatured(project, it) } },
                    )
                }
            }
        }
    }

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // Kind 0 lists offer findings. Slots: first the OfferFindingsState, second the
            // mandatory tasks, third a list used only for its emptiness, and fourth and fifth
            // passed through to FindingActions.
            0 -> {
                SectionTitle("Offer Intelligence findings")
                val state = first as OfferFindingsState
                // When there are no findings, the message depends on whether the offer has an
                // analysis object: without one it asks the user to run the read, and with one it
                // says this version has no findings.
                if (state.findings.isEmpty()) {
                    MutedText(
                        if (state.offer.analysisObj == null) {
                            "Run the AI read to list strengths, concerns and clarifications."
                        } else {
                            "No findings for this version."
                        }
                    )
                }
                val mandatoryTasks = second as List<*>
                if (mandatoryTasks.isNotEmpty()) {
                    Spacer(Modifier.height(6.dp))
                    // The noun is pluralised by size: one task gives "1 mandatory task before you
                    // can decide", and two give "2 mandatory tasks …".
                    Text(
                        "\u26d4 " + mandatoryTasks.size + " mandatory task" +
                            (if (mandatoryTasks.size > 1) "s" else "") + " before you can decide",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
                // Findings are grouped by kind in the order of offerFindingSections, and a section
                // header is drawn only when its group is non-empty. A finding whose kind matches
                // no pair is not shown.
                for ((sectionKind, sectionLabel) in offerFindingSections) {
                    val inSection = state.findings.filter { it.kind == sectionKind }
                    if (inSection.isNotEmpty()) {
                        Spacer(Modifier.height(10.dp))
                        Text(sectionLabel, style = MaterialTheme.typography.labelLarge)
                        for (finding in inSection) {
                            Column(Modifier.padding(vertical = 6.dp)) {
                                val status = finding.status
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(
                                        finding.title,
                                        Modifier.weight(1f),
                                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                                    )
                                    // A Mandatory pill appears only while a mandatory finding is
                                    // open. Any other status is shown as a GOOD pill with its
                                    // first letter uppercased, so "resolved" becomes "Resolved";
                                    // Locale.ROOT keeps that casing the same on every device
                                    // locale.
                                    if (finding.mandatory && status == "open") {
                                        PillView(Pill("Mandatory", PillTone.BAD, null))
                                    }
                                    if (status != "open") {
                                        PillView(Pill(status.replaceFirstChar { it.uppercase(Locale.ROOT) }, PillTone.GOOD, null))
                                    }
                                }
                                finding.detail?.let { MutedText(it) }
                                finding.quote?.let {
                                    Text("\u201c" + it + "\u201d", style = MaterialTheme.typography.bodySmall)
                                }
                                finding.suggestion?.let {
                                    Text("Suggested: $it", style = MaterialTheme.typography.bodySmall)
                                }
                                // Resolution actions appear only for open findings that are not
                                // strengths.
                                if (status == "open" && finding.kind != "strength") {
                                    FlowRow(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                                        FindingActions(
                                            fourth as String?,
                                            fifth as (String?, OfferFinding, String) -> Unit,
                                            finding,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // The footer note is shown only when the third slot's list is non-empty.
                if ((third as List<*>).isNotEmpty()) {
                    MutedText("Every resolution is logged in the offer history. Nothing is sent to the employer.")
                }
            }
            // Kind 1 is the offer summary row, using the slots set by the secondary constructor:
            // offer, row info, today, base currency and date format.
            1 -> {
                val offer = first as OfferDto
                val info = second as OfferRowInfo
                Row(verticalAlignment = Alignment.Top) {
                    Column(Modifier.weight(1f)) {
                        // A version suffix is added only from version 2 upward, so a second
                        // version reads "company · v2".
                        Text(
                            offer.company + if (offer.version > 1) " \u00b7 v" + offer.version else "",
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // The role falls back to "Role", and a null location or detail is dropped
                        // by listOfNotNull before joining.
                        MutedText(
                            listOfNotNull(offer.role ?: "Role", offer.location, info.detail).joinToString(" \u00b7 ")
                        )
                    }
                    // The score is shown as a whole number; roundToInt rounds ties upward, so 72.5
                    // shows as 73. Nothing is shown when the score is null.
                    val score = offer.score
                    if (score != null) {
                        Text(
                            score.toDouble().roundToInt().toString(),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.headlineSmall,
                        )
                    }
                }
                // The fixed amount wins over ctcTotal, and the suffix says which one was used. The
                // currency code is appended whenever it differs from the fourth slot's base
                // currency; for example, base "USD" and an offer in "EUR" add " (EUR)".
                val amount = offer.fixed ?: offer.ctcTotal
                val pay = if (amount != null) {
                    MoneyFormat.format(offer.currency, amount) +
                        (if (offer.fixed != null) " guaranteed / yr" else " total") +
                        (if (offer.currency != fourth as String?) " (" + offer.currency + ")" else "")
                } else {
                    "Pay not set"
                }
                Text(
                    pay,
                    Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                // The pill order is fixed: the deadline pill always comes first, then the status
                // pills in the order written.
                val pills = buildList {
                    add(deadlinePill(info.decision, offer.deadline, third as LocalDate))
                    // A single Reading pill covers both server-side extraction and a running read.
                    if (offer.processingState == "extracting" || info.readState == "running") {
                        add(Pill("Reading\u2026", PillTone.INFO, null))
                    }
                    if (offer.processingState == "needs_review") {
                        add(Pill("Needs review", PillTone.WARN, null))
                    }
                    // A failed read shows both a pill carrying the error text and the same text as
                    // a muted line below the pills.
                    if (info.readState == "failed") {
                        add(Pill("Read failed", PillTone.BAD, readErrorText(info.readError)))
                    }
                    if (offer.noDeadline) {
                        add(Pill("No deadline (confirmed)", PillTone.NEUTRAL, null))
                    }
                    if (info.clarifyCount > 0) {
                        add(Pill("\u26a0 " + info.clarifyCount + " to clarify", PillTone.WARN, null))
                    }
                    if (info.strengthCount > 0) {
                        add(Pill("\ud83d\udc4d " + info.strengthCount, PillTone.GOOD, null))
                    }
                    if (info.mandatoryOpenCount > 0) {
                        add(Pill("\u26d4 " + info.mandatoryOpenCount + " mandatory open", PillTone.BAD, null))
                    }
                    if (info.reviewed) {
                        add(Pill("\u2611 reviewed", PillTone.GOOD, null))
                    }
                }
                Spacer(Modifier.height(6.dp))
                PillRow(pills)
                val deadline = offer.deadline
                if (deadline != null) {
                    // The reply-by line appears only when the offer has a deadline, formatted with
                    // the fifth slot's DateFormat.
                    MutedText("Reply by " + formatDate(deadline, fifth as DateFormat), Modifier.padding(top = 4.dp))
                }
                if (info.readState == "failed") {
                    MutedText(readErrorText(info.readError), Modifier.padding(top = 2.dp))
                }
            }
            // Kind 2 is a join request. Slots: first the JoinRequest, second the HiringViewModel,
            // third the HiringSession, fourth a second HiringViewModel passed to decline as the
            // reviewer, and fifth the busy flag that disables both buttons.
            2 -> {
                val request = first as JoinRequest
                Text(request.title, style = MaterialTheme.typography.titleSmall)
                request.subtitle?.let { Hint(it) }
                request.message?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                Row(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val busy = fifth as MutableState<Boolean>
                    val viewModel = second as HiringViewModel
                    val session = third as HiringSession
                    val reviewer = fourth as HiringViewModel
                    OutlinedButton(
                        onClick = { viewModel.decline(session, request, reviewer) },
                        Modifier.heightIn(min = 48.dp),
                        enabled = !busy.value,
                    ) {
                        Text("Decline")
                    }
                    Button(
                        onClick = { viewModel.approve(session, request) },
                        Modifier.heightIn(min = 48.dp),
                        enabled = !busy.value,
                    ) {
                        Text("Approve")
                    }
                }
            }
            // Kind 3 holds stage controls for one candidate. Slots: first the CandidateDetail,
            // second the StageMoveState, third the menu flag, fourth the state passed to
            // StageMenuItems, fifth the reject flag. Both buttons are disabled while the state is
            // saving.
            3 -> {
                val detail = first as CandidateDetail
                val moveState = second as StageMoveState
                val menuOpen = third as MutableState<Boolean>
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Column {
                        OutlinedButton(onClick = { menuOpen.value = true }, enabled = !moveState.saving) {
                            Text("Move stage")
                        }
                        DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                            StageMenuItems(menuOpen, detail, fourth as MutableState<*>)
                        }
                    }
                    val rejectOpen = fifth as MutableState<Boolean>
                    val saving = moveState.saving
                    OutlinedButton(onClick = { rejectOpen.value = true }, enabled = !saving) {
                        Text("Reject")
                    }
                    // A small spinner appears beside the buttons only while a stage move is
                    // saving.
                    if (saving) {
                        LoadingIndicator("Saving", Modifier.align(Alignment.CenterVertically), 24)
                    }
                }
                // This note appears only when the application stage is one of the three
                // offer-related values listed.
                if (listOf("offer_approval", "offer", "negotiation").contains(detail.application.stage)) {
                    Text(
                        "Offers are prepared, approved and extended on the web.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // Kind 4 must be invoked from a RowScope, or the cast fails.
            4 -> (scope as RowScope).BulkSelectionBar()
            5 -> {
                // Kind 5 draws one button per option string. All the buttons share one busy flag,
                // and each sends its own option together with the session and target.
                for (option in first as List<String>) {
                    val busy = fifth as MutableState<Boolean>
                    val viewModel = second as HiringViewModel
                    val session = third as HiringSession
                    val target = fourth as String?
                    OutlinedButton(
                        onClick = { viewModel.choose(session, target, option) },
                        Modifier.heightIn(min = 48.dp),
                        enabled = !busy.value,
                    ) {
                        Text(option)
                    }
                }
            }
            // Kinds 6 to 9 cast scope to the receiver their block needs, so invoking them from
            // another scope type throws.
            6 -> (scope as LazyItemScope).CustomEntryRow()
            7 -> (scope as ColumnScope).QuestionSheet()
            8 -> (scope as ColumnScope).DuplicatePanel()
            9 -> (scope as ColumnScope).ProjectPanel()
            else -> {
                // The else branch uses only the first PowTask. Slots: second holds the earned
                // badges, third the full badge list, fourth the ProofActions, fifth the state
                // handed to NextBadgeActions.
                val task = (first as List<PowTask>).firstOrNull()
                val title = if (task != null) task.title else "Every badge earned"
                val subtitle = if (task != null) "Try next \u00b7 " + task.skill else "Well done"
                val earned = second as List<*>
                // With a task, the body combines the time, the level label and the badge counts;
                // for example, estMinutes 20 with 3 earned out of 10 gives "About 20 min · " plus
                // the label, then "3 of 10 badges earned." A level with no label adds an empty
                // string.
                val body = if (task != null) {
                    val level = proofLevelLabels[task.level]
                    "About " + task.estMinutes + " min \u00b7 " + (level ?: "") + ". " + earned.size +
                        " of " + (third as List<*>).size +
                        " badges earned. Pass the hidden tests and it becomes verified evidence on your profile."
                } else {
                    // With no task left, only the earned count is reported, as in "4 verified
                    // badges on your profile."
                    earned.size.toString() + " verified badges on your profile."
                }
                HeroCard(
                    title = title,
                    subtitle = subtitle,
                    body = body,
                    icon = AppIcons.badge,
                    accent = HeroAccent.Brand,
                ) {
                    // NextBadgeActions receives the task even when it is null, so the action area
                    // renders in both the next-task and the all-earned states.
                    NextBadgeActions(task, fourth as ProofActions, fifth as MutableState<*>)
                }
            }
        }
    }
}
