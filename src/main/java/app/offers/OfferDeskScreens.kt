/*
 * Compose screens for the offer desk, which read and change offers through OfferRepository and
 * through direct RPCs on the container's REST client. Each screen builds its own repository from
 * LocalAppContainer and keeps its state in remembered holders. It loads in a LaunchedEffect and
 * writes from rememberCoroutineScope launches, turning any failure into a message through
 * ErrorMapper. Add offer uploads an optional letter, saves, and then replaces itself with the
 * offer's page. The offer page bumps a reload counter after each action so that every read runs
 * again. Signing either stamps a PDF letter or hands over to the acceptance letter card.
 */
package app.offers

import androidx.compose.foundation.clickable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import androidx.compose.ui.platform.LocalContext
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.compose.rememberLauncherForActivityResult
import com.fenlelix.onecareer.feature.offers.OfferDto
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.remote.ErrorMapper
import app.ui.AppScaffold
import com.fenlelix.onecareer.feature.offers.AddOfferRoute
import com.fenlelix.onecareer.feature.offers.OfferRoute
import com.fenlelix.onecareer.feature.offers.SignOfferRoute
import java.time.LocalDate
import java.time.ZoneId
import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import android.content.Context
import android.graphics.BitmapFactory
import com.fenlelix.onecareer.feature.jobs.common.CareerEntityRepository
import com.fenlelix.onecareer.feature.jobs.common.DeletionRepository
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import androidx.compose.runtime.State
import app.display.formatDate
import app.display.parseLocalDate
import app.money.DateFormat
import app.ui.LocalAppSettings

/*
 * The offer destinations OffersFeature registers, in their smallest working form over
 * OfferRepository: the desk's list, Add offer, the offer (its readiness and blockers, reply-by
 * date, analysis findings, decision, withdrawal, rescue of a lapsed offer and history), and signing. The
 * fuller forms (showOfferDesk, OfferLetterSupport.AddOfferScreen, OfferScreen(id, tab, ...),
 * campaigns' SignOfferScreen) wait on left-out.tsv.
 */

/** The route this destination was opened with (NavHost hands each destination its entry). */
@Composable
private inline fun <reified T : Any> routeArgs(): T =
    (LocalViewModelStoreOwner.current as NavBackStackEntry).toRoute<T>()

/**
 * The desk shows the offers list with the ranking card below it. Tapping a row opens OfferRoute
 * with that offer's id, and the floating button opens Add offer.
 */
@Composable
fun OffersScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    // Keyed on the container, so recompositions reuse one repository and only a new container
    // gives a new one.
    val repository = remember(container) { OfferRepository(container) }
    val rows = remember { mutableStateOf(emptyList<OfferRow>()) }
    val error = remember { mutableStateOf<String?>(null) }
    // The Unit key loads the list once, when the desk enters composition. A failure leaves the
    // rows empty and shows the mapped message in their place.
    LaunchedEffect(Unit) {
        runCatching { repository.listMyOffers() }
            .onSuccess { rows.value = it }.onFailure { error.value = ErrorMapper.map(it).message }
    }
    // The ranking of the same offers against the preferences and rates (RankOffersViewModel),
    // reloaded with the list each time the desk shows: its view model outlives a visit to an offer.
    val ranking = viewModel { RankOffersViewModel(container) }
    LaunchedEffect(ranking) { ranking.refresh() }
    // When the ranking state's data is not an OffersData, the safe cast gives null and no ranking
    // card is drawn at the end.
    val ranked = ranking.uiStateFlow.collectAsState().value.data() as? OffersData
    // The rates can be null, and the ranking then names its currency without a dollar rate.
    val rates = ranking.ratesFlow.collectAsState().value
    AppScaffold("Offer Desk", onBack = nav::back, subtitle = "Compare, check and decide",
        floatingActionButton = {
            FloatingActionButton(onClick = { nav.openRoute(AddOfferRoute()) }) { Icon(Icons.Filled.Add, "Add offer") }
        }) {
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Each row shows the company, then the role and the eligibility with underscores turned to
        // spaces, for example "Engineer · expiring soon". A null role is dropped by listOfNotNull.
        rows.value.forEach { row ->
                ListItem(
                    headlineContent = { Text(row.offer.company) },
                    supportingContent = { Text(listOfNotNull(row.offer.role, row.eligibility.replace('_', ' ')).joinToString(" · ")) },
                    modifier = Modifier.clickable { nav.openRoute(OfferRoute(row.offer.id)) },
                )
        }
        ranked?.rank?.let { OfferRanking(it, ranked.currency, rates) }
    }
}

