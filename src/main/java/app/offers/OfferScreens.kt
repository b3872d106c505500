/*
 * Builds the Compose screens for a single offer. OfferScreen gets an OfferViewModel for the given
 * id, starts its load, and collects three streams: the page, a one-off message and the name of the
 * busy action. It passes these, with the selected tab and a pending-action holder, to the scaffold
 * body. The other composables each take the loaded OfferPage, usually with the busy action name
 * and layout, and place one panel in a card. OfferContent chooses which panels appear from the
 * recorded decision and the offer's status.
 */
package app.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.fenlelix.onecareer.feature.offers.OfferDto

@Composable fun AnalysisDetails(page: OfferPage, layout: OfferDetailLayout, nav: AppNavigator) {
    val offer: OfferDto = page.offer
    // Can be null; AnalysisSummary still gets it unchanged, and only the highlights card depends
    // on it being present.
    val a = offer.analysisObj
    Column {
        AppCard { AnalysisSummary(offer, a, layout) }
        // The highlights card is only shown when the analysis has something to list.
        if (a != null && (a.strengths.isNotEmpty() || a.concerns.isNotEmpty())) {
            Spacer(Modifier.height(12.dp))
            AppCard { AnalysisHighlights(a) }
        }
        Spacer(Modifier.height(12.dp))
        Button(onClick = { nav.openDocument(offer) }) { OpenDocumentLabel() }
    }
}

@Composable fun OfferScreen(id: String, initialTab: String?, nav: AppNavigator) {
    val container = LocalAppContainer.current
    // Because the key includes the id, each offer id gets its own ViewModel instance; the factory
    // runs only when no instance exists yet for that key.
    val viewModel: OfferViewModel = viewModel(
        key = "offer-$id",
        factory = viewModelFactory { initializer { OfferViewModel(container, id) } },
    )
    // Keyed on the ViewModel, so load runs once per entry into composition and reruns when id
    // changes while the screen stays shown.
    LaunchedEffect(viewModel) { viewModel.load() }
    // page and busyAction stay as State objects rather than delegated values, so the body reads
    // them itself; message is delegated because it is read right here.
    val page = viewModel.page.collectAsStateWithLifecycle()
    val message by viewModel.message.collectAsStateWithLifecycle()
    val busyAction = viewModel.busyAction.collectAsStateWithLifecycle()
    val snackbarHost = remember { SnackbarHostState() }
    SnackbarMessageEffect(message, snackbarHost, viewModel::consumeMessage)
    val layout = LocalAppLayout.current.offerDetailLayout()
    // rememberSaveable keeps the chosen tab across configuration changes. initialTab is used only
    // on the first composition, and null falls back to the first entry of tabNames, "Overview".
    val tab = rememberSaveable { mutableStateOf(initialTab ?: tabNames.first()) }
    // This holder is plain remember, so it is lost when the screen is recreated. It is also
    // separate from the pendingAction created inside OfferContent.
    val pendingAction = remember { mutableStateOf<String?>(null) }
    Scaffold(
        topBar = { OfferTopBar(nav) },
        snackbarHost = { SnackbarHost(snackbarHost) },
    ) { padding ->
        OfferScaffoldBody(viewModel, page, nav, busyAction, layout, tab, id, pendingAction, padding)
    }
}

@Composable fun AnalysisSection(page: OfferPage, busyAction: String?, layout: OfferDetailLayout, onAnalyse: () -> Unit) {
    val offer = page.offer
    val analysis = offer.analysisObj
    // Analysis counts as running while extracting, while the job reports "running", or while "analyse" is busy.
    val running = offer.processingState == "extracting" ||
        page.analysisJob?.first == "running" || busyAction == "analyse"
    // The transparent color gives the surface the large shape without painting a background of its
    // own.
    Surface(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.large, color = Color.Transparent) {
        AnalysisOverview(offer, analysis, running, page, onAnalyse, layout)
    }
}

@Composable fun LabeledValue(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        // weight(1f) makes the label take all leftover width, which pushes the value to the right
        // end of the row.
        Text(label, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium))
    }
}

/**
 * Order matters, because OfferScreen uses the first entry as the default tab.
 */
val tabNames = listOf("Overview", "Findings", "Negotiate", "Compare", "Decision", "History")
/**
 * StatusStep uses list position as the stepper index, so reordering these pairs moves stages. For
 * example, "offer_reviewed" is index 2.
 */
val statusSteps = listOf(
    "uploaded" to "Uploaded", "details_reviewed" to "Details reviewed", "offer_reviewed" to "Offer reviewed",
    "actions_in_progress" to "Actions", "ready_for_decision" to "Ready", "decision_recorded" to "Decision",
    "acceptance_communicated" to "Told employer", "signature_pending" to "Signature", "preboarding" to "Preboarding")
