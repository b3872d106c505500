/*
 * Composable screens for the offers area, each wrapping shared content in a back screen, desk,
 * dialog or surface. Several hold a remembered `showSheet` boolean and hand it to child
 * composables, which use it to open a sheet or dialog. The offer desk gets its view model, sets
 * its currency, then starts a one-time load. It collects the repository, message and rates flows
 * and shows a summaries dialog only once data has loaded. The referral form keeps its field states
 * locally and works out a single validation message on each recomposition.
 */
package app.analytics

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.action.ActionStyles
import app.compare.rankForCompare
import app.data.remote.StoreHolder
import app.desk.DeskActions
import app.desk.DeskScroll
import app.display.ActionCallback
import app.feature.Navigator
import app.feedback.hostEffect
import app.nav.Feature
import app.offers.CompareInput
import app.offers.OfferCardContent
import app.offers.OfferDesk
import app.offers.OfferRow
import app.offers.OfferStatus
import app.offers.OfferSummaryTable
import app.offers.OffersData
import app.offers.RankOffersViewModel
import app.offers.RanksContent
import app.ui.CloseButton
import app.ui.DeskBottomBar
import app.ui.DropdownOptions
import app.ui.IntroductionsContent
import app.ui.InviteConstants
import app.ui.MyAvailabilityContent
import app.ui.OrgSectionContent
import app.ui.ReferralFooter
import app.ui.ReferralFormBody
import app.ui.ReferralJob
import app.ui.ReferralList
import app.ui.SettingsPageContent
import app.ui.showBackScreen
import app.ui3.ActionButton
import app.ui3.ShapedSurface
import com.fenlelix.onecareer.feature.offers.OfferDto
import java.time.LocalDate

@Composable
fun showMyAvailability(nav: Navigator) {
    showBackScreen(nav, "My availability") {
        MyAvailabilityContent()
    }
}

@Composable
fun showJoiningCheckIns(nav: Navigator) {
    showBackScreen(
        nav, "Joining check-ins",
        actions = { OrgSectionContent(nav) }
    ) {
        SettingsPageContent(nav)
    }
}

@Composable
fun showOfferSummaries(offersDto: ArrayList<OfferDto>, onDismiss: () -> Unit) {
    // The ranking is recomputed only when `offersDto` changes by equality, not on every
    // recomposition.
    val ranked = remember(offersDto) {
        val inputs = offersDto.map { dto ->
            val analysis = dto.analysisObj
            // With no analysis, the fixed amount falls back to `dto.fixed`, the normalized total
            // is null and the risk count is 0, so unanalysed offers still rank.
            CompareInput(dto.company, dto.currency, dto.ctcTotal, analysis?.normalizedFixed ?: dto.fixed,
                analysis?.normalizedTotal, dto.fixed, dto.variable, dto.joiningBonus, dto.noticeDays, dto.workMode,
                analysis?.risks?.size ?: 0, dto.bondMonths, dto.score)
        }
        // The selector lambda gives each input's score to `rankForCompare`.
        rankForCompare(inputs) { it.score }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { CloseButton(onDismiss) },
        title = { Text("Offer summaries") },
        text = { OfferSummaryTable(ranked, offersDto) }
    )
}

@Composable
fun showIntroductions(nav: Navigator) {
    showBackScreen(nav, "Introductions") {
        IntroductionsContent()
    }
}

@Composable
fun showOfferCard(
    row: OfferRow, label: String, now: LocalDate, fmt: ActionCallback, onClick: () -> Unit
) {
    ShapedSurface(onClick = onClick) {
        OfferCardContent(row.offer, label, row, now, fmt)
    }
}

