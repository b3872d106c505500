/*
 * Compose screens for job transitions. The two public screens each get a view model built from the
 * container in LocalAppContainer and start its loading in a LaunchedEffect. They collect its state
 * flows, send its messages to a snackbar through ScreenSlotContent, and render a
 * PullRefreshContent whose body comes from a content lambda. The private helpers cover a
 * text-entry dialog, a detail header made of status chips, a bottom sheet that exports a zip
 * through a create-document picker, and a clickable row for one kit item.
 */
package app.ui3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.remote.LocalAppContainer
import app.display.DateFormat
import app.display.formatDate
import app.display.parseDate
import app.feature.FeatureId
import app.feature.Navigator
import app.jobs.ui.JobSwitchViewModel
import app.jobs.ui.KitItem
import app.jobs.ui.TransitionDetail
import app.jobs.ui.TransitionStore
import app.jobs.ui.TransitionViewModel
import app.jobs.ui.kindLabels
import app.jobs.ui.kitStatusStyles
import app.jobs.ui.statusLabels
import app.jobs.ui.statusTone
import app.nav.graph.ScreenSlotContent
import app.nav.graph.chipList
import app.settings.LocalAppSettings
import app.jobs.ui.PullRefreshContent
import app.ui.ScreenContentLambda8
import app.tortevan.ScreenLambda
import app.ui.theme.AppTextStyles
import com.fenlelix.onecareer.feature.jobs.common.ChipCategory
import com.fenlelix.onecareer.feature.jobs.common.StatusChip

@Composable
private fun TopBarScreen(
    title: String,
    onBack: () -> Unit,
    onAction: (String) -> Unit,
) {
    // Plain remember, not saveable, so typed text is lost when the dialog leaves composition. The
    // dialog stays up until the caller stops composing it, because Save only hands the current
    // text to onAction.
    val text = remember { mutableStateOf("") }
    // Tapping outside or pressing back calls onBack, the same as Cancel.
    AlertDialog(
        onDismissRequest = onBack,
        confirmButton = { TextButton(onClick = { onAction(text.value) }) { Text("Save") } },
        dismissButton = { TextButton(onClick = onBack) { Text("Cancel") } },
        title = { Text(title) },
        text = { OutlinedTextField(value = text.value, onValueChange = { text.value = it }) },
    )
}

