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
 * the invites list, and an invite's questions with submit and its result. Proctoring (the
 * precheck, consent and monitoring of AssessmentScreens' AssessScreen) is P03's and not joined:
 * the invite opens straight to its questions. The fuller forms wait on left-out.tsv.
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
        runCatching { repository.list() }.onSuccess { rows.value = it }.onFailure { error.value = "Couldn't load your assessments." }
    }
    AppScaffold("Assessments", onBack = nav::back, subtitle = "Tests organisations invited you to") {
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (rows.value.isEmpty() && error.value == null) Text("No assessments yet.", Modifier.padding(16.dp))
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
    val answers = remember { mutableStateMapOf<String, JsonObject>() }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val submitted = remember { mutableStateOf(false) }
    LaunchedEffect(route.id) {
        runCatching { repository.start(route.id) }
            .onSuccess { list -> questions.value = list; list.forEach { q -> q.answer?.let { answers[q.itemId] = it } } }
            .onFailure { error.value = if (it.message == "already_submitted") "You've already submitted this assessment." else "Couldn't open this assessment." }
    }
    AppScaffold("Assessment", onBack = nav::back) {
        error.value?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
        if (submitted.value) {
            Text("Submitted", style = MaterialTheme.typography.titleMedium)
            Text("Your answers are saved. The organisation reviews every result \u2014 automated scores are only advisory. You'll be notified about next steps.")
            Button(onClick = { nav.back() }) { Text("Done") }
            return@AppScaffold
        }
        val list = questions.value ?: return@AppScaffold
        list.forEachIndexed { i, q ->
            Text("${i + 1}. ${q.prompt}", Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyLarge)
            if (q.kind == "mcq_single") {
                val chosen = answers[q.itemId]?.get("choice")?.jsonPrimitive?.content
                q.options.forEach { option ->
                    FilterChip(selected = chosen == option.id, label = { Text(option.text) },
                        onClick = { answers[q.itemId] = JsonObject(mapOf("choice" to JsonPrimitive(option.id))) })
                }
            } else {
                OutlinedTextField(answers[q.itemId]?.get("text")?.jsonPrimitive?.content ?: "",
                    { answers[q.itemId] = JsonObject(mapOf("text" to JsonPrimitive(it))) },
                    Modifier.fillMaxWidth(), label = { Text("Your answer") })
            }
        }
        Button(enabled = !busy.value, modifier = Modifier.fillMaxWidth(), onClick = {
            busy.value = true
            scope.launch {
                // Answers are saved before the submit, so the server scores the latest ones.
                runCatching { repository.saveAnswers(route.id, answers.toMap()); repository.submit(route.id) }
                    .onSuccess { submitted.value = it == "submitted"; if (it != "submitted") error.value = "Couldn't submit just now." }
                    .onFailure { error.value = "Couldn't submit just now. Your answers are safe on this phone \u2014 try again in a moment." }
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
    LaunchedEffect(route.token) {
        runCatching { AssessRepository(container).resolveToken(route.token) }.onSuccess { id.value = it }.onFailure { failed.value = true }
    }
    id.value?.let { AssessRouteScreen(AssessRoute(it), nav); return }
    AppScaffold("Assessment", onBack = nav::back) {
        if (failed.value) Text("This assessment link isn't valid for your account.", color = MaterialTheme.colorScheme.error)
    }
}