/**
 * The desk's comparison: the actionable offers best first with their score range and how much of
 * it is known, whether the order holds, each factor's leader, and the offers to review or
 * excluded with why; amounts are compared in [currency] at the fx_rates rate.
 */
@Composable
private fun OfferRanking(rank: RankResult, currency: String, rates: Map<String, Double>?) {
    // Maps every score id from the three lists to its company, so that a factor leader's id can be
    // shown by name. An id that appears twice keeps the last company.
    val companies = (rank.scores + rank.review + rank.excluded).associate { it.scoreId to it.company }
    Text("Ranking", style = MaterialTheme.typography.titleMedium)
    // The rate suffix appears only when the rates hold this currency. With 83.127 per dollar and
    // INR, the line reads "Compared in INR · 1 USD = 83.13 INR".
    Text("Compared in $currency" + (rates?.get(currency)?.let { " · 1 USD = %.2f %s".format(it, currency) } ?: ""),
        style = MaterialTheme.typography.bodySmall)
    // Scores are numbered from 1 in the order given. For example, rangeLow 61.4, rangeHigh 78.6
    // and confidenceHundredths 82.5 print "score 61–79 · 83% known", because roundToInt rounds a
    // half upward.
    rank.scores.forEachIndexed { i, s ->
        Text("${i + 1}. ${s.company} · score ${s.rangeLow.roundToInt()}–${s.rangeHigh.roundToInt()} · ${s.confidenceHundredths.roundToInt()}% known" +
            if (s.scoreId in rank.pareto) " · not beaten on every factor" else "")
    }
    // The distinction text is shown exactly as the ranking gives it.
    Text(rank.distinction)
    // The factor's enum name is lowercased with underscores turned to spaces, so a factor named
    // SOME_NAME shows as "some name".
    rank.factorLeaders.forEach { (factor, id) ->
        Text("Best on ${factor.name.lowercase().replace('_', ' ')}: ${companies[id]}", style = MaterialTheme.typography.bodySmall)
    }
    rank.review.forEach { Text("To review: ${it.company} · no reply-by date on record") }
    // Only the first exclusion reason is shown. An offer with no reasons shows an empty text after
    // the dot.
    rank.excluded.forEach { Text("Not ranked: ${it.company} · ${it.exclusions.firstOrNull().orEmpty()}") }
}

/**
 * Add offer starts the form in INR with no reply-by date and preselects the route's application.
 * Saving needs a company and an application.
 */
