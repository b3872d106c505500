/*
 * Lists proof-of-work tasks, starts one and submits answers through three RPC calls on the
 * container's REST client. All state sits in remembered holders: the catalogue, the started
 * attempt, one answer string per hidden input, a message line and a reload counter that re-runs
 * the catalogue load. While no attempt is set the catalogue shows. Starting a task fills the
 * attempt and resets the answers. Going back, or earning a badge, clears the attempt and returns
 * to the catalogue.
 */
package app.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ai.chat.SupabaseRestClient
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.ui.AppScaffold
import com.fenlelix.onecareer.feature.proof.PowTask
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/*
 * The proof-of-work screen ProofFeature registers, in its smallest working form: the task catalogue
 * (pow_catalog), a started task (pow_start, read as PowTaskLoader reads it) with one JSON answer per
 * hidden test, and the verdict (pow_submit, worded as PowSubmitter and ProofSubmitAction word it).
 * The fuller form (ProofSession, app/proof/ui/ProofScreen) waits on left-out.tsv.
 */

private val levelNames = mapOf(1 to "Basic", 2 to "Working", 3 to "Strong", 4 to "Expert")

/**
 * Only a JSON primitive yields text; a missing key, an object, an array or a JSON null all give
 * null.
 */
private fun JsonObject.text(key: String): String? = (get(key) as? JsonPrimitive)?.contentOrNull

/** The reply of pow_start as PowTaskLoader reads it. */
private fun startedFrom(obj: JsonObject, task: PowTask): PowStarted = PowStarted(
    obj.text("attempt_id") ?: error("no attempt"),
    obj.text("deadline_at"),
    obj.text("title") ?: task.title,
    obj.text("brief") ?: "",
    obj.text("fn") ?: "solve",
    obj.text("signature") ?: "",
    (obj["level"] as? JsonPrimitive)?.intOrNull ?: task.level,
    obj.text("skill") ?: task.skill,
    (obj["examples"] as? JsonArray)?.toList() ?: emptyList(),
    (obj["hidden_inputs"] as? JsonArray)?.toList() ?: emptyList(),
)

/**
 * Draws either the task catalogue or the started attempt, switching on whether an attempt is set.
 */
