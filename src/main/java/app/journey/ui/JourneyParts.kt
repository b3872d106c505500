package app.journey.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.feature.Navigator
import app.ui.icons.AppIcons
import app.jobs.ui.SectionCard
import app.jobs.ui.LoadingButton
import app.journey.ui2.AddToPlanAction
import app.journey.ui2.GuideStepAction
import app.journey.ui2.JourneyLazyRowContent
import app.journey.ui2.LifeMapYearItem
import app.journey.ui2.AllStepsButtonContent
import app.journey.ui2.NextButtonContent
import app.journey.ui2.PlanItemRow
import app.journey.ui2.SuggestionAction
import app.journey.ui2.JourneyUiState
import app.journey.ui2.JourneyViewModel
import app.session.SessionDateFormatter
import com.fenlelix.onecareer.feature.journey.JourneyNext
import com.fenlelix.onecareer.feature.journey.JourneyRow
import java.time.LocalDate

/** The journey screen's cards: the journeys to pick from, the goal, the timeline and the questions for AI. */
@Composable
fun JourneyBody(
    state: JourneyUiState,
    onOpenChat: () -> Unit,
    dateFormatter: SessionDateFormatter,
    nav: Navigator,
    onAsk: (String) -> Unit,
    summary: String,
    moments: List<*>,
    entries: List<TimelineEntry>,
    viewModel: JourneyViewModel,
) {
    if (state.loading) {
        JourneyLoading()
        return
    }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (state.journeys.isNotEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), content = JourneyLazyRowContent(state, viewModel, 0))
        }
        journeyCard(state, summary, nav, viewModel, onAsk)
        JourneyNextCard(viewModel.next.value, nav)
        PlanCard(state, viewModel, dateFormatter)
        ProposedPlanCard(state, viewModel)
        SuggestionsCard(state, viewModel)
        GuidedPathCard(state, viewModel)
        LifeMapCard(state, nav)
        journeyContent(state, moments, entries, viewModel)
        showSuggestions(onAsk)
    }
}

/**
 * The next step (my_journey_next) as app/journey/ui/JourneyComposablesKt.kt's journeyNextCard shows it:
 * an overdue plan step is marked, its button opens the step's link (NextButtonContent), and All steps
 * the Journey; nothing while there is no next step.
 */
@Composable
fun JourneyNextCard(next: JourneyNext, nav: Navigator) {
    if (next.title.isBlank()) return
    SectionCard(title = "Next step") {
        Text(next.title, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold)
        val line = listOfNotNull(if (next.overdue) "Overdue" else null, next.date, next.goal ?: next.why).joinToString(" \u00b7 ")
        if (line.isNotEmpty()) Text(line, style = MaterialTheme.typography.bodySmall, color = if (next.overdue) MaterialTheme.colorScheme.error else Color.Unspecified)
        Row {
            TextButton(onClick = { nav.openLink(next.href) }) { NextButtonContent(next) }
            if (next.openSteps > 1) TextButton(onClick = { nav.openLink("/dashboard/journey") }) { AllStepsButtonContent(next) }
        }
    }
}

/** Plan status to its (mark, label); the same map as statusLabels in app/journey/ui2/JourneyViewsKt.kt (left out). */
private val planStatus = mapOf(
    "completed" to ("\u2713" to "Completed"),
    "in_progress" to ("\u25b6" to "In progress"),
    "ready" to ("\u25cf" to "Ready"),
    "planned" to ("\u25cb" to "Planned"),
    "overdue" to ("!" to "Overdue"),
    "blocked" to ("\u25a0" to "Blocked"),
    "cancelled" to ("\u2715" to "Cancelled"),
)