@Composable
fun AddOfferScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val repository = remember(container) { OfferRepository(container) }
    val route = routeArgs<AddOfferRoute>()
    val scope = rememberCoroutineScope()
    val form = remember { mutableStateOf(OfferForm(currency = "INR")) }
    // Holds the raw text the user typed, apart from form.respondBy. A half-typed date therefore
    // stays on screen while respondBy stays null until the text parses.
    val respondByText = remember { mutableStateOf(form.value.respondBy?.toString() ?: "") }
    val application = remember { mutableStateOf(route.application) }
    // Holds (id, label) pairs for the active applications. If the read fails there are no chips,
    // and only an application handed over by the route can be saved.
    val applications = remember { mutableStateOf(emptyList<Pair<String, String>>()) }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    // Holds the id of the saved offer. Setting it triggers the effect below, which pops this
    // screen and opens the offer's page.
    val saved = remember { mutableStateOf<String?>(null) }
    // As OfferUploadJob does: the saved offer replaces this screen.
    LaunchedEffect(saved.value) { saved.value?.let { nav.controller.popBackStack(); nav.controller.navigate(OfferRoute(it)) } }
    LaunchedEffect(Unit) { applications.value = runCatching { repository.listActiveApplicationLabels() }.getOrDefault(emptyList()) }
    // The picked letter (name, bytes), read as DocumentFileLoader reads it: a PDF or photo up to 15 MB.
    val context = LocalContext.current
    val letter = remember { mutableStateOf<Pair<String, ByteArray>?>(null) }
    // OpenDocument hands back the chosen uri, or null when the picker is cancelled, in which case
    // nothing changes.
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) scope.launch {
            // A file whose MIME type the resolver can't report is treated as a PDF.
            val type = context.contentResolver.getType(uri) ?: "application/pdf"
            // The file is read on the IO dispatcher. A missing stream or a failed read gives null.
            val bytes = withContext(Dispatchers.IO) { runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() }
            // The limit is 15 × 1024 × 1024 = 15,728,640 bytes. A larger file or a failed read
            // shows the error and keeps any letter picked before. Any type containing "pdf" is
            // named offer-letter.pdf, and any other type offer-letter.jpg.
            if (bytes == null || bytes.size > 15 * 1024 * 1024) error.value = "Couldn't open that file. Choose a PDF or a photo under 15 MB."
            else letter.value = ("offer-letter." + if ("pdf" in type) "pdf" else "jpg") to bytes
        }
    }
    AppScaffold("Add an offer", onBack = nav::back) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Application")
            applications.value.forEach { (id, label) ->
                FilterChip(selected = application.value == id, onClick = { application.value = id }, label = { Text(label) })
            }
            val f = form.value
            OutlinedTextField(f.company, { form.value = f.copy(company = it) }, Modifier.fillMaxWidth(), label = { Text("Company") })
            OutlinedTextField(f.role, { form.value = f.copy(role = it) }, Modifier.fillMaxWidth(), label = { Text("Role") })
            OutlinedTextField(f.ctcTotal, { form.value = f.copy(ctcTotal = it) }, Modifier.fillMaxWidth(), label = { Text("Total CTC") })
            // The text is parsed again on each keystroke. A partial entry sets respondBy to null,
            // and a complete yyyy-mm-dd sets it to that date.
            OutlinedTextField(respondByText.value, { respondByText.value = it; form.value = f.copy(respondBy = runCatching { LocalDate.parse(it) }.getOrNull()) },
                Modifier.fillMaxWidth(), label = { Text("Reply by (yyyy-mm-dd)") })
            // The picker is limited to PDFs and images.
            OutlinedButton(onClick = { pick.launch(arrayOf("application/pdf", "image/*")) }) {
                Text(letter.value?.let { "Letter attached: ${it.first}" } ?: "Attach the offer letter")
            }
            error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // The checks run in order, so a blank company is reported before a missing
            // application. While the launched save runs, busy disables the button, whether the
            // save succeeds or fails.
            Button(enabled = !busy.value, onClick = {
                val app = application.value
                error.value = when {
                    form.value.company.isBlank() -> "Enter the company."
                    app == null -> "Pick the application this offer is for."
                    else -> null
                }
                if (error.value == null) scope.launch {
                    busy.value = true
                    runCatching {
                        // As OfferUploadJob: the letter is stored in the Vault first and the offer points at it.
                        val document = letter.value?.let { repository.uploadOfferLetter(it.second, it.first, form.value.company) }
                        // app!! holds because the launch happens only when the check above found
                        // an application. The letter is uploaded first, so a failed upload stops
                        // the save and no offer is created.
                        repository.saveJobOffer(form.value, app!!, document)
                    }
                        .onSuccess { saved.value = it }
                        .onFailure { error.value = ErrorMapper.map(it).message }
                    busy.value = false
                }
            }) { Text("Save offer") }
        }
    }
}

/*
 * The offer's reply-by and rescue calls, with the parameters of the first commit's call classes
 * (SetDeadlineAction, RequestExtensionCall, RecordEmployerConfirmationCall), which are bound to
 * another version of the offer page's view model and wait on left-out.tsv.
 */
