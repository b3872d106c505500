package app.evrevan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.toRoute
import app.data.load.FailedState
import app.data.load.ReadyState
import app.di.LocalAppContainer
import app.feature.Navigator
import app.ui.AppScaffold
import app.ui3.AppCard
import com.fenlelix.onecareer.feature.evrevan.JobBoardRoute
import com.fenlelix.onecareer.feature.evrevan.JobPostingRoute

/** The model the board's error items retry through ([RefreshSlots]). */
typealias EvreVanViewModel = JobBoardViewModel

/**
 * The job board: open roles from verified organisations, searched and filtered by kind and work mode
 * ([Filters], set from the route's query), and the "My hiring" tab with the user's own applications.
 */
@Composable
fun EvreVanScreen(nav: Navigator) {
    val c = LocalAppContainer.current
    val route = remember { nav.controller.currentBackStackEntry?.toRoute<JobBoardRoute>() ?: JobBoardRoute() }
    val model: JobBoardViewModel = viewModel { JobBoardViewModel(c) }
    @Suppress("UNCHECKED_CAST") val tab = remember { RouteQueryLambda(route, 0)() as MutableState<String> }
    @Suppress("UNCHECKED_CAST") val query = remember { RouteQueryLambda(route, 1)() as MutableState<String> }
    LaunchedEffect(Unit) {
        model.setFilter(Filters(route.q, route.kind, route.mode, route.grade, route.responsive))
        model.start()
    }
    val state by model.uiStateFlow.collectAsState()
    val board = state.data() as BoardState?
    var filters = model.filters
    val change: (Filters) -> Unit = { model.setFilter(it); filters = it }
    AppScaffold("Job board", onBack = nav::back, scrollable = false) {
        TabRow(if (tab.value == "mine") 1 else 0) {
            Tab(tab.value != "mine", { tab.value = "browse" }, text = { Text("Browse") })
            Tab(tab.value == "mine", { tab.value = "mine" }, text = { Text("My hiring") })
        }
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            if (tab.value != "mine") {
                item(content = EvreVanSlots.verifiedBannerItem)
                item {
                    OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth(), label = { Text("Search roles") }, singleLine = true)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton({ change(filters.copy(q = query.value.ifBlank { null })) }) { Text("Search") }
                        if (filters.activeCount > 0) TextButton({ query.value = ""; change(Filters()) }, content = EvreVanSlots.clearLabel)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        for ((label, kind) in listOf("Internships" to "internship", "Jobs" to "job")) {
                            FilterChip(filters.kind == kind, { FilterUpdater(change, filters, 0)(if (filters.kind == kind) "" else kind) }, { Text(label) })
                        }
                        for ((label, mode) in listOf("Remote" to "remote", "On-site" to "onsite")) {
                            FilterChip(filters.mode == mode, { FilterUpdater(change, filters, 1)(if (filters.mode == mode) "" else mode) }, { Text(label) })
                        }
                    }
                }
                when {
                    state is FailedState -> item(content = RefreshSlots.errorRetryItem(state, model))
                    board == null -> item(content = EvreVanSlots.skeletonItem)
                    board.jobs.isEmpty() -> item(content = EvreVanSlots.noOpenRolesItem)
                    else -> items(board.jobs, key = { it.id }) { job ->
                        AppCard(Modifier.fillMaxWidth(), { nav.openRoute(JobPostingRoute(job.id)) }) {
                            Text(job.title, style = MaterialTheme.typography.titleMedium)
                            Text(job.orgName + if (job.verifiedPlus) " \u00b7 Verified+" else "", style = MaterialTheme.typography.bodyMedium)
                            if (job.meta.isNotBlank()) Text(job.meta, style = MaterialTheme.typography.labelMedium)
                            job.salary?.let { Text(it, style = MaterialTheme.typography.labelMedium) }
                            if (job.applied) Text("Applied", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
                        }
                    }
                }
            } else {
                when {
                    state is FailedState -> item(content = RefreshSlots.errorToSkeletonItem(state, model))
                    board == null -> item(content = EvreVanSlots.shortSkeletonItem)
                    board.mine.isEmpty() -> item { Text("You haven't applied to a role on the board yet.") }
                    else -> items(board.mine, key = { it.id }) { app ->
                        AppCard(Modifier.fillMaxWidth()) {
                            Text(app.title, style = MaterialTheme.typography.titleMedium)
                            Text("${app.org} \u00b7 ${app.stageLabel}", style = MaterialTheme.typography.bodyMedium)
                            app.nextRound?.let { Text("Next: $it" + (app.nextAt?.let { at -> " \u00b7 $at" } ?: ""), style = MaterialTheme.typography.labelMedium) }
                        }
                    }
                }
            }
        }
    }
}

