/*
 * Lists an organisation's assessment invites and runs one of them. The list loads its rows through
 * AssessRepository and opens an invite's route. The route screen first reads the invite again to
 * decide whether a proctoring pre-check must be accepted, then starts the invite, keeps answers in
 * a map keyed by item id, and saves them all before submitting. While a consented proctored invite
 * is open, a lifecycle observer and a display listener pass integrity events to the chosen
 * monitor, which is closed when the screen leaves. The token screen resolves a link's token to an
 * invite id and then draws the route screen in its place.
 */
package app.assess

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.ui.AppScaffold
import app.contacts.ExamMode
import app.contacts.ExamModeLookup
import app.contacts.ExamType
import app.contacts.AssessmentMonitor
import app.contacts.FocusMonitor
import app.contacts.SnapshotSink
import app.contacts.IntegrityEvent
import app.contacts.ExternalDisplayListener
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.platform.LocalContext
import app.ui3.PermissionScreen
import android.os.SystemClock
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import com.fenlelix.onecareer.feature.assess.AssessRoute
import com.fenlelix.onecareer.feature.assess.AssessRow
import com.fenlelix.onecareer.feature.assess.AssessTokenRoute
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/*
 * The destinations AssessFeature registers, in their smallest working form over AssessRepository:
 * the invites list, and an invite's questions with submit and its result. A proctored invite
 * opens on the pre-check (SettingsComposables.PermissionScreen: rules, monitoring consent, camera
 * and microphone in strict mode), and while it is answered FocusMonitor counts each time the
 * screen is left, or a display is attached (ExternalDisplayListener), and reports it (standard
 * mode); in strict mode AssessmentMonitor sends the events in assess_signal batches and shows the level the server answers. The fuller forms wait on
 * left-out.tsv.
 */

/** The list's status words for an invite's state (as the list rows of app.ui3 read them). */
internal fun assessStateLabel(state: String?): String = when (state) {
    "invited" -> "Sending"; "delivered", "acknowledged" -> "Invited"
    "started" -> "In progress"; "submitted" -> "Submitted"
    "graded" -> "Reviewed"; "expired" -> "Missed"; "withdrawn" -> "Withdrawn"
    else -> state?.replace('_', ' ')?.replaceFirstChar { it.uppercase() } ?: "—"
}

@Composable
fun AssessListScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val repository = remember(container) { AssessRepository(container) }
    val rows = remember { mutableStateOf(emptyList<AssessRow>()) }
    val error = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        // The list loads once, when the screen enters composition. Any exception becomes the
        // single generic message, and the rows stay empty.
        runCatching { repository.list() }.onSuccess { rows.value = it }.onFailure { error.value = "Couldn't load your assessments." }
    }
    AppScaffold("Assessments", onBack = nav::back, subtitle = "Tests organisations invited you to") {
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The empty-list text is held back while an error shows, so a failed load is not also
        // reported as having no assessments.
        if (rows.value.isEmpty() && error.value == null) Text("No assessments yet.", Modifier.padding(16.dp))
        // The supporting line leaves out a null org, for example "45 min" on its own or "Design
        // team · 45 min".
        rows.value.forEach { row ->
            ListItem(
                headlineContent = { Text(row.title) },
                supportingContent = { Text(listOfNotNull(row.org, "${row.durationMinutes} min").joinToString(" · ")) },
                trailingContent = { Text(assessStateLabel(row.state)) },
                modifier = Modifier.clickable { nav.openRoute(AssessRoute(row.id)) },
            )
        }
    }
}