private suspend fun setOfferDeadline(c: AppContainer, offerId: String, date: LocalDate?, noDeadline: Boolean) {
    // The call sends either a date or the noDeadline flag, along with the device's zone id. The
    // time is always null here.
    c.restClient().callRpc("set_offer_deadline", SupabaseRestClient.params("p_offer" to offerId, "p_date" to date?.toString(),
        "p_tz" to ZoneId.systemDefault().id, "p_no_deadline" to noDeadline, "p_time" to null))
}

private suspend fun confirmOfferTerms(c: AppContainer, offerId: String) {
    // Confirms the analysed terms of this offer; the screen reloads afterwards through act.
    c.restClient().callRpc("confirm_offer_terms", SupabaseRestClient.params("p_offer" to offerId))
}

private suspend fun acknowledgeOffer(c: AppContainer, offer: OfferDto) {
    // The offer's version and material version are sent with the id, which ties the
    // acknowledgement to the version this screen loaded.
    c.restClient().callRpc("acknowledge_offer", SupabaseRestClient.params("p_offer" to offer.id,
        "p_version" to offer.version, "p_material_version" to offer.materialVersion))
}

private suspend fun resolveOfferFinding(c: AppContainer, findingId: String, kind: String, note: String?) {
    // The kind and the note come from the finding's buttons, and no document is attached.
    c.restClient().callRpc("resolve_offer_finding", SupabaseRestClient.params("p_finding" to findingId,
        "p_kind" to kind, "p_note" to note, "p_document" to null))
}

private suspend fun requestOfferExtension(c: AppContainer, offerId: String) {
    // Records only that an extension was asked for, with no note.
    c.restClient().callRpc("request_offer_extension", SupabaseRestClient.params("p_offer" to offerId, "p_note" to null))
}

private suspend fun recordEmployerConfirmation(c: AppContainer, offerId: String, until: LocalDate) {
    // The until date is sent as ISO yyyy-mm-dd text, and the document and note are null.
    c.restClient().callRpc("record_employer_confirmation", SupabaseRestClient.params("p_offer" to offerId,
        "p_until" to until.toString(), "p_document" to null, "p_note" to null))
}

/**
 * What the offer's page shows depends on the row's eligibility string. Every action ends by
 * bumping reload, so the row, readiness, findings and history are all read again.
 */