/** A posting: what it asks, the user's match (plus and gap reasons), and applying with a resume and a cover letter. */
@Composable
fun JobPostingScreen(nav: Navigator) {
    val c = LocalAppContainer.current
    val id = remember { nav.controller.currentBackStackEntry!!.toRoute<JobPostingRoute>().id }
    val model: JobPageLoader = viewModel(key = "job:$id") { JobPageLoader(c, id) }
    LaunchedEffect(Unit) { model.start() }
    val state by model.uiStateFlow.collectAsState()
    val message by model.messageFlow.collectAsState()
    val page = state.data() as JobPage?
    val resume = remember { mutableStateOf<String?>(null) }
    val letter = remember { mutableStateOf<String?>(null) }
    val note = remember { mutableStateOf("") }
    val applied = remember { mutableStateOf<Any?>(null) }
    AppScaffold(page?.job?.title ?: "Job", onBack = nav::back) {
        when {
            state is FailedState -> app.errors.ErrorState((state as FailedState).error, model::reload)
            page == null -> app.ui3.SkeletonList(4)
            else -> {
                val job = page.job
                Text(job.orgName + if (job.verifiedPlus) " \u00b7 Verified+" else "", style = MaterialTheme.typography.titleMedium)
                if (job.meta.isNotBlank()) Text(job.meta, style = MaterialTheme.typography.labelMedium)
                job.salary?.let { Text(it) }
                Text(job.description, style = MaterialTheme.typography.bodyMedium)
                job.eligibility?.let { Text("Eligibility: $it", style = MaterialTheme.typography.bodySmall) }
                if (job.skills.isNotEmpty()) Text("Skills: " + job.skills.joinToString(", "), style = MaterialTheme.typography.bodySmall)
                AppCard(Modifier.fillMaxWidth()) {
                    Text("Your match", style = MaterialTheme.typography.titleSmall)
                    job.reasons.forEach { r -> Text((if (r.kind == "plus") "\u2713 " else if (r.kind == "gap") "\u25b3 " else "\u00b7 ") + r.text) }
                    if (job.missing.isNotEmpty()) TextButton({ nav.navigate("/dashboard/skills") }, content = EvreVanSlots.addEvidenceLabel)
                    job.matchNote?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
                val appId = job.applicationId ?: applied.value as String?
                when {
                    appId != null -> AppCard(Modifier.fillMaxWidth()) {
                        Text("Applied" + (job.appliedAt?.let { " \u00b7 ${it.take(10)}" } ?: ""), style = MaterialTheme.typography.titleSmall)
                        TextButton({ nav.navigate("/dashboard/applications") }, content = EvreVanSlots.trackApplicationLabel)
                    }
                    !job.open -> AppCard(Modifier.fillMaxWidth(), content = EvreVanSlots.closedPostingNote)
                    else -> {
                        Text("Resume", style = MaterialTheme.typography.titleSmall)
                        if (page.resumes.isEmpty()) TextButton({ nav.navigate("/dashboard/resumes") }, content = EvreVanSlots.createOneLabel)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            page.resumes.forEach { r -> FilterChip(resume.value == r.id, { resume.value = r.id }, { Text(r.title) }) }
                        }
                        if (page.letters.isNotEmpty()) {
                            Text("Cover letter", style = MaterialTheme.typography.titleSmall)
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                page.letters.forEach { l -> FilterChip(letter.value == l.id, { letter.value = if (letter.value == l.id) null else l.id }, { Text(l.title) }) }
                            }
                        }
                        OutlinedTextField(note.value, { note.value = it.take(4000) }, Modifier.fillMaxWidth(), label = { Text("Note to the recruiter (optional)") })
                        Button({
                            val picked = resume.value
                            if (picked == null) model.showMessage("Pick a resume to apply with.")
                            else model.startAction("apply", "Applied. It's in your Applications too.") {
                                applied.value = model.repository.submitApplication(model.id, picked, letter.value ?: "", note.value, emptySet())
                            }
                        }, Modifier.fillMaxWidth(), enabled = page.resumes.isNotEmpty()) { Text("Apply") }
                    }
                }
                message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
            }
        }
    }
}