@Composable
private fun JobDetails(detail: TransitionDetail, dateFormat: DateFormat, navigator: Navigator) {
    Column {
        // Unknown kinds show their raw value, uppercased like the known labels.
        Text(
            text = (kindLabels[detail.kind] ?: detail.kind).uppercase(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTextStyles.overline,
        )
        Text(text = detail.title, style = MaterialTheme.typography.headlineSmall)
        // "<role> at <employer>", hidden when neither part is present
        val subtitle = listOfNotNull(detail.role, detail.employer).joinToString(" at ").let { if (it.isBlank()) null else it }
        // For example, role "Engineer" with no employer gives "Engineer" alone, while two nulls
        // join to an empty string that becomes null.
        if (subtitle != null) {
            Text(text = subtitle, style = MaterialTheme.typography.bodyLarge)
        }
        Spacer(Modifier.height(6.dp))
        // The status chip is always shown, and an unknown status falls back to its raw value.
        val statusChip = StatusChip(statusLabels[detail.status] ?: detail.status, statusTone(detail.status), null)
        // The actual start date wins over the planned one
        val startDate = (detail.startActual ?: detail.startPlanned)?.let { parseDate(it) }
        // There is no start chip when neither date is set. The prefix follows which date was used,
        // so an actual start reads "Started <date>" and a planned one "Start <date>".
        val startChip = startDate?.let {
            val leaveLabel = if (detail.startActual != null) "Started " else "Start "
            StatusChip(leaveLabel + formatDate(it, dateFormat), ChipCategory.INFO, null)
        }
        val lastDayChip = detail.lastDay?.let { parseDate(it) }?.let {
            StatusChip("Last day " + formatDate(it, dateFormat), ChipCategory.WARN, null)
        }
        val noticeChip = detail.noticeDays?.let { StatusChip("Notice $it days", ChipCategory.NEUTRAL, null) }
        // Chips keep a fixed order of status, start, last day, then notice, and absent ones are
        // dropped.
        val chips = listOfNotNull(statusChip, startChip, lastDayChip, noticeChip)
        chipList(chips, null)
        // The link appears only when the transition carries an offer id.
        detail.offerId?.let { offerId ->
            TextButton(onClick = { navigator.openEntity(offerId) }) {
                Text("View accepted offer")
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ZipImportScreen(transitionId: String, store: TransitionStore, onDone: () -> Unit) {
    val ctx = LocalContext.current
    val job = rememberCoroutineScope()
    // These holders are shared by the load effect, the picker callback and the sheet content,
    // which all receive the same instances.
    val items = remember { mutableStateOf<List<KitItem>?>(null) }
    val keys = remember { mutableStateOf(emptyList<String>()) }
    // Busy starts non-null, so the sheet opens in a busy state before the load effect has run.
    val busy = remember { mutableStateOf<String?>("Checking your vault…") }
    val pendingKey = remember { mutableStateOf<String?>(null) }
    val exportName = remember { mutableStateOf<String?>(null) }

    // The create-document contract asks the user for a zip destination, and a cancelled picker
    // delivers a null uri to the handler.
    val picker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.CreateDocument("application/zip"),
    ) { uri ->
        UriResultHandler(job, exportName, ctx, busy, pendingKey, uri)
    }

    // Keyed on transitionId, so the load runs again when the sheet is reused for another
    // transition.
    LaunchedEffect(transitionId) {
        LoadItemCoroutine(store, transitionId, items, keys, busy, pendingKey)
    }

    // Dismissing the sheet calls onDone.
    ModalBottomSheet(onDismissRequest = onDone) {
        ZipSheetContent(job, store, ctx, transitionId, items, busy, pendingKey, exportName, picker, keys)
    }
}

@Composable
private fun JobStatusScreen(
    item: KitItem,
    required: Boolean,
    title: String,
    dateFormat: DateFormat,
    onSave: () -> Unit,
    onChange: (String) -> Unit,
) {
    // Unknown statuses show their raw value in the neutral tone
    val (badge, tone) = kitStatusStyles[item.status] ?: Pair(item.status, ChipCategory.NEUTRAL)
    // A click anywhere on the surface calls onSave, while onChange goes only to the inner content.
    ShapedSurface(onClick = onSave) {
        ToneText(item, required, title, onChange, badge, tone, dateFormat)
    }
}

/**
 * Job switch screen for one transition; each transition id gets its own view model.
 */
@Composable
fun JobSwitchScreen(id: String, enabled: Boolean, nav: Navigator) {
    // The key keeps one view model per transition id within the same store owner.
    val key = "transition-" + id
    val container = LocalAppContainer.current
    // The factory runs only when no model is stored under this key yet.
    val viewModel: TransitionViewModel = viewModel(key = key) { TransitionViewModel(container, id) }
    // Keyed on the view model, so a new transition id's model is loaded too.
    LaunchedEffect(viewModel) { ReloadCoroutine(viewModel) }
    val uiState = viewModel.uiState.collectAsState()
    val message by viewModel.message.collectAsState()
    val busy = viewModel.busy.collectAsState()
    // The same host state feeds ScreenSlotContent and the scaffold, so messages appear in this
    // screen's snackbar.
    val snackbarHostState = remember { SnackbarHostState() }
    ScreenSlotContent(message, snackbarHostState, viewModel::consumeMessage)
    val dateFormat = LocalAppSettings.current.dateFormat()
    // The enabled parameter seeds the leave flag only on first composition, and later changes to
    // it are ignored. Both flags survive recreation, but pendingAction does not.
    val leaveOpen = rememberSaveable { mutableStateOf(enabled) }
    val joinOpen = rememberSaveable { mutableStateOf(false) }
    val pendingAction = remember { mutableStateOf<String?>(null) }
    val gate = viewModel.access.gate.state.collectAsState()
    // The refresh indicator is fixed to not refreshing.
    PullRefreshContent(
        title = "Job switch",
        onBack = nav::back,
        refreshing = false,
        snackbarHostState = snackbarHostState,
        content = { ScreenLambda(viewModel, id, leaveOpen, uiState, gate, dateFormat, nav, busy, joinOpen, pendingAction) },
    )
}

/**
 * Leave sheet; the title falls back to a fixed label when the feature has none.
 */
@Composable
fun JobLeaveScreen(id: String?, nav: Navigator) {
    val container = LocalAppContainer.current
    // There is no key, so one model serves every id under the same owner.
    val viewModel: JobSwitchViewModel = viewModel { JobSwitchViewModel(container) }
    // The refresh runs once per entry into composition, while the effect below runs again whenever
    // id changes.
    LaunchedEffect(Unit) { RefreshCoroutine2(viewModel) }
    LaunchedEffect(id) { SaveOptionalCoroutine(id, viewModel, nav) }
    val uiState = viewModel.uiState.collectAsState()
    val message by viewModel.message.collectAsState()
    val busy = viewModel.busy.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    ScreenSlotContent(message, snackbarHostState, viewModel::consumeMessage)
    val settings = LocalAppSettings.current
    val dateFormat = settings.dateFormat()
    val gate = viewModel.access.gate.state.collectAsState()
    // A label configured in settings for the transitions feature replaces the fixed title.
    val screenTitle = settings.featureLabels.label(FeatureId.TRANSITIONS) ?: "Job switch & joining"
    PullRefreshContent(
        title = screenTitle,
        onBack = nav::back,
        subtitle = "Leaving, documents and joining",
        snackbarHostState = snackbarHostState,
        content = { ScreenContentLambda8(viewModel, uiState, gate, busy, nav, dateFormat) },
    )
}