@Composable
fun OfferScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val repository = remember(container) { OfferRepository(container) }
    val route = routeArgs<OfferRoute>()
    val scope = rememberCoroutineScope()
    val row = remember { mutableStateOf<OfferRow?>(null) }
    val readiness = remember { mutableStateOf<Readiness2?>(null) }
    val findings = remember { mutableStateOf(emptyList<OutcomeItem>()) }
    val events = remember { mutableStateOf(emptyList<OfferEvent>()) }
    val message = remember { mutableStateOf<String?>(null) }
    // This counter serves only as the load effect's key, and incrementing it reruns the whole
    // load.
    val reload = remember { mutableIntStateOf(0) }
    // One text is shared by the reply-by field and the employer-confirmed field. Only one of them
    // shows at a time, because the eligibility is either deadline_unknown or expired.
    val date = remember { mutableStateOf("") }
    LaunchedEffect(reload.intValue) {
        // The row is taken from the full list by matching the id. If the id is not in the list,
        // row stays null and the page shows only the title "Offer" and any message.
        runCatching { repository.listMyOffers().firstOrNull { it.offer.id == route.id } }
            .onSuccess { row.value = it }.onFailure { message.value = ErrorMapper.map(it).message }
        readiness.value = repository.getOfferReadiness(route.id)
        // Failed reads of findings or history fall back to empty lists, so the rest of the page
        // still draws.
        findings.value = runCatching { repository.listOfferFindings(route.id) }.getOrDefault(emptyList())
        events.value = runCatching { repository.listOfferEvents(listOf(route.id)) }.getOrDefault(emptyList())
    }
    // Runs the action and shows done on success; a null done keeps whatever message the action set
    // itself. A failure shows the mapped error. The page reloads in either case.
    fun act(done: String?, action: suspend () -> Unit) = scope.launch {
        runCatching { action() }.onSuccess { if (done != null) message.value = done }
            .onFailure { message.value = ErrorMapper.map(it).message }
        reload.intValue++
    }
    val r = row.value
    AppScaffold(r?.offer?.company ?: "Offer", onBack = nav::back, subtitle = r?.offer?.role) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (r != null) {
                val o = r.offer
                Text("Status: " + r.eligibility.replace('_', ' '))
                // The amount is grouped with no decimals, so 1234567.8 shows as "INR 1,234,568" in
                // a locale that groups with commas.
                o.ctcTotal?.let { Text("Total CTC: ${o.currency} ${"%,.0f".format(it)}") }
                o.respondBy?.let { Text("Reply by $it") }
                r.headline?.let { Text(it, style = MaterialTheme.typography.titleSmall) }
                readiness.value?.let { rd ->
                    Text("Next step: " + rd.nextStep.replace('_', ' '))
                    // The blockers heading appears only when there is at least one blocker.
                    if (rd.blockers.isNotEmpty()) {
                        Text("Why is this blocked?")
                        rd.blockers.forEach { Text("\u2022 $it") }
                    }
                }
                // On acceptance, the message gives the count of other open offers from the result.
                // Any other decision reads "Declined."
                fun decide(decision: String) = scope.launch {
                    runCatching { repository.decideOffer(o, decision, null) }
                        .onSuccess { message.value = if (decision == "accept") "Accepted. ${it.otherOpenOffers} other offers still open." else "Declined." }
                        .onFailure { message.value = ErrorMapper.map(it).message }
                    reload.intValue++
                }
                // Accept and Decline appear only for the three open states. An expired offer must
                // be rescued first, and an accepted one moves on to signing.
                if (r.eligibility in listOf("valid", "expiring_soon", "deadline_unknown")) {
                    Button(onClick = { decide("accept") }) { Text("Accept") }
                    OutlinedButton(onClick = { decide("decline") }) { Text("Decline") }
                }
                if (r.eligibility == "deadline_unknown") {
                    OutlinedTextField(date.value, { date.value = it }, Modifier.fillMaxWidth(), label = { Text("Reply by (yyyy-mm-dd)") })
                    // The entry is trimmed before parsing. An entry that doesn't parse is sent as
                    // a null date with noDeadline false.
                    Button(onClick = {
                        act("Reply-by date saved") { setOfferDeadline(container, o.id, runCatching { LocalDate.parse(date.value.trim()) }.getOrNull(), false) }
                    }) { Text("Save reply-by date") }
                    OutlinedButton(onClick = { act("No deadline (confirmed)") { setOfferDeadline(container, o.id, null, true) } }) { Text("No deadline (confirmed)") }
                }
                if (r.eligibility == "expired") {
                    Text("Rescue the offer", style = MaterialTheme.typography.titleSmall)
                    Text("Ask for an extension or a renewed offer. Only the employer's confirmation makes it valid again.")
                    OutlinedButton(onClick = { act("Extension request noted") { requestOfferExtension(container, o.id) } }) { Text("I asked for an extension") }
                    OutlinedTextField(date.value, { date.value = it }, Modifier.fillMaxWidth(), label = { Text("Employer confirmed until (yyyy-mm-dd)") })
                    // Unlike the reply-by save, this save checks the date first, and no RPC is
                    // made until the text parses.
                    Button(onClick = {
                        val until = runCatching { LocalDate.parse(date.value.trim()) }.getOrNull()
                        if (until == null) message.value = "Pick the date the employer confirmed." else act("Employer's confirmation saved") { recordEmployerConfirmation(container, o.id, until) }
                    }) { Text("Save confirmation") }
                }
                if (r.eligibility == "accepted") Button(onClick = { nav.openRoute(SignOfferRoute(o.id)) }) { Text("Sign") }
                // Withdrawal is offered in the three open states and in expired, and records
                // "employer" with an empty note.
                if (r.eligibility in listOf("valid", "expiring_soon", "deadline_unknown", "expired")) {
                    OutlinedButton(onClick = { act("Marked withdrawn by the employer") { repository.withdrawOffer(o.id, "employer", "") } }) { Text("Employer withdrew it") }
                }
                // runOfferAnalysis reports whether it ran. act gets a null done, so the message
                // set inside the action is the one that stays.
                Button(onClick = {
                    act(null) { message.value = if (repository.runOfferAnalysis(o.id, null)) "Analysis done" else "Already analysed" }
                }) { Text("Analyse this offer") }
                // This section shows only once the offer has been analysed and the row is the
                // latest version.
                if (o.analysedAt != null && r.isLatest) {
                    // The terms check and the review record (OutcomeActionsContent's and OfferButtonLambda's labels).
                    Text("Check the terms", style = MaterialTheme.typography.titleSmall)
                    Text("Offer Intelligence read the letter. Check the Overview, then confirm.")
                    OutlinedButton(onClick = { act("Terms confirmed") { confirmOfferTerms(container, o.id) } }) { Text("The terms are right") }
                    // The review button needs readiness to report acknowledged as false, so a null
                    // readiness hides it.
                    if (readiness.value?.acknowledged == false) {
                        OutlinedButton(onClick = { act("Recorded that you reviewed this version") { acknowledgeOffer(container, o) } }) { Text("Record that I reviewed it") }
                    }
                }
                // Strengths get a thumbs-up and every other category a warning sign. A mandatory
                // open finding adds the must-resolve line, and a resolved finding shows its
                // status.
                findings.value.forEach { f ->
                    ListItem(
                        headlineContent = { Text((if (f.category == "strength") "\uD83D\uDC4D " else "\u26A0 ") + f.title) },
                        supportingContent = {
                            Text(listOfNotNull(f.detail, f.actionTitle, if (f.mandatory && f.status == "open") "Must be resolved before you decide" else null,
                                f.status.takeIf { it != "open" }?.let { "Resolved ($it)" }).joinToString("\n"))
                        },
                    )
                    // A concern is resolved as OutcomeAction's kinds 0 and 1 resolve it.
                    if (f.status == "open" && f.category != "strength") Row {
                        // Each button sends a fixed kind and note for this finding only.
                        TextButton(onClick = { act("Marked clarified") { resolveOfferFinding(container, f.id, "clarification", "Clarified with HR") } }) { Text("Clarified with HR") }
                        TextButton(onClick = { act("Marked corrected") { resolveOfferFinding(container, f.id, "corrected", "Corrected in the letter") } }) { Text("Corrected in the letter") }
                    }
                }
                // The History heading shows only when there is at least one event.
                if (events.value.isNotEmpty()) Text("History", style = MaterialTheme.typography.titleSmall)
                // Each event reads as its kind with spaces, followed by its message when there is
                // one.
                events.value.forEach { e -> Text(listOfNotNull(e.kind.replace('_', ' '), e.message).joinToString(" · ")) }
            }
            message.value?.let { Text(it) }
        }
    }
}