@Composable
fun showOfferDesk(nav: Navigator) {
    val shell = ActionStyles.current
    val app = StoreHolder.current
    val vm: RankOffersViewModel = viewModel { RankOffersViewModel(app) }
    // Currency is assigned on every recomposition, before the first load runs, so the view model
    // has a value when loading starts.
    vm.currency = shell.pack()
    // Keyed on `Unit`, so `load()` runs once each time this desk enters composition, not on
    // recompositions.
    LaunchedEffect(Unit) { vm.load() }
    val state = vm.repository.collectState()
    val message by vm.messageState.collectState()
    val hostState = remember { SnackbarHostState() }
    // The message state, snackbar host and `vm::consumeMessage` are passed together, and
    // `hostState` is also given to `DeskScroll` below.
    hostEffect(message, hostState, vm::consumeMessage)

    // `OfferDesk` receives this flag, and the dialog at the end of this function shows while it is
    // true. Its dismiss callback sets the flag back to false.
    val showSheet = remember { mutableStateOf(false) }
    // Read again on each recomposition, so a desk left open past midnight picks up the new date on
    // its next redraw.
    val today = LocalDate.now()
    val fmt = shell.resolveDateFormat()
    val rates = vm.ratesFlow.collectState()
    // When the feature has no label, "Offer Desk" is used.
    val title = shell.labels.label(Feature.OFFERS) ?: "Offer Desk"
    DeskScroll(
        title = title,
        onBack = nav::back,
        sub = "Compare, check and decide",
        actions = { DeskActions(nav) },
        footer = { DeskBottomBar(nav) },
        state = hostState
    ) {
        OfferDesk(vm, state, rates, nav, today, fmt, showSheet)
    }
    val data = state.value.dataOrNull()
    // While data is not loaded, `dataOrNull()` is null and no dialog appears even if the flag is
    // set.
    if (showSheet.value && data != null) {
        // Closed offers and those without a known deadline go to the summaries dialog.
        val closed = data.rows.filter { it.status in OfferStatus.closed || it.status == "deadline_unknown" }
        showOfferSummaries(closed.map { it.offer } as ArrayList<OfferDto>, onDismiss = { showSheet.value = false })
    }
}

@Composable
fun showOffersById(offers: OffersData, onDismiss: () -> Unit) {
    // If two rows share an offer id, the later row wins in this map.
    val byId = offers.rows.associateBy { it.offer.id }
    ShapedSurface {
        RanksContent(patches = offers.rank, onDismiss = onDismiss, byId = byId)
    }
}

@Composable
fun showReferralForm(
    openOffers: List<ReferralJob>,
    submitting: Boolean, onDismiss: () -> Unit, onSubmit: (String, String, String, String, String) -> Unit
) {
    // Starts at the first open job's id. With no jobs it is null, and validation reports "Pick the
    // job".
    val offerId = remember { mutableStateOf(openOffers.firstOrNull()?.id) }
    val name = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val relation = remember { mutableStateOf("former_colleague") }
    val phone = remember { mutableStateOf("") }
    val consent = remember { mutableStateOf(false) }
    val sent = remember { mutableStateOf(false) }

    // Rules are checked in order and only the first failure is shown. For example, name "A" with a
    // bad email yields only "Enter their name.", because the trimmed length 1 is below 2.
    val error = when {
        name.value.trim().length < 2 -> "Enter their name."
        !InviteConstants.emailPattern.matches(email.value.trim().toString()) -> "Enter a valid email address."
        offerId.value.isNullOrBlank() -> "Pick the job you're referring them for."
        !consent.value -> "Confirm they're happy to be contacted about this job."
        else -> null
    }
    ActionButton("Refer someone", onDismiss, false) {
        // All field states are passed as mutable holders, so the form body edits them and this
        // function recomputes `error` from them.
        ReferralFormBody(openOffers = openOffers, error = error, submitting = submitting, onSubmit = onSubmit, sent = sent, offerId = offerId, name = name, email = email, relation = relation, phone = phone, consent = consent)
    }
}

@Composable
fun showReferrals(nav: Navigator) {
    // Shared by the footer and the list, so either one can read or change whether the sheet is
    // shown.
    val showSheet = remember { mutableStateOf(false) }
    showBackScreen(
        nav, "Referrals",
        floatingActionButton = { ReferralFooter(showSheet) }
    ) {
        ReferralList(showSheet)
    }
}

/** Full-width button showing [label] that opens a dropdown; picked options are reported to [onToggle]. */
@Composable
fun showToggleRow(label: String, onToggle: (String) -> Unit) {
    // The button sets this to true, dismissing the menu sets it to false, and `DropdownOptions`
    // receives the same state.
    val expanded = remember { mutableStateOf(false) }
    Box {
        // `heightIn(min = 48.dp)` keeps the button at least 48 dp tall.
        OutlinedButton(
            onClick = { expanded.value = true },
            modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp)
        ) {
            Text(label)
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            DropdownOptions(expanded, onToggle, label)
        }
    }
}