/** The selected journey's plan (journey_detail), one PlanItemRow each: personal items carry their done check box. */
@Composable
fun PlanCard(state: JourneyUiState, viewModel: JourneyViewModel, dateFormatter: SessionDateFormatter) {
    val items = state.detail?.items.orEmpty()
    if (state.selectedId == null) return
    SectionCard {
        Text("Plan", style = MaterialTheme.typography.titleSmall)
        items.forEach { item ->
            val (mark, label) = planStatus[item.status] ?: ("\u25cb" to item.status.replace('_', ' '))
            val date = item.date?.let { dateFormatter.format(it) } ?: "Unscheduled"
            PlanItemRow(item.sourceType == "personal", item.status == "completed", viewModel, item, state, mark, date, label)
        }
        // A personal step typed here joins the plan (app.journey.ui2.AddToPlanAction kind 0: journey_add_personal).
        val title = remember { mutableStateOf<Any>("") }
        val add = remember(viewModel, title) { AddToPlanAction(viewModel, title, 0) }
        TextField(
            value = title.value as? String ?: "",
            onValueChange = { title.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Add a personal step") },
            trailingIcon = { IconButton(onClick = { add.invoke() }, enabled = state.busy == null) { Icon(Icons.Filled.Add, contentDescription = "Add step") } },
            singleLine = true,
        )
    }
}

/**
 * The selected journey's proposed plan (journey_detail's plan) until it is accepted or reviewed: each
 * milestone not yet on the plan with its check box (JourneyViewModel.toggleProposed), the ones that
 * can't fit with their reason, and Accept plan (JourneyViewModel.acceptPlan).
 */
@Composable
fun ProposedPlanCard(state: JourneyUiState, viewModel: JourneyViewModel) {
    val plan = state.detail?.plan ?: return
    val proposal = plan.proposal ?: return
    if (plan.acceptedAt != null || state.activeRow()?.status == "plan_reviewed") return
    val infeasible = proposal.infeasible.associateBy { it.key }
    SectionCard {
        Text("Proposed plan", style = MaterialTheme.typography.titleSmall)
        proposal.milestones.filter { it.status != "existing" }.forEach { m ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = m.key in state.proposedIds, onCheckedChange = { viewModel.toggleProposed(m.key) }, enabled = m.key !in infeasible)
                Column(Modifier.weight(1f)) {
                    Text(m.title, style = MaterialTheme.typography.bodyMedium)
                    val why = infeasible[m.key]?.reason ?: m.why
                    Text(listOfNotNull(m.date, why).joinToString(" \u00b7 "), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        proposal.warnings.forEach { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error) }
        Button(onClick = { viewModel.acceptPlan() }, enabled = state.busy == null) {
            LoadingButton("Accept plan", "Saving\u2026", state.busy == "plan")
        }
    }
}

/** The selected journey's open AI suggestions: Add puts one on the plan, Dismiss retires it (app.journey.ui2.SuggestionAction). */
@Composable
fun SuggestionsCard(state: JourneyUiState, viewModel: JourneyViewModel) {
    val suggestions = state.detail?.suggestions.orEmpty()
    if (suggestions.isEmpty()) return
    SectionCard {
        Text("Suggested by AI", style = MaterialTheme.typography.titleSmall)
        suggestions.forEach { s ->
            Text(s.title, style = MaterialTheme.typography.bodyMedium)
            s.why?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            Row {
                val add = remember(viewModel, s) { SuggestionAction(viewModel, s, 0) }
                val dismiss = remember(viewModel, s) { SuggestionAction(viewModel, s, 1) }
                TextButton(onClick = { dismiss.invoke() }, enabled = state.busy == null) { Text("Dismiss") }
                TextButton(onClick = { add.invoke() }, enabled = state.busy == null) { Text("Add") }
            }
        }
    }
}

/**
 * The guided path (my_guided_path): the note of the last guide action, the AI's ranking when it is
 * current (Explain runs journey.guide), and each open step with Add to plan / Done / Not now
 * (app.journey.ui2.GuideStepAction); steps the AI ranked come first, as guidedPathContent orders them.
 */
@Composable
fun GuidedPathCard(state: JourneyUiState, viewModel: JourneyViewModel) {
    val path = state.guidedPath.data() ?: return
    val ai = path.ai?.takeIf { path.aiCurrent }
    val visible = path.steps.filter { it.key !in state.guideHidden }
    val ranked = ai?.steps.orEmpty().mapNotNull { a -> visible.firstOrNull { it.key == a.key } }.distinctBy { it.key }
    val steps = ranked + visible.filter { it !in ranked }
    val pending = state.pendingLink
    SectionCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("Your guided path", style = MaterialTheme.typography.titleSmall)
                Text("Next steps from your own records. Each one opens the place where you do it.", style = MaterialTheme.typography.bodySmall)
            }
            TextButton(onClick = { viewModel.guideExplain() }, enabled = pending == null && steps.isNotEmpty()) {
                LoadingButton("Explain", "Thinking\u2026", pending == "ai")
            }
        }
        ai?.let { Text(it.summary, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.primary) }
        state.link?.let { Text(it.text, style = MaterialTheme.typography.bodySmall, color = if (it.error) MaterialTheme.colorScheme.error else Color.Unspecified) }
        if (steps.isEmpty()) Text("Nothing pressing right now. Set a new goal or add records, and the path fills in.", style = MaterialTheme.typography.bodySmall)
        steps.forEach { step ->
            val aiStep = ai?.steps?.firstOrNull { it.key == step.key }
            Text(step.title, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold)
            Text(aiStep?.let { it.whenLabel + " \u00b7 " + it.why } ?: step.why, style = MaterialTheme.typography.bodySmall)
            Row {
                val add = remember(viewModel, step) { GuideStepAction(viewModel, step, 0) }
                val done = remember(viewModel, step) { GuideStepAction(viewModel, step, 1) }
                val dismiss = remember(viewModel, step) { GuideStepAction(viewModel, step, 2) }
                if (step.canPlan) TextButton(onClick = { add.invoke() }, enabled = pending == null) { LoadingButton("Add to plan", "Adding\u2026", pending == "plan:" + step.key) }
                TextButton(onClick = { done.invoke() }, enabled = pending == null) { LoadingButton("Done", "Saving\u2026", pending == "done:" + step.key) }
                TextButton(onClick = { dismiss.invoke() }, enabled = pending == null) { LoadingButton("Not now", "Hiding\u2026", pending == "dismissed:" + step.key) }
            }
        }
        path.done.forEach { Text("\u2713 " + (it.title ?: it.key), style = MaterialTheme.typography.bodySmall) }
    }
}