@Composable
fun ProofScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    // The REST client is fetched once per container.
    val rest = remember(container) { container.restClient() }
    val scope = rememberCoroutineScope()
    // null means the catalogue has not loaded, so no list is drawn.
    val tasks = remember { mutableStateOf<List<PowTask>?>(null) }
    val started = remember { mutableStateOf<PowStarted?>(null) }
    // Filled with one empty string per hidden input when a task starts, so answers[i] exists for
    // every test field.
    val answers = remember { mutableStateListOf<String>() }
    val message = remember { mutableStateOf<String?>(null) }
    // Bumping this counter re-keys the LaunchedEffect below and loads the catalogue again.
    val reload = remember { mutableStateOf(0) }
    LaunchedEffect(reload.value) {
        // A failed load only sets the message and keeps any list already shown.
        runCatching { rest.json.decodeFromJsonElement(ListSerializer(PowTask.serializer()), rest.callRpc("pow_catalog")) }
            .onSuccess { tasks.value = it }.onFailure { message.value = "Couldn't load the tasks." }
    }
    val attempt = started.value
    // With no attempt, the catalogue is drawn and the function returns before the attempt view.
    if (attempt == null) {
        AppScaffold("Proof-of-work badges", onBack = nav::back, subtitle = "Do a task, earn verified evidence") {
            message.value?.let { Text(it) }
            tasks.value?.forEach { task ->
                ListItem(
                    headlineContent = { Text(task.title) },
                    supportingContent = { Text(listOf(task.skill, levelNames[task.level] ?: "", "${task.estMinutes} min").joinToString(" · ")) },
                    trailingContent = { if (task.earned) Text("Earned") },
                    modifier = Modifier.clickable {
                        scope.launch {
                            // The reply must be an object carrying attempt_id; the cast and
                            // startedFrom both throw otherwise, and runCatching turns either
                            // failure into the start error.
                            runCatching { startedFrom(rest.callRpc("pow_start", SupabaseRestClient.jsonParams("p_task" to task.id)) as JsonObject, task) }
                                .onSuccess { s ->
                                    answers.clear(); repeat(s.hidden.size) { answers.add("") }
                                    // The answer list is sized before the attempt is set, so the
                                    // attempt view never indexes past it.
                                    message.value = null; started.value = s
                                }
                                .onFailure { message.value = "Couldn't start this task." }
                        }
                    },
                )
            }
        }
        return
    }
    // Back leaves the attempt without reloading the catalogue; the answers stay until the next
    // start clears them.
    AppScaffold(attempt.title, onBack = { started.value = null }, subtitle = attempt.skill + " · " + (levelNames[attempt.level] ?: "")) {
        Text(attempt.brief)
        Text("${attempt.fn}${attempt.signature}", style = MaterialTheme.typography.bodySmall)
        attempt.examples.forEach { ex ->
            val o = ex as? JsonObject
            // For example, input [2, 3] with expected 5 reads "Example: solve(2, 3) = 5"; JSON
            // strings keep their quotes.
            Text("Example: ${attempt.fn}(${(o?.get("input") as? JsonArray)?.joinToString(", ").orEmpty()}) = ${o?.get("expected") ?: ""}", style = MaterialTheme.typography.bodySmall)
        }
        attempt.hidden.forEachIndexed { i, input ->
            OutlinedTextField(answers[i], { answers[i] = it }, Modifier.fillMaxWidth().padding(top = 4.dp),
                label = { Text("Test ${i + 1}: ${attempt.fn}(${(input as? JsonArray)?.joinToString(", ").orEmpty()})") })
        }
        message.value?.let { Text(it, Modifier.padding(top = 8.dp)) }
        // Each answer is trimmed and parsed. "42" gives a number, an empty field gives null, and
        // bare abc fails to parse and gives null, so text must be typed as "abc" in quotes.
        Button(modifier = Modifier.fillMaxWidth(), onClick = {
            // Every answer has to parse as JSON before anything is submitted.
            val outputs: List<JsonElement?> = answers.map { a -> a.trim().ifEmpty { null }?.let { runCatching { Json.parseToJsonElement(it) }.getOrNull() } }
            if (outputs.any { it == null }) {
                message.value = "Every test needs an answer in JSON form, e.g. 42, \"text\", true or [1, 2]."
                return@Button
            }
            scope.launch {
                runCatching {
                    // The null check above makes !! hold. A reply that is not an object gives null
                    // here, and the counts then fall back to 0 passed of the attempt's hidden
                    // count.
                    rest.callRpc("pow_submit", SupabaseRestClient.jsonParams("p_attempt" to attempt.attemptId, "p_outputs" to JsonArray(outputs.map { it!! }))) as? JsonObject
                }.onSuccess { obj ->
                    val passed = (obj?.get("passed") as? JsonPrimitive)?.intOrNull ?: 0
                    val total = (obj?.get("total") as? JsonPrimitive)?.intOrNull ?: attempt.hidden.size
                    // A badge clears the attempt and bumps reload so the refreshed catalogue can
                    // mark the task as earned.
                    if ((obj?.get("badge") as? JsonPrimitive)?.booleanOrNull == true) {
                        started.value = null; reload.value++
                        message.value = "Badge earned: ${attempt.skill} \u00b7 ${levelNames[attempt.level] ?: ""}. It's now verified evidence on your profile."
                    } else {
                        // For example, a reply of passed 2 and total 3 without a badge reads "2 of
                        // 3 hidden tests passed."
                        message.value = "$passed of $total hidden tests passed. You can retry this task in an hour."
                    }
                }.onFailure { message.value = "Couldn't submit just now." }
            }
        }) { Text("Submit") }
        // Works like the top bar's back: it returns to the catalogue and keeps the entered answers
        // until another task starts.
        TextButton(onClick = { started.value = null }) { Text("Back to tasks") }
    }
}