@Composable
fun AssessRouteScreen(route: AssessRoute, nav: Navigator) {
    val container = LocalAppContainer.current
    val repository = remember(container) { AssessRepository(container) }
    val scope = rememberCoroutineScope()
    val questions = remember { mutableStateOf<List<AssessQuestion>?>(null) }
    // Holds one JsonObject per item id: {"choice": optionId} for mcq_single and {"text": ...} for
    // every other kind. It is a snapshot map, so each edit recomposes the questions.
    val answers = remember { mutableStateMapOf<String, JsonObject>() }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val submitted = remember { mutableStateOf(false) }
    // The invite's pre-check shows first when it is proctored and not yet submitted.
    val precheck = remember { mutableStateOf<AssessRow?>(null) }
    // Gates the start call below. It turns true either when the lookup finds that no pre-check is
    // needed, or when consent is given.
    val open = remember { mutableStateOf(false) }
    // Stays null for an unproctored or already finished invite. The observers below then drop
    // every event, because sink is null.
    val monitor = remember { mutableStateOf<SnapshotSink?>(null) }
    LaunchedEffect(route.id) {
        // Looks this invite up by reading the whole list. If the call fails or the id is missing,
        // the invite is treated as unproctored and opens directly. For example, proctoring
        // "strict" with state "started" shows the pre-check, while the same invite in state
        // "graded" opens at once.
        val row = runCatching { repository.list().firstOrNull { it.id == route.id } }.getOrNull()
        if (row != null && ExamModeLookup.fromKey(row.proctoring) != ExamMode.OFF && row.state !in setOf("submitted", "graded")) precheck.value = row
        else open.value = true
    }
    val row = precheck.value
    // While the pre-check stands, only PermissionScreen is drawn. The early return skips every
    // effect below, including the start call.
    if (row != null && !open.value) {
        PermissionScreen(row.title, row.org, ExamModeLookup.fromKey(row.proctoring), row.durationMinutes, false, null, null,
            false, null, nav::back) { consent ->
            val mode = ExamModeLookup.fromKey(row.proctoring)
            // The invite's rows carry no snapshot setting, so the strict monitor stores none.
            if (consent) monitor.value = if (mode == ExamMode.STRICT) AssessmentMonitor(container, route.id, mode, false, 0).also { it.start(scope) }
                else FocusMonitor(container, route.id)
            // Declining leaves open false, so the pre-check stays on screen until the user goes
            // back.
            if (consent) open.value = true
        }
        return
    }
    // Leaving the screen (the app paused) and coming back is one focus loss as long as it lasted.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current
    // Keyed on the monitor, so the observer and the display listener are rebuilt against the new
    // sink once consent sets it.
    DisposableEffect(lifecycle, monitor.value) {
        val sink = monitor.value
        // Time of the last pause. It is cleared on resume, so each pause and resume pair reports
        // once. For example, a pause at 10000 ms and a resume at 14500 ms send tab_hidden with
        // 4500.
        var leftAt: Long? = null
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) leftAt = SystemClock.elapsedRealtime()
            if (event == Lifecycle.Event.ON_RESUME) leftAt?.let { sink?.attach(IntegrityEvent("tab_hidden", SystemClock.elapsedRealtime() - it, emptyMap())); leftAt = null }
        }
        lifecycle.addObserver(observer)
        // A display attached while the test is answered is reported too (multi_display).
        val displays = context.getSystemService(DisplayManager::class.java)
        // Created only when a monitor exists, so an unproctored invite registers no display
        // listener.
        val displayListener = sink?.let { ExternalDisplayListener(mutableStateOf(it), context) }
        displayListener?.let { displays?.registerDisplayListener(it, Handler(Looper.getMainLooper())) }
        // Leaving the test sends what the monitor still holds (AssessmentMonitor queues the rest offline).
        onDispose { lifecycle.removeObserver(observer); displayListener?.let { displays?.unregisterDisplayListener(it) }; sink?.let { container.scope.launch { it.close() } } }
    }
    // Null while there is no monitor or it has emitted no level. A non-null level shows a banner:
    // WARN gets the first wording, and any other level gets the stronger one.
    val level = monitor.value?.flow?.collectAsState()?.value
    // Keyed on open as well as the id, so the start runs only after the pre-check has been passed.
    LaunchedEffect(route.id, open.value) {
        if (!open.value) return@LaunchedEffect
        // Answers the server already holds are loaded into the map, so reopening an invite shows
        // them again. The "already_submitted" code from start gets its own message.
        runCatching { repository.start(route.id) }
            .onSuccess { list -> questions.value = list; list.forEach { q -> q.answer?.let { answers[q.itemId] = it } } }
            .onFailure { error.value = if (it.message == "already_submitted") "You've already submitted this assessment." else "Couldn't open this assessment." }
    }
    AppScaffold("Assessment", onBack = nav::back) {
        error.value?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
        // Once submitted, only the confirmation shows, and the early return hides the questions.
        if (submitted.value) {
            Text("Submitted", style = MaterialTheme.typography.titleMedium)
            Text("Your answers are saved. The organisation reviews every result \u2014 automated scores are only advisory. You'll be notified about next steps.")
            Button(onClick = { nav.back() }) { Text("Done") }
            return@AppScaffold
        }
        // Null until start succeeds, so a failed start leaves only the error text on screen.
        val list = questions.value ?: return@AppScaffold
        if (level != null) Text(if (level == ExamType.WARN) "You left the test screen. Each time is noted for the organisation." else "You left the test screen several times. The organisation will review this attempt.",
            color = MaterialTheme.colorScheme.error)
        list.forEachIndexed { i, q ->
            Text("${i + 1}. ${q.prompt}", Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyLarge)
            if (q.kind == "mcq_single") {
                // The chosen option is read from the "choice" key. Picking another option replaces
                // the whole answer object.
                val chosen = answers[q.itemId]?.get("choice")?.jsonPrimitive?.content
                q.options.forEach { option ->
                    FilterChip(selected = chosen == option.id, label = { Text(option.text) },
                        onClick = { answers[q.itemId] = JsonObject(mapOf("choice" to JsonPrimitive(option.id))) })
                }
            } else {
                // Any kind other than mcq_single is free text, and each keystroke replaces that
                // item's entry.
                OutlinedTextField(answers[q.itemId]?.get("text")?.jsonPrimitive?.content ?: "",
                    { answers[q.itemId] = JsonObject(mapOf("text" to JsonPrimitive(it))) },
                    Modifier.fillMaxWidth(), label = { Text("Your answer") })
            }
        }
        // busy disables the button for the whole save and submit. toMap sends a copy, so edits
        // made while the request runs are not part of this batch.
        Button(enabled = !busy.value, modifier = Modifier.fillMaxWidth(), onClick = {
            busy.value = true
            scope.launch {
                // Answers are saved before the submit, so the server scores the latest ones.
                runCatching { repository.saveAnswers(route.id, answers.toMap()); repository.submit(route.id) }
                    .onSuccess { submitted.value = it == "submitted"; if (it != "submitted") error.value = "Couldn't submit just now." }
                    .onFailure { error.value = "Couldn't submit just now. Your answers are safe on this phone \u2014 try again in a moment." }
                // busy is reset after success and after failure alike, so the user can submit
                // again.
                busy.value = false
            }
        }) { Text("Submit") }
    }
}

/** A shared link's token opens the invite it stands for. */
@Composable
fun AssessTokenRouteScreen(route: AssessTokenRoute, nav: Navigator) {
    val container = LocalAppContainer.current
    val id = remember { mutableStateOf<String?>(null) }
    val failed = remember { mutableStateOf(false) }
    // Keyed on the token. A failed resolve shows the invalid-link text. A successful one draws the
    // route screen right here with the resolved id, without navigating.
    LaunchedEffect(route.token) {
        runCatching { AssessRepository(container).resolveToken(route.token) }.onSuccess { id.value = it }.onFailure { failed.value = true }
    }
    id.value?.let { AssessRouteScreen(AssessRoute(it), nav); return }
    AppScaffold("Assessment", onBack = nav::back) {
        if (failed.value) Text("This assessment link isn't valid for your account.", color = MaterialTheme.colorScheme.error)
    }
}