/**
 * The life map (my_life_path): without a date of birth its prompts (blocking first, four at most, as
 * app/journey/ui2/LifeMapContent.kt lists them); with one, the age and current stage, the years row
 * (LifeMapYearItem) and each stage with the moments placed in it.
 */
@Composable
fun LifeMapCard(state: JourneyUiState, nav: Navigator) {
    val map = state.lifeMap.data() ?: return
    val colors = MaterialTheme.colorScheme
    SectionCard {
        Text("Your life path", style = MaterialTheme.typography.titleSmall)
        if (!map.ready) {
            Text(
                "Add your date of birth and your journey draws itself: childhood, school, college, career, with the age at every year " +
                    "and your studies, jobs, certificates and milestones placed where they happened.",
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            Text("Age ${map.age ?: ""} \u00b7 ${map.current?.title ?: ""}", style = MaterialTheme.typography.bodyMedium)
            val thisYear = map.today.take(4).toIntOrNull()
            LazyRow(horizontalArrangement = Arrangement.spacedBy(3.dp)) {
                items(map.years.size) { i -> LifeMapYearItem(map.years, i, thisYear, colors.primary, colors.outlineVariant, colors.tertiary, colors.surfaceVariant) }
            }
            map.stages.filter { it.current || it.count > 0 }.forEach { stage ->
                Text("${stage.title} \u00b7 ages ${stage.ages}" + (stage.years?.let { " \u00b7 $it" } ?: ""), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold)
                stage.events.forEach { e ->
                    Text("${e.title} \u00b7 ${e.date}" + (e.age?.let { " \u00b7 age $it" } ?: ""), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        (map.blocking + map.others).take(4).forEach { prompt ->
            TextButton(onClick = { nav.openLink(prompt.href) }) {
                Text(prompt.title + if (prompt.blocking) " \u2014 Add it \u2192" else " \u2014 Open \u2192")
            }
        }
        if (!map.ready) Text("Your date of birth stays private. It is never shown on your portfolio or to organisations.", style = MaterialTheme.typography.bodySmall)
    }
}

/** The Add a moment sheet: a title, its month (yyyy-MM, this month at first) and a note; Save is offered once a title is typed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddMomentSheet(saving: Boolean, onDismiss: () -> Unit, onSave: (String, String, String) -> Unit) {
    var title by rememberSaveable { mutableStateOf("") }
    var month by rememberSaveable { mutableStateOf(java.time.YearMonth.now().toString()) }
    var note by rememberSaveable { mutableStateOf("") }
    val monthOk = runCatching { java.time.YearMonth.parse(month) }.isSuccess
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Add a moment", style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(title, { title = it }, Modifier.fillMaxWidth(), label = { Text("What happened") })
            OutlinedTextField(month, { month = it }, Modifier.fillMaxWidth(), label = { Text("Month (yyyy-mm)") }, isError = !monthOk)
            OutlinedTextField(note, { note = it }, Modifier.fillMaxWidth(), label = { Text("Note") })
            Button(onClick = { onSave(title, month, note) }, enabled = title.isNotBlank() && monthOk && !saving) {
                LoadingButton("Save", "Saving\u2026", saving)
            }
        }
    }
}

/** The active goal with its progress, and the one-line story of it. */
@Composable
fun GoalSummary(
    row: JourneyRow?,
    state: JourneyUiState,
    viewModel: JourneyViewModel,
    summary: String,
    onAsk: (String) -> Unit,
    nav: Navigator,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(row?.goal ?: "No goal yet", style = MaterialTheme.typography.titleMedium)
        if (row != null && row.progress.total > 0) {
            Text(
                "${row.progress.done} of ${row.progress.total} steps done",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Text(summary, style = MaterialTheme.typography.bodyMedium)
        if (row != null && !row.isPrimary) {
            TextButton(onClick = { viewModel.setPrimary(row.id) }, enabled = state.busy == null) { Text("Make this my main goal") }
        }
    }
}

/** The quick questions: two at first, all of them once [expanded]. */
@Composable
fun SuggestionList(questions: List<String>, expanded: MutableState<Boolean>, onSelect: (String) -> Unit) {
    Text("Ask AI", style = MaterialTheme.typography.titleSmall)
    val shown = if (expanded.value) questions else questions.take(2)
    shown.forEach { question ->
        TextButton(onClick = { onSelect(question) }) { Text(question) }
    }
    if (questions.size > 2) {
        TextButton(onClick = { expanded.value = !expanded.value }) {
            Text(if (expanded.value) "Fewer questions" else "More questions")
        }
    }
}

/** Years the timeline covers: from the first year on record (else this year) to next year. */
fun timelineSpan(today: String, firstYear: Int?): IntRange {
    val year = today.take(4).toIntOrNull() ?: LocalDate.now().year
    return (firstYear ?: year)..(year + 1)
}

/** The timeline: studies and work as a legend, then each dated entry by month. */
@Composable
fun JourneyTimeline(
    span: IntRange,
    state: JourneyUiState,
    moments: List<*>,
    entries: List<TimelineEntry>,
    selectedMonth: String?,
    viewModel: JourneyViewModel,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("${span.first} – ${span.last}", style = MaterialTheme.typography.titleSmall)
        if (moments.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                LegendItem(Color(0xFF2C86F5), "Studies")
                LegendItem(Color(0xFF6D4CFF), "Work")
            }
        }
        if (entries.isEmpty()) {
            Text(
                "Nothing on your timeline yet.",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        entries.sortedBy { it.month }.forEach { entry ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(entry.icon)
                Spacer(Modifier.width(8.dp))
                Column {
                    Text(
                        entry.title,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = if (entry.month == selectedMonth) FontWeight.Bold else null,
                    )
                    Text(
                        "${entry.month} · ${entry.label}",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}

/** Top-bar action that opens the Ask AI sheet. */
@Composable
fun AskAiButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(AppIcons.AskAi, contentDescription = "Ask AI") }
}

/** Sheet for a question to the assistant; sending passes (question, topic, moment). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AskAiSheet(
    userName: String?,
    momentFirst: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (String, String?, String?) -> Unit,
) {
    var question by rememberSaveable { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                if (momentFirst) "Ask AI about this moment" else "Ask AI about your journey",
                style = MaterialTheme.typography.titleMedium,
            )
            OutlinedTextField(question, { question = it }, Modifier.fillMaxWidth(), label = { Text("Your question") })
            Button(onClick = { onSubmit(question.trim(), null, null) }, enabled = question.isNotBlank()) { Text("Send") }
        }
    }
}
