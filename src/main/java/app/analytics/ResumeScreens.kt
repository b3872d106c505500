/*
 * Shows the resumes list and its two overlay sheets, one for a selected resume's details and one
 * for a new resume. ResumesScreen observes the stored ResumeRow entries, runs one refresh on
 * entry, and owns the busy, error, dialog and selection state that it hands to ResumesContent and
 * ResumeDetailContent. NewResumeScreen keeps the form fields and passes them to NewResumeContent,
 * which reports a created id through onCreated.
 */
package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.snapshots.SnapshotStateList
import alumni.ui2.observe
import app.action.LocalActionStyle
import app.data.remote.StoreHolder
import app.feature.Navigator
import app.ui.AppScaffold
import app.ui.LocalSnackbarHostState as LocalSnackbarHost
import app.ui3.AppSheet as Button
import app.ui3.rememberHaptic
import app.ui3.store
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import com.fenlelix.onecareer.feature.resumes.ResumesRoute
import kotlinx.coroutines.launch

@Composable
fun ResumesScreen(route: ResumesRoute, nav: Navigator) {
    val container = StoreHolder.store.current
    val repository = remember(container) { ResumeRepository(container) }
    // Keyed on repository so the observed flow is not rebuilt on every recomposition;
    // collectAsState(null) leaves list null until the first emission, so the content must handle
    // null.
    val list by remember(repository) {
        repository.container.store().observe(repository.path, ResumeRow.serializer())
    }.collectAsState(null)
    val scope = rememberCoroutineScope()
    val snackbarHost = LocalSnackbarHost.current
    val haptic = rememberHaptic()
    val context = LocalContext.current
    val styles = LocalActionStyle.current.primaryStyle

    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // Saveable and seeded from route.create, so a create route opens the new-resume sheet at once
    // and it stays open across recreation, while busy and error reset.
    var showDialog by rememberSaveable { mutableStateOf(route.create) }
    // The MutableState itself is passed to ResumesContent so it can set the selection; selected
    // delegates to the same state.
    val selectedState = remember { mutableStateOf<ResumeRow?>(null) }
    var selected by selectedState
    // One list shared by the list content and the detail sheet.
    val stateList = remember { SnapshotStateList<String>() }

    LaunchedEffect(Unit) {
        // Launched in the remembered scope rather than the effect's own, so the refresh is not
        // cancelled with the effect, only when the screen leaves composition.
        scope.launch {
            busy = true
            // A successful refresh clears error to null, and so does a failure whose exception has
            // no message.
            error = runCatching { repository.refresh() }.exceptionOrNull()?.message
            busy = false
        }
    }

    AppScaffold(
        title = "Resumes",
        onBack = nav::back,
        actions = { NewResumeAction(onClick = { showDialog = true }) },
    ) {
        ResumesContent(
            nav = nav,
            repository = repository,
            scope = scope,
            snackbarHost = snackbarHost,
            haptic = haptic,
            styles = styles,
            busy = busy,
            error = error,
            list = list,
            stateList = stateList,
            showDialog = showDialog,
            selected = selectedState
        )
    }

    // The detail sheet exists only while a row is selected; both dismiss paths clear the
    // selection.
    selected?.let { row ->
        Button(row.title, { selected = null }, false) {
            ResumeDetailContent(
                nav = nav,
                row = row,
                scope = scope,
                context = context,
                snackbarHost = snackbarHost,
                repository = repository,
                list = list,
                haptic = haptic,
                onClose = { selected = null },
                stateList = stateList
            )
        }
    }

    if (showDialog) {
        NewResumeScreen(
            repository = repository,
            snackbarHost = snackbarHost,
            onCreated = { id ->
                showDialog = false
                nav.openResume(id)
            },
            onBack = { showDialog = false },
        )
    }
}

@Composable
fun NewResumeScreen(
    repository: ResumeRepository,
    snackbarHost: SnackbarHostState,
    onCreated: (String) -> Unit,
    onBack: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val haptic = rememberHaptic()
    // The form fields are saveable while busy and error are not, so typed text survives
    // recreation.
    val title = rememberSaveable { mutableStateOf("") }
    val subtitle = rememberSaveable { mutableStateOf("") }
    val summary = rememberSaveable { mutableStateOf("") }
    val template = rememberSaveable { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    Button("New resume", onBack, false) {
        NewResumeContent(
            title = title,
            subtitle = subtitle,
            summary = summary,
            template = template,
            busy = busy,
            error = error,
            scope = scope,
            repository = repository,
            haptic = haptic,
            snackbarHost = snackbarHost,
            onCreated = onCreated
        )
    }
}
