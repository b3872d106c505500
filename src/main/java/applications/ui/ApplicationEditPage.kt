/*
 * Shows the add-or-edit form for one job application. The page creates the form, resume, error and
 * loading states, and ApplicationLoader fills them once per route id. Each keystroke replaces the
 * immutable AppForm with a copy. Save checks the company, role and link locally, then upserts
 * through JobApplicationRepository and calls onDone on the main thread. The saving flag disables
 * the button until the call ends.
 */
package applications.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.di.LocalContainer
import app.ui3.SwipeActionCard
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import java.time.LocalDate
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The application form ([ApplicationEditRoute] of the back-stack entry: an id edits that
 * application, none adds one), loaded by [ApplicationLoader] and saved through
 * [JobApplicationRepository.upsertApplication]; saving ends with [onDone].
 */
@Composable
fun ApplicationEditPage(onDone: () -> Unit, onBack: () -> Unit) {
    // The cast requires a navigation destination as the view-model store owner.
    val route = (LocalViewModelStoreOwner.current as NavBackStackEntry).toRoute<ApplicationEditRoute>()
    val container = LocalContainer.current
    val repo = remember(container) { JobApplicationRepository(container) }
    // Only handed to the loader; the page itself makes no calls on it.
    val api = remember(container) { InterviewRepository(container.rest()) { container.sessionRepository.currentUserId() } }
    val scope = rememberCoroutineScope()
    val form = remember { mutableStateOf(AppForm()) }
    // The list is untyped, and only its Pair entries are rendered below, as (id, title).
    val resumes: MutableState<List<*>> = remember { mutableStateOf(emptyList<Any?>()) }
    val error = remember { mutableStateOf<String?>(null) }
    // Starts true, so the form stays hidden until the flag is set false.
    val loading = remember { mutableStateOf(true) }
    val saving = remember { mutableStateOf(false) }
    // Runs once per route id, and a new id restarts the load.
    LaunchedEffect(route.id) { ApplicationLoader(route.id, repo, api, resumes, form, error, loading).load() }
    SwipeActionCard(title = if (route.id == null) "Add a job" else "Edit job", onBack = onBack) {
        // Errors show above the form and also while loading.
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (loading.value) {
            Text("Loading…")
            return@SwipeActionCard
        }
        // Each onValueChange copies from this snapshot. The next edit sees the updated value
        // because the change triggers recomposition.
        val f = form.value
        val field = Modifier.fillMaxWidth().padding(vertical = 4.dp)
        OutlinedTextField(f.company, { form.value = f.copy(company = it) }, field, label = { Text("Company") }, singleLine = true)
        OutlinedTextField(f.role, { form.value = f.copy(role = it) }, field, label = { Text("Role") }, singleLine = true)
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // One chip per catalog key. The status is selected when it equals the key, and an
            // unknown status selects none.
            StatusCatalog.metaByKey.forEach { (key, meta) ->
                FilterChip(selected = f.status == key, onClick = { form.value = f.copy(status = key) }, label = { Text(meta.label) })
            }
        }
        OutlinedTextField(f.location, { form.value = f.copy(location = it) }, field, label = { Text("Location") }, singleLine = true)
        OutlinedTextField(f.jobUrl, { form.value = f.copy(jobUrl = it) }, field, label = { Text("Job link") }, singleLine = true)
        // The resume row is hidden when no Pair entries exist.
        resumes.value.filterIsInstance<Pair<*, *>>().takeIf { it.isNotEmpty() }?.let { list ->
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                // The chip is selected when the pair's id equals resumeId. Choosing it stores that
                // id as the form's resume.
                list.forEach { (id, title) ->
                    FilterChip(selected = f.resumeId == id, onClick = { form.value = f.copy(resumeId = id as String?) }, label = { Text(title.toString()) })
                }
            }
        }
        OutlinedTextField(f.notes, { form.value = f.copy(notes = it) }, field, label = { Text("Notes") })
        OutlinedTextField(f.jobDescription, { form.value = f.copy(jobDescription = it) }, field, label = { Text("Job description") })
        Button(
            onClick = save@{
                // Company and role are required and a job link given starts with http(s)://, as the first
                // commit's application form (ActionLambda2, case 2) checks them.
                val link = form.value.jobUrl
                error.value = if (form.value.company.isBlank() || form.value.role.isBlank()) "Add the company and the role."
                    else if (!link.isBlank() && !Pattern.compile("^https?://\\S+\$").matcher(link.trim()).matches()) "The job link should start with https://"
                    else null
                // Returning here leaves the form as typed and saving untouched.
                if (error.value != null) return@save
                // Set before launching, so a second tap finds the button disabled.
                saving.value = true
                scope.launch {
                    try {
                        // A null route id adds a new application; today's local date goes with it.
                        repo.upsertApplication(route.id, form.value, LocalDate.now())
                        // The store may resume on its own thread; navigation runs on the main one.
                        withContext(Dispatchers.Main) { onDone() }
                    } catch (e: Exception) {
                        // The form keeps its contents, so Save can be pressed again.
                        error.value = "Couldn't save this job"
                    } finally {
                        // Reset after both outcomes, including after onDone has already run.
                        saving.value = false
                    }
                }
            },
            enabled = !saving.value,
        ) { Text("Save") }
    }
}
