package app.offers

import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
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
import kotlinx.coroutines.launch

/*
 * The offer destinations OffersFeature registers, in their smallest working form over
 * OfferRepository: the desk's list, Add offer, the offer with its decision, and signing. The
 * fuller forms (showOfferDesk, OfferLetterSupport.AddOfferScreen, OfferScreen(id, tab, ...),
 * campaigns' SignOfferScreen) wait on left-out.tsv.
 */

/** The route this destination was opened with (NavHost hands each destination its entry). */
@Composable
private inline fun <reified T : Any> routeArgs(): T =
    (LocalViewModelStoreOwner.current as NavBackStackEntry).toRoute<T>()

@Composable
fun OffersScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val repository = remember(container) { OfferRepository(container) }
    val rows = remember { mutableStateOf(emptyList<OfferRow>()) }
    val error = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        runCatching { repository.listMyOffers() }
            .onSuccess { rows.value = it }.onFailure { error.value = ErrorMapper.map(it).message }
    }
    AppScaffold("Offer Desk", onBack = nav::back, subtitle = "Compare, check and decide",
        floatingActionButton = {
            FloatingActionButton(onClick = { nav.openRoute(AddOfferRoute()) }) { Icon(Icons.Filled.Add, "Add offer") }
        }) {
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        rows.value.forEach { row ->
                ListItem(
                    headlineContent = { Text(row.offer.company) },
                    supportingContent = { Text(listOfNotNull(row.offer.role, row.eligibility.replace('_', ' ')).joinToString(" · ")) },
                    modifier = Modifier.clickable { nav.openRoute(OfferRoute(row.offer.id)) },
                )
        }
    }
}

@Composable
fun AddOfferScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val repository = remember(container) { OfferRepository(container) }
    val route = routeArgs<AddOfferRoute>()
    val scope = rememberCoroutineScope()
    val form = remember { mutableStateOf(OfferForm(currency = "INR")) }
    val application = remember { mutableStateOf(route.application) }
    val applications = remember { mutableStateOf(emptyList<Pair<String, String>>()) }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val saved = remember { mutableStateOf<String?>(null) }
    // As OfferUploadJob does: the saved offer replaces this screen.
    LaunchedEffect(saved.value) { saved.value?.let { nav.controller.popBackStack(); nav.controller.navigate(OfferRoute(it)) } }
    LaunchedEffect(Unit) { applications.value = runCatching { repository.listActiveApplicationLabels() }.getOrDefault(emptyList()) }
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
            OutlinedTextField(f.respondBy?.toString() ?: "", { form.value = f.copy(respondBy = runCatching { LocalDate.parse(it) }.getOrNull()) },
                Modifier.fillMaxWidth(), label = { Text("Reply by (yyyy-mm-dd)") })
            error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            Button(enabled = !busy.value, onClick = {
                val app = application.value
                error.value = when {
                    form.value.company.isBlank() -> "Enter the company."
                    app == null -> "Pick the application this offer is for."
                    else -> null
                }
                if (error.value == null) scope.launch {
                    busy.value = true
                    runCatching { repository.saveJobOffer(form.value, app!!, null) }
                        .onSuccess { saved.value = it }
                        .onFailure { error.value = ErrorMapper.map(it).message }
                    busy.value = false
                }
            }) { Text("Save offer") }
        }
    }
}

@Composable
fun OfferScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val repository = remember(container) { OfferRepository(container) }
    val route = routeArgs<OfferRoute>()
    val scope = rememberCoroutineScope()
    val row = remember { mutableStateOf<OfferRow?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    val reload = remember { mutableIntStateOf(0) }
    LaunchedEffect(reload.intValue) {
        runCatching { repository.listMyOffers().firstOrNull { it.offer.id == route.id } }
            .onSuccess { row.value = it }.onFailure { message.value = ErrorMapper.map(it).message }
    }
    val r = row.value
    AppScaffold(r?.offer?.company ?: "Offer", onBack = nav::back, subtitle = r?.offer?.role) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (r != null) {
                val o = r.offer
                Text("Status: " + r.eligibility.replace('_', ' '))
                o.ctcTotal?.let { Text("Total CTC: ${o.currency} ${"%,.0f".format(it)}") }
                o.respondBy?.let { Text("Reply by $it") }
                fun decide(decision: String) = scope.launch {
                    runCatching { repository.decideOffer(o, decision, null) }
                        .onSuccess { message.value = if (decision == "accept") "Accepted. ${it.otherOpenOffers} other offers still open." else "Declined." }
                        .onFailure { message.value = ErrorMapper.map(it).message }
                    reload.intValue++
                }
                if (r.eligibility in listOf("valid", "expiring_soon", "deadline_unknown")) {
                    Button(onClick = { decide("accept") }) { Text("Accept") }
                    OutlinedButton(onClick = { decide("decline") }) { Text("Decline") }
                }
                if (r.eligibility == "accepted") Button(onClick = { nav.openRoute(SignOfferRoute(o.id)) }) { Text("Sign") }
            }
            message.value?.let { Text(it) }
        }
    }
}

/**
 * The signer, their saved signature and the signatures recorded on the offer. Signing itself
 * renders the signed letter (AcceptanceLetterPdf, SignOfferLetter), which waits on left-out.tsv.
 */
@Composable
fun SignOfferScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val repository = remember(container) { OfferRepository(container) }
    val route = routeArgs<SignOfferRoute>()
    val signer = remember { mutableStateOf<Triple<String, String?, String?>?>(null) }
    val signature = remember { mutableStateOf<SignatureRef?>(null) }
    val signed = remember { mutableStateOf(emptyList<SignedItem>()) }
    LaunchedEffect(Unit) {
        signer.value = repository.getSignerDetails()
        signature.value = runCatching { repository.getDefaultSignature() }.getOrNull()
        signed.value = runCatching { repository.listOfferSignatures(route.id) }.getOrDefault(emptyList())
    }
    AppScaffold("Sign offer", onBack = nav::back) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            signer.value?.let { (name, email, _) -> Text(listOfNotNull(name, email).joinToString(" · ")) }
            Text(if (signature.value == null) "Save a signature first." else "Your saved signature is ready.")
            signed.value.forEach { Text("Signed ${it.signedAt ?: ""} · ${it.reference ?: ""}") }
        }
    }
}