/**
 * The signer, their saved signature and the signatures recorded on the offer; Sign the letter
 * stamps the saved signature on the offer's PDF letter ([signOfferLetter]). An offer without a PDF
 * letter shows the acceptance letter's card instead (AcceptanceLetterCard), which signs the letter
 * AcceptanceLetterPdf writes ([signOfferAcceptance]).
 */
@Composable
fun SignOfferScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val repository = remember(container) { OfferRepository(container) }
    val route = routeArgs<SignOfferRoute>()
    // The signer is held as getSignerDetails returns it, a triple whose first two parts are the
    // name and e-mail. It is null until loaded.
    val signer = remember { mutableStateOf<Triple<String, String?, String?>?>(null) }
    val signature = remember { mutableStateOf<SignatureRef?>(null) }
    val signed = remember { mutableStateOf(emptyList<SignedItem>()) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val busy = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf<String?>(null) }
    // The offer without a PDF letter as the acceptance letter signs it (null while loading or for a
    // PDF letter), and "letter" while that letter is being signed.
    val acceptance = remember { mutableStateOf<SignSetup?>(null) }
    // This is set after all three reads, so the PDF sign button can't appear before the acceptance
    // check has run.
    val loaded = remember { mutableStateOf(false) }
    // Handed to AcceptanceLetterCard; the effect below keys on it.
    val letterSource = remember { mutableStateOf<String?>(null) }
    val dateFormat = LocalAppSettings.current.resolveDateFormat()
    LaunchedEffect(Unit) {
        signer.value = repository.getSignerDetails()
        signature.value = runCatching { repository.getDefaultSignature() }.getOrNull()
        // A failed setup read, including one with a null signer, gives null. The screen then
        // offers the PDF sign button when a signature exists.
        acceptance.value = runCatching { loadAcceptanceSetup(container, repository, route.id, signature.value, signer.value!!) }.getOrNull()
        loaded.value = true
    }
    // Read again each time the acceptance letter's signing ends.
    LaunchedEffect(letterSource.value) {
        // Also runs on the first composition, since letterSource starts null. A failed read keeps
        // the list already shown.
        if (letterSource.value == null) signed.value = runCatching { repository.listOfferSignatures(route.id) }.getOrDefault(signed.value)
    }
    AppScaffold("Sign offer", onBack = nav::back) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            signer.value?.let { (name, email, _) -> Text(listOfNotNull(name, email).joinToString(" · ")) }
            Text(if (signature.value == null) "Save a signature first." else "Your saved signature is ready.")
            // The signing date in the user's date format, as the offer's history shows its dates (HistoryListLambda).
            signed.value.forEach { Text("Signed ${parseLocalDate(it.signedAt)?.let { d -> formatDate(d, dateFormat) } ?: ""} · ${it.reference ?: ""}") }
            val sig = signature.value
            val setup = acceptance.value
            if (setup != null) {
                // The card gets two flags: whether an original document exists, and whether both
                // the signature id and its decoded image are present. Status fills both of the
                // last two state slots. The returned content is invoked with this column's scope.
                AcceptanceLetterCard(setup.originalDocId != null, setup.signatureId != null && setup.signature != null, scope, dateFormat,
                    repository, setup.offer.company, setup, letterSource, status, status)(this)
            } else if (sig != null && loaded.value) Button(enabled = !busy.value, onClick = {
                busy.value = true
                scope.launch {
                    // The result text or the mapped error goes to status. The signatures list is
                    // then read again, whether signing worked or not.
                    status.value = runCatching { signOfferLetter(container, repository, route.id, sig, signer.value, context) }
                        .getOrElse { ErrorMapper.map(it).message }
                    signed.value = runCatching { repository.listOfferSignatures(route.id) }.getOrDefault(signed.value)
                    busy.value = false
                }
            }) { Text("Sign the letter") }
            status.value?.let { Text(it) }
        }
    }
}

