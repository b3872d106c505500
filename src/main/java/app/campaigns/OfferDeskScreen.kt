/*
 * Shows the Offer Desk: it loads offers through a view model, lists them in the app scaffold and,
 * on request, opens a comparison dialog. The list's compare action only sets a remembered flag.
 * The dialog then appears whenever that flag is set and loaded data exists. It compares the offers
 * whose status is active or "deadline_unknown", mapping each one to a CompareInput and passing it
 * to buildComparisonRows. Closing the dialog clears the flag.
 */
package app.campaigns

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.LocalOfferRepository
import app.di.LocalAppContainer
import app.jobs.ui.ActionBar
import app.main.FeatureId
import app.menu.NavController
import app.money.MoneyFormat
import app.offers.CompareInput
import app.offers.OfferComparisonTableContent
import app.offers.OfferDeskData
import app.offers.OfferIntelligenceAgent
import app.offers.OfferListContent
import app.offers.OfferListScreenUiState
import app.offers.OfferRow
import app.offers.OfferStatus
import app.offers.renderDeadlinePanel
import app.scaffold.AppBottomBar
import app.scaffold.AppScaffold
import app.scaffold.ScreenActions
import app.snackbar.SnackbarMessageEffect
import com.fenlelix.onecareer.feature.offers.OfferDto
import java.time.LocalDate

/**
 * Offer Desk screen: lists the offers and opens a comparison dialog for
 * the active ones.
 */

// ──────────────────────────────────────────────────────────────────────────
// Comparison and cards
// ──────────────────────────────────────────────────────────────────────────

@Composable
internal fun ComparisonTable(inputs: List<OfferDto>, onDismiss: () -> Unit) {
    // Keyed on the offer list, so rows are rebuilt only when a different list arrives, not on
    // every recomposition.
    val rows = remember(inputs) {
        val compareInputs = inputs.map { dto ->
            val analysis = dto.analysisObj
            // Without an analysis, real cash falls back to the raw fixed pay, monthly in-hand
            // stays null (shown as a dash) and the red-flag count is 0.
            CompareInput(
                company = dto.company,
                currency = dto.currency,
                ctcTotal = dto.ctcTotal,
                realCash = analysis?.fixedBase ?: dto.fixed,
                monthlyInHand = analysis?.takeHomeMonthly,
                fixed = dto.fixed,
                variable = dto.variable,
                joiningBonus = dto.joiningBonus,
                noticeDays = dto.noticeDays,
                workMode = dto.workMode,
                redFlags = analysis?.redFlags?.size ?: 0,
                bondMonths = dto.bondMonths,
                score = dto.score,
            )
        }
        // A null value becomes blank text, which valueOrDash turns into a dash; otherwise the
        // currency precedes the grouped, rounded amount, e.g. INR and 1234567.4 give "INR
        // 1,234,567", and a null currency leaves only the number.
        buildComparisonRows(compareInputs) { value, currency ->
            if (value == null) "" else listOfNotNull(currency, "%,.0f".format(value)).joinToString(" ")
        }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } },
        title = { Text("Compare offers") },
        text = { OfferComparisonTableContent(rows = rows, offers = inputs) },
    )
}

@Composable
internal fun DeadlineCard(item: OfferRow, bucket: String, today: LocalDate, cur: MoneyFormat, onClick: () -> Unit) {
    val offer = item.offer
    ActionBar(onClick = onClick) {
        renderDeadlinePanel(offer, bucket, item, today, cur)
    }
}

// ──────────────────────────────────────────────────────────────────────────
// Screen
// ──────────────────────────────────────────────────────────────────────────

@Composable
fun OfferDeskContent(nav: NavController) {
    val container = LocalAppContainer.current
    val repository = LocalOfferRepository.current

    // The factory runs only when no view model exists yet for this owner, so the repository is
    // captured once.
    val vm: OfferIntelligenceAgent = viewModel { OfferIntelligenceAgent(repository) }

    // Reassigned on every recomposition, keeping the name current for the emails the view model
    // builds.
    vm.userName = container.userName()

    // Keyed on Unit, so loading starts once each time this content enters composition.
    LaunchedEffect(Unit) { vm.load() }

    val state by vm.state.collectAsState()
    val message by vm.message.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    // The consume callback lets a shown message be cleared so it does not show again.
    SnackbarMessageEffect(message, snackbar, vm::consumeMessage)
    var showCompare by remember { mutableStateOf(false) }
    val today = LocalDate.now()
    val cur = container.moneyFormat()
    val policies by vm.policies.collectAsState()

    AppScaffold(
        title = container.featureLabels.label(FeatureId.OFFERS) ?: "Offer Desk",
        onBack = nav::back,
        subtitle = "Compare, check and decide",
        actions = { ScreenActions(nav) },
        bottomBar = { AppBottomBar(nav) },
        snackbarHost = snackbar,
    ) {
        OfferListContent(vm = vm, state = state, policies = policies, nav = nav, today = today, cur = cur, onCompare = { showCompare = true })
    }

    val data = state.dataOrNull()
    // If data becomes null while the flag is still set, the dialog hides and reappears once data
    // returns.
    if (showCompare && data != null) {
        val sel = data.rows.filter { it.status in OfferStatus.ACTIVE || it.status == "deadline_unknown" }.map { it.offer }
        ComparisonTable(sel, { showCompare = false })
    }
}

@Composable
internal fun OfferGroupList(data: OfferDeskData, onSelect: () -> Unit) {
    // With duplicate ids, associateBy keeps the last row for that id.
    val byId = data.rows.associateBy { it.offer.id }
    ActionBar {
        OfferListScreenUiState(overview = data.overview, onSelect = onSelect, byId = byId)
    }
}
