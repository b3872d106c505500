package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import app.ai.chat.ChatException
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.feedback.GradeDisputeJob
import app.feedback.GradeFetchAction
import app.feedback.LoadTrustJob
import app.feedback.ReasonOptions
import app.feedback.SetGradeVisibilityJob
import app.feedback.SetTrustVisibilityJob
import app.feedback.SuspendCallRunner
import app.feedback.TrustContextSaveJob
import app.feedback.TrustDisputeJob
import app.me.JsonFields
import app.ui.AppScaffold
import app.ui.LocalSnackbarHostState
import app.util.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlin.math.roundToInt

/*
 * The Trust Score and Career grade screens (TrustFeature's destinations), written from their
 * callers since the first commit's screen bodies are missing: the page each RPC answers, the
 * section texts the decompiled pieces show, disputes and who sees it.
 */

/** How proven the profile looks: score and band, how to raise it, who sees it, context notes and the signals held (each disputable). */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TrustScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val repository = remember { SuspendCallRunner(container) }
    val refresh = remember { mutableIntStateOf(0) }
    val page by produceState<Result<JsonObject>?>(null, refresh.intValue) {
        value = runCatching { LoadTrustJob(repository).load() as JsonObject }
    }
    val disputing = remember { mutableStateOf<JsonObject?>(null) }
    AppScaffold(title = "Trust Score", onBack = nav::back) {
        val scope = rememberCoroutineScope()
        val snackbar = LocalSnackbarHostState.current
        val trust = loadedOrMessage(page, refresh) ?: return@AppScaffold
        val score = JsonFields.doubleOf("score", trust)
        ListItem(
            headlineContent = { Text(score?.let { "${it.roundToInt()} of 100" } ?: "No score yet") },
            supportingContent = {
                Text(
                    if (score == null) "Not enough proof yet for a score. The steps below build it."
                    else "Band: ${JsonFields.toTitleCase(JsonFields.strOf("band", trust) ?: "—")}",
                )
            },
        )
        Text("Built from verified ID and records, exam results and how reliably you show up. Never age, gender, religion or caste.")
        JsonFields.stringListOf("improve", trust).takeIf { it.isNotEmpty() }?.let { steps ->
            SectionHeader("How to raise it")
            steps.forEach { ListItem(headlineContent = { Text(it) }) }
        }
        val visibility = JsonFields.objOf("visibility", trust)
        val who = JsonFields.strOf("scope", visibility) ?: "none"
        val detail = JsonFields.strOf("detail", visibility) ?: "band"
        val change = { newScope: String, newDetail: String ->
            runAndReload(scope, snackbar, refresh, null) { SetTrustVisibilityJob(repository, newScope, newDetail).set() }
        }
        SectionHeader("Who can see it")
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (option in ReasonOptions.noneOptions as List<Pair<String, String>>) {
                FilterChip(who == option.first, { change(option.first, detail) }, { Text(option.second) })
            }
        }
        // Once someone may see it, the user picks how much: the band alone or the full score.
        if (who != "none") {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(detail == "band", { change(who, "band") }, { Text("Band only") })
                FilterChip(detail == "full", { change(who, "full") }, { Text("Full score") })
            }
        }
        TrustContextSection(trust, repository, scope, snackbar, refresh)
        val signals = JsonFields.listOf("signals", trust)
        if (signals.isNotEmpty()) SectionHeader("What went into it")
        signals.take(50).forEach { signal ->
            DisputableRow(signal) { disputing.value = signal }
        }
        disputing.value?.let { signal ->
            DisputeDialog(disputing, JsonFields.strOf("label", signal).orEmpty()) { reason ->
                runAndReload(scope, snackbar, refresh, "Dispute sent. You'll be notified of the outcome.") {
                    TrustDisputeJob(repository, JsonFields.strOf("id", signal)!!, reason).submit()
                }
            }
        }
    }
}