/**
 * The offer with the signer and the saved signature's image (as the fuller screen's loadSignData
 * reads them) when it has no PDF letter, for the acceptance letter; null for a PDF letter.
 */
private suspend fun loadAcceptanceSetup(
    c: AppContainer, repository: OfferRepository, offerId: String, sig: SignatureRef?, signer: Triple<String, String?, String?>,
): SignSetup? {
    // first throws when the id is missing, and the caller's runCatching turns that into a null
    // setup.
    val offer = repository.listOffers().first { it.id == offerId }
    // The document comes back as (path, MIME type), and the check below uses both.
    val document = offer.documentId?.let { repository.getDocument(it) }
    // A document counts as a PDF by its type or by its file name.
    if (document != null && (document.second.orEmpty().contains("pdf", true) || document.first.endsWith(".pdf", true))) return null
    // The image is decoded only when a signature is saved. A failed download gives a null image
    // instead of failing the setup.
    val image = sig?.let { s ->
        runCatching { CareerEntityRepository(c).downloadFile("signatures", s.path) }.getOrNull()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }
    return SignSetup(offer, sig?.id, image, signer, emptyList(), offer.documentId, null)
}

/**
 * The signer as the acceptance letter names them (the profile's name or "Me", the e-mail, the place
 * given), signing now: the other version's buildSignerInfo (app/campaigns/OfferSignScreen.kt, left out
 * with that screen) over the date helpers the build holds.
 */