val categoryLabels = listOf(
    "action" to "✅ Mandatory & suggested actions", "concern" to "⚠ Concerns",
    "clarification" to "❓ Clarifications", "negotiation" to "🤝 Negotiation opportunities",
    "strength" to "👍 Strengths")

@Composable fun OfferContent(
    page: OfferPage,
    viewModel: OfferViewModel,
    busyAction: String?,
    layout: OfferDetailLayout,
    nav: AppNavigator,
    onTab: (String) -> Unit,
) {
    val offer = page.offer
    val readiness = page.readiness
    // These remember calls have no keys, so their values come from the first composition only. If
    // readiness or offer.deadline changes later, decided and deadline keep their old values until
    // this composable leaves composition.
    val decided = remember { mutableStateOf(readiness != null && readiness.decisionMade) }
    val note = remember { mutableStateOf("") }
    val deadline = remember { mutableStateOf(offer.deadline) }
    val showDecisionDialog = remember { mutableStateOf(false) }
    val pendingAction = remember { mutableStateOf<String?>(null) }
    // This is read directly, not collected. Either a non-null decision or an offer status of
    // "accepted" switches the card list to the outcome panel.
    val decision = viewModel.decision.value
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (decision == null && offer.status != "accepted") {
            // Closed statuses are checked against page.status, while acceptance is checked against
            // offer.status.
            if (closedOfferStatuses.contains(page.status)) {
                AppCard { ClosedOfferNotice(page) }
            } else {
                // An expired offer gets an extra actions card above the deadline panel, and the
                // normal panels still follow it.
                if (page.status == "expired") {
                    AppCard { ExpiredOfferActions(onTab, offer, page, busyAction, viewModel, layout, pendingAction) }
                }
                AppCard { DeadlinePanel(layout, page, onTab, offer, deadline, busyAction, viewModel) }
                if (offer.processingState == "needs_review") {
                    AppCard { ReviewPrompt(busyAction, viewModel) }
                }
                AppCard { ReadinessPanel(readiness, busyAction, viewModel, offer, decided, note, showDecisionDialog) }
                AppCard { NextStepsPanel(busyAction, viewModel) }
            }
        } else {
            AppCard { DecisionOutcomePanel(decision, onTab, offer, layout, page, busyAction, viewModel, nav) }
        }
    }
    // The dialog sits outside the Column and depends only on this flag. Dismissing it clears the
    // flag, and ReadinessPanel gets the same state so it can raise the flag.
    if (showDecisionDialog.value) {
        AlertDialog(
            onDismissRequest = { showDecisionDialog.value = false },
            confirmButton = { ConfirmDecisionButton(viewModel, offer, onTab, page, showDecisionDialog, note) },
            dismissButton = { DismissDialogButton(showDecisionDialog) },
            title = { DecisionDialogTitle(offer) },
            text = { DecisionDialogText() },
        )
    }
}

@Composable fun OfferLayoutCard(page: OfferPage, layout: OfferDetailLayout) {
    AppCard { OfferLayoutPanel(page, layout) }
}

@Composable fun StatusStep(readiness: Readiness, compact: Boolean) {
    // Unknown stages fall back to the first step.
    val index = statusSteps.indexOfFirst { it.first == readiness.stage }.coerceAtLeast(0)
    // For example, stage "decision_recorded" gives index 5.
    AppCard { ReadinessStepper(readiness, compact, index) }
}

@Composable fun OpenItemList(page: OfferPage, busyAction: String?, onItemUpdate: (String, String, String) -> Unit) {
    // Items with any other status are left out of both lists. mandatoryOpen is always a subset of
    // open: three open items with one mandatory, plus two closed ones, give open 3 and
    // mandatoryOpen 1.
    val open = page.items.filter { it.status == "open" }
    val mandatoryOpen = open.filter { it.mandatory }
    AppCard { OpenItemsPanel(page, mandatoryOpen, open, busyAction, onItemUpdate) }
}

@Composable fun AnalysisCard(page: OfferPage, onTab: (String) -> Unit, nav: AppNavigator) {
    val offer = page.offer
    val analysis = offer.analysisObj
    AppCard { AnalysisActions(analysis, onTab, nav, offer) }
}

@Composable fun OfferSection(page: OfferPage) {
    // The rows from offerFacts come first and page.extraFacts are appended after them; duplicate
    // rows are not removed.
    val rows = offerFacts(page.offer) + page.extraFacts
    AppCard { FactRows(rows) }
}