/** The private Career Readiness Grade: letter and score, its breakdown, the inputs (each disputable) and the share switch. */
@Composable
fun GradeScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val repository = remember { SuspendCallRunner(container) }
    val refresh = remember { mutableIntStateOf(0) }
    val page by produceState<Result<JsonObject>?>(null, refresh.intValue) {
        value = runCatching { GradeFetchAction(repository)() as JsonObject }
    }
    val disputing = remember { mutableStateOf<JsonObject?>(null) }
    AppScaffold(title = "My grade", onBack = nav::back) {
        val scope = rememberCoroutineScope()
        val snackbar = LocalSnackbarHostState.current
        val grade = loadedOrMessage(page, refresh) ?: return@AppScaffold
        val score = JsonFields.doubleOf("score", grade)
        ListItem(
            headlineContent = { Text("Grade ${JsonFields.strOf("letter", grade) ?: "—"}") },
            supportingContent = { Text(score?.let { "${(it * 10).roundToInt() / 10.0} of 10" } ?: "—") },
            trailingContent = JsonFields.strOf("confidence", grade)?.let { { Text("${JsonFields.toTitleCase(it)} confidence") } },
        )
        Text("Career Readiness Grade: how complete, verified and evidenced your profile is. Private unless you share it.")
        JsonFields.strOf("computed_at", grade)?.take(10)?.let { Text("Updated $it") }
        val visible = JsonFields.boolOf("visible", grade) == true
        val type = JsonFields.strOf("type", grade) ?: "career"
        ListItem(
            headlineContent = { Text("Share my grade") },
            supportingContent = { Text(if (visible) "Organisations can see it" else "Only you can see it") },
            trailingContent = {
                Switch(visible, { on ->
                    runAndReload(scope, snackbar, refresh, null) {
                        SetGradeVisibilityJob(repository, type, on).set()
                    }
                })
            },
        )
        SectionHeader("Breakdown")
        JsonFields.listOf("components", grade).forEach { part ->
            ListItem(
                headlineContent = { Text(JsonFields.strOf("label", part).orEmpty()) },
                trailingContent = { Text(JsonFields.doubleOf("score", part)?.let { "${it.roundToInt()}" } ?: "—") },
            )
        }
        val inputs = JsonFields.listOf("inputs", grade)
        if (inputs.isNotEmpty()) SectionHeader("Inputs")
        inputs.take(50).forEach { input -> DisputableRow(input) { disputing.value = input } }
        disputing.value?.let { input ->
            DisputeDialog(disputing, JsonFields.strOf("label", input).orEmpty()) { reason ->
                runAndReload(scope, snackbar, refresh, "Dispute sent. A reviewer will look at it; you'll be notified.") {
                    GradeDisputeJob(repository, JsonFields.strOf("id", input)!!, reason).submit()
                }
            }
        }
    }
}

/** The notes that explain a short job (a layoff or a student job counts as neutral), and one more. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TrustContextSection(
    trust: JsonObject,
    repository: SuspendCallRunner,
    scope: CoroutineScope,
    snackbar: androidx.compose.material3.SnackbarHostState,
    refresh: MutableState<Int>,
) {
    val kinds = ReasonOptions.reasonOptions as List<Pair<String, String>>
    val kind = remember { mutableStateOf(kinds.first().first) }
    val note = remember { mutableStateOf("") }
    SectionHeader("Context")
    Text("Short job? Explain it here — a layoff or a student job counts as neutral.")
    JsonFields.listOf("context", trust).forEach { entry ->
        val label = kinds.firstOrNull { it.first == JsonFields.strOf("kind", entry) }?.second
        ListItem(headlineContent = { Text(label ?: "Note") }, supportingContent = JsonFields.strOf("note", entry)?.let { { Text(it) } })
    }
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        kinds.forEach { option -> FilterChip(kind.value == option.first, { kind.value = option.first }, { Text(option.second) }) }
    }
    OutlinedTextField(note.value, { note.value = it }, label = { Text("What happened") })
    Button(onClick = {
        val text = note.value.trim().ifEmpty { null }
        note.value = ""
        runAndReload(scope, snackbar, refresh, "Saved. Reviewers see it when you share your score in full.") {
            TrustContextSaveJob(repository, null, kind.value, text).save()
        }
    }) { Text("Save note") }
}

/** The page once loaded; while loading or after a failure, its line (with Retry) and null. */
@Composable
private fun loadedOrMessage(page: Result<JsonObject>?, refresh: MutableState<Int>): JsonObject? {
    val failure = page?.exceptionOrNull()
    when {
        page == null -> Text("Loading\u2026")
        failure != null -> {
            Text(StringUtils.errorMessage(ChatException.Companion, failure))
            TextButton(onClick = { refresh.value += 1 }) { Text("Retry") }
        }
    }
    return page?.getOrNull()
}

/** One signal or input; one already disputed says so instead of offering a dispute. */
@Composable
private fun DisputableRow(row: JsonObject, onDispute: () -> Unit) {
    ListItem(
        headlineContent = { Text(JsonFields.strOf("label", row).orEmpty()) },
        trailingContent = {
            if (JsonFields.boolOf("disputed", row) == true) Text("Disputed")
            else TextButton(onClick = onDispute) { Text("Dispute") }
        },
    )
}

/** Asks why [label] is wrong; Send stays off until a reason is typed. */
@Composable
private fun DisputeDialog(open: MutableState<JsonObject?>, label: String, onSend: (String) -> Unit) {
    val reason = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { open.value = null },
        title = { Text("This is wrong — dispute") },
        text = { OutlinedTextField(reason.value, { reason.value = it }, label = { Text("Why is \"$label\" wrong?") }) },
        confirmButton = {
            TextButton(onClick = { open.value = null; onSend(reason.value.trim()) }, enabled = reason.value.isNotBlank()) { Text("Send") }
        },
        dismissButton = { TextButton(onClick = { open.value = null }) { Text("Cancel") } },
    )
}

/** Runs [call]; on success reloads the page and shows [done] if given, on failure shows why. */
private fun runAndReload(
    scope: CoroutineScope,
    snackbar: androidx.compose.material3.SnackbarHostState,
    refresh: MutableState<Int>,
    done: String?,
    call: suspend () -> Unit,
) {
    scope.launch {
        val failure = runCatching { call() }.exceptionOrNull()
        if (failure == null) refresh.value += 1
        (if (failure == null) done else StringUtils.errorMessage(ChatException.Companion, failure))?.let { snackbar.showSnackbar(it) }
    }
}