internal fun buildSignerInfo(dateFormat: DateFormat, place: State<String>, setup: SignSetup): Signer {
    // A blank name becomes "Me" and a blank place null. The time text is the formatted date, then
    // ", HH:mm", then the zone id in brackets.
    val now = ZonedDateTime.now()
    return Signer(setup.signer.first.ifBlank { "Me" }, setup.signer.second, place.value.trim().ifBlank { null },
        formatDate(now.toLocalDate(), dateFormat) + now.format(DateTimeFormatter.ofPattern(", HH:mm")) + " (" + now.zone.id + ")")
}

/**
 * Signing as the fuller screen does it (loadSignData, then BitmapRenderer's CertificatePdf.renderSignedPdf):
 * the offer's PDF letter and the saved signature's image are read, the signature is stamped on the
 * last page at the default placement (0.55 and 0.8 of the page), a certificate page is added, the
 * signed copy goes to the Vault and `sign_offer` records it against the original and its hash.
 */
private suspend fun signOfferLetter(
    c: AppContainer, repository: OfferRepository, offerId: String, sig: SignatureRef,
    signer: Triple<String, String?, String?>?, context: Context,
): String {
    // Each early return gives a message for status instead of throwing. Missing-offer, download,
    // render, upload and RPC failures still throw to the caller.
    val offer = repository.listOffers().first { it.id == offerId }
    val documentId = offer.documentId ?: return "Add the offer letter (a PDF) to sign it."
    val (path, mime) = repository.getDocument(documentId) ?: return "The offer letter couldn't be found."
    // A document counts as a PDF by its type or by its file name.
    if (!(mime.orEmpty().contains("pdf", true) || path.endsWith(".pdf", true))) return "Only a PDF letter can be signed here."
    val files = CareerEntityRepository(c)
    // The letter is read from the vault bucket and the signature from the signatures bucket.
    val letter = files.downloadFile("vault", path)
    val png = files.downloadFile("signatures", sig.path)
    val image = BitmapFactory.decodeByteArray(png, 0, png.size) ?: return "Your saved signature couldn't be read."
    // The hash covers the unsigned letter, so sign_offer can tie the signed copy to that exact
    // original.
    val sha = DeletionRepository.sha256Of(letter)
    val now = ZonedDateTime.now()
    // A missing or blank name signs as "Me", and the place is left null here.
    val who = Signer(signer?.first.orEmpty().ifBlank { "Me" }, signer?.second, null,
        now.format(DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm")) + " (" + now.zone.id + ")")
    val signedPdf = withContext(Dispatchers.Default) {
        // Only the last page's index and size are read here. use closes that page before
        // rendering.
        val (last, width, height) = SigningCertificatePdf.withRenderer(context, letter) { r ->
            r.openPage(r.pageCount - 1).use { Triple(r.pageCount - 1, it.width, it.height) }
        }
        // The stamp point scales with the page. On a 612 × 792 page, x is 612 × 0.66 ≈ 404 and y
        // is 792 × 0.8 ≈ 634.
        CertificatePdf.renderSignedPdf(context, letter, last, width * (0.55f + 0.11f), height * 0.8f, who, image, sha, true)
    }
    // The signed copy is uploaded with its title, type and source labels, and the result is what
    // sign_offer receives as the signed document.
    val stored = DeletionRepository(c).upload(signedPdf, "offer-letter-signed.pdf", "Offer letter · ${offer.company} (signed)",
        "offer_letter", "offer_desk", "none", null, "pdf")
    // sign_offer receives the signature id, the stored copy, the original's id, its hash and the
    // device's zone id.
    val reference = repository.signOffer(offer.id, "offer_pdf", sig.id, stored, documentId, sha, null, ZoneId.systemDefault().id)
    // A null reference drops only the "Reference" part of the message.
    return "Signed ✓" + (reference?.let { " Reference $it." } ?: "") + " The signed copy is in your Vault."
}
