/*
 * Job board screens and the bottom sheets they open. The two route screens each build their view
 * model through a factory that takes the store from `StoreHolder.local`, start loading in a
 * `LaunchedEffect`, and collect the view model's `uiState` and `message` flows. They show messages
 * in a snackbar and hand the rest of the screen to content composables inside a `Scaffold`. The
 * sheet composables wrap their body in `SheetContainer` or `ModalBottomSheet`. The sheet's form
 * state lives here and is passed down so the content can read and change it.
 */
package app.image

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.fenlelix.onecareer.feature.evrevan.JobBoardRoute

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JobBoardScreen(
    job: JobDetail,
    picks: List<Pick>,
    options: List<FilterOption>,
    isStudent: Boolean,
    navigator: Navigator,
    onDismiss: () -> Unit,
    onSubmit: (Int?, FilterOption?, String, SessionDefaults) -> Unit
) {
    // The pick defaults to the first pick's id, or to null when `picks` is empty; with `remember`
    // and no key, this default is not recomputed if `picks` changes later.
    val selectedPick = remember { mutableStateOf(picks.firstOrNull()?.id) }
    val selectedOption = remember { mutableStateOf<FilterOption?>(null) }
    val note = remember { mutableStateOf("") }
    val mode = remember { mutableStateOf(SessionDefaults.INITIAL) }
    // The `submitting` and `error` values are created here but only read and written inside
    // `SheetContent`.
    val submitting = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        SheetContent(
            job,
            picks,
            navigator,
            options,
            onSubmit,
            isStudent,
            selectedPick,
            selectedOption,
            note,
            mode,
            submitting,
            error
        )
    }
}

@Composable
fun MarkdownText(s: String) {
    // Each line is rendered on its own; a prefix counts only with its trailing space, so "## Pay"
    // becomes a heading "Pay", "- Remote" becomes "•  Remote", "##Pay" stays plain text, and blank
    // lines produce nothing.
    s.split('\n').forEach { line ->
        if (line.startsWith("## ")) {
            Text(
                text = line.removePrefix("## "),
                modifier = Modifier.padding(top = 10.dp),
                style = MaterialTheme.typography.titleSmall
            )
        } else if (line.startsWith("- ")) {
            Text(
                text = "\u2022  " + line.removePrefix("- "),
                modifier = Modifier.padding(start = 8.dp, top = 2.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        } else if (!line.isBlank()) {
            Text(
                text = line,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
fun BottomSheetContent(filters: Filters, onApply: (Filters) -> Unit) {
    SheetContainer {
        FilterSheetBody(filters, onApply)
    }
}

@Composable
fun JobBoardRouteScreen(route: JobBoardRoute, nav: Navigator) {
    val session = ActionStyles.local.current
    // `isStudent` is true only for the `STUDENT` tier; it selects the top bar, the content and
    // what `load` fetches.
    val isStudent = session.stage == AccountTier.STUDENT

    val store = StoreHolder.local.current
    // Without a key there is one `JobBoardViewModel` per owner, so the factory runs only on first
    // creation, and later calls reuse that instance with the store it captured then.
    val viewModel: JobBoardViewModel = viewModel(
        factory = viewModelFactory {
            initializer { JobBoardViewModel(store) }
        }
    )

    // `rememberSaveable` keeps category, query and sheet visibility across configuration changes;
    // the route's values are used only when nothing was saved.
    val category = rememberSaveable { mutableStateOf(route.category) }
    val query = rememberSaveable { mutableStateOf(route.query) }
    val showFilters = rememberSaveable { mutableStateOf(false) }

    // A `Unit` key means `load` does not rerun on recomposition, but it runs again whenever this
    // screen re-enters composition, even though the view model is kept.
    LaunchedEffect(Unit) {
        viewModel.load(route, isStudent)
    }

    val uiState = viewModel.uiState.collectAsState()
    val message = viewModel.message.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    // `consumeMessage` is passed so the view model can clear a message once it has been shown.
    ShowMessage(
        message.value,
        snackbarHostState,
        viewModel::consumeMessage
    )

    val filter = viewModel.filter

    Scaffold(
        topBar = { JobBoardTopBar(isStudent, nav) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        RefreshableJobContent(
            viewModel,
            uiState,
            category,
            query,
            filter,
            showFilters,
            isStudent,
            nav,
            session,
            padding
        )
    }
}

@Composable
fun ContentSheet(item: JobBoardItem, onDismiss: () -> Unit) {
    SheetContainer(onDismiss = onDismiss) {
        JobBoardItemDetails(item)
    }
}

@Composable
fun JobDetailRoute(id: String, nav: Navigator) {
    // The key gives each job its own loader, so id "42" maps to "job-42"; opening another job
    // creates a new `JobPageLoader` instead of reusing the previous id's.
    val key = "job-" + id
    val store = StoreHolder.local.current
    val viewModel: JobPageLoader = viewModel(
        key = key,
        factory = viewModelFactory {
            initializer { JobPageLoader(store, id) }
        }
    )

    // The effect is keyed on the view model instance, so it reloads only when a different loader
    // is returned.
    LaunchedEffect(viewModel) {
        viewModel.load()
    }

    val uiState = viewModel.uiState.collectAsState()
    val message = viewModel.message.collectAsState()
    val applyState = viewModel.applyState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    ShowMessage(
        message.value,
        snackbarHostState,
        viewModel::consumeMessage
    )

    // Unlike the route screen's flags, this one uses plain `remember`, so an open apply sheet
    // closes after a configuration change.
    val showApplySheet = remember { mutableStateOf(false) }
    val session = ActionStyles.local.current

    Scaffold(
        topBar = { JobDetailTopBar(nav, id) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        JobDetailContent(
            viewModel,
            nav,
            uiState,
            session,
            showApplySheet,
            applyState,
            padding
        )
    }
}

@Composable
fun ApplicationStatusSheet(application: MyHiringApp, status: HiringStatus, onDismiss: () -> Unit) {
    SheetContainer(onDismiss = onDismiss) {
        ApplicationStatusContent(application, status)
    }
}

@Composable
fun CheckboxRow(text: String, selected: Boolean, onClick: () -> Unit) {
    // The row reports itself to accessibility as a radio button, and the whole row, not just the
    // circle, is the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(role = Role.RadioButton, onClick = onClick)
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The whole row handles the click, so the radio button itself has none.
        RadioButton(selected = selected, onClick = null)
        Spacer(Modifier.width(6.dp))
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
            )
        )
    }
}
