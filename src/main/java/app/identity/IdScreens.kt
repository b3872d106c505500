package app.identity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.navigation.toRoute
import app.account.status.JsonFieldReader
import app.ai.chat.ChatException
import app.data.remote.StoreHolder
import app.ui3.WebRouteDialog
import app.shared.rememberOnline
import app.ui.AppScaffold
import app.ui.StaffQrCode
import app.ui3.OcPanel
import com.fenlelix.onecareer.core.nav.AppNavigator
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.idverify.IdCheckRoute
import com.fenlelix.onecareer.feature.idverify.IdVerifyRoute
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

// The ID feature's four destinations (IdVerifyFeature's IdScreen, IdCheckScreen, VerificationScreen
// and IdVerifyScreen, declared nowhere; the first commit's ID screens, app/identity/IdCardScreens.kt
// and its other version app/idcard/IdCardScreens.kt, wait on names declared nowhere), written over
// the first commit's IdentityRepository and CardVerifier.

private fun text(key: String, o: JsonObject?) = JsonFieldReader.getString(key, o)

/**
 * The Digital ID (`/dashboard/id`): the card from my_identity with its live QR (id_card_token),
 * claiming it once the identity check passed (claim_id_card), reporting it lost
 * (report_lost_id_card, which issues a new number), or the way to the identity check.
 */
@Composable
fun IdScreen(nav: AppNavigator) {
    val container = StoreHolder.store.current
    val repo = remember { IdentityRepository(container) }
    val scope = rememberCoroutineScope()
    val snack = remember { SnackbarHostState() }
    var reload by remember { mutableIntStateOf(0) }
    var state by remember { mutableStateOf<IdentityState?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var qr by remember { mutableStateOf<String?>(null) }
    var busy by remember { mutableStateOf(false) }
    LaunchedEffect(reload) {
        runCatching { repo.getMyIdentity() }.fold({ state = it; error = null }, { error = userMessage(it) })
    }
    // Runs [call] on the server, then says [done] and reloads; a failure shows its message.
    fun act(call: String, done: String) {
        busy = true
        scope.launch {
            val failure = runCatching { container.practiceRepository.rpc(call) }.exceptionOrNull()
            busy = false
            qr = null
            reload++
            snack.showSnackbar(failure?.let { userMessage(it) } ?: done)
        }
    }
    AppScaffold(title = "Digital ID", onBack = nav::back, snackbarHostState = snack) {
        val s = state
        val card = s?.card
        when {
            error != null -> Text(error.orEmpty())
            s == null -> CircularProgressIndicator()
            card != null && text("status", card) == "active" -> {
                val cardNo = text("card_no", card).orEmpty()
                OcPanel(Modifier.fillMaxWidth()) {
                    Text(text("legal_name", card) ?: "One-Career ID", style = MaterialTheme.typography.titleLarge)
                    Text("ID $cardNo")
                    Text("Valid until ${text("valid_until", card)?.take(10) ?: "\u2014"}")
                }
                val link = qr
                if (link != null) {
                    StaffQrCode(link, Modifier.size(200.dp))
                    Text("Show this live code; it changes every minute.", style = MaterialTheme.typography.bodySmall)
                } else {
                    Button(onClick = {
                        scope.launch {
                            val token = runCatching { repo.getIdCardToken() }.getOrNull()?.let { text("token", it) }
                            if (token == null) snack.showSnackbar("Couldn't get a live code. Please try again.")
                            else qr = "${container.webBase}/id/$cardNo?t=$token"
                        }
                    }, enabled = !busy) { Text("Show live QR") }
                }
                TextButton(onClick = { act("report_lost_id_card", "New card issued. The old one no longer works.") }, enabled = !busy) {
                    Text("Report lost")
                }
            }
            s.canClaim -> {
                Text("Your identity is verified. Claim your One-Career ID card.")
                Button(onClick = { act("claim_id_card", "Your ID card is ready.") }, enabled = !busy) { Text("Claim my ID card") }
            }
            else -> {
                val status = text("status", s.request)
                Text(if (status == null) "Verify your identity to get your ID card." else "Your identity check: ${status.replace('_', ' ')}.")
                Button(onClick = { nav.navigate(IdVerifyRoute()) }) { Text("Verify my identity") }
            }
        }
    }
}

/**
 * Someone's ID card checked (`/id/{card}`, the live QR's link): verify_id_card through the first
 * commit's CardVerifier, while online.
 */
@Composable
fun IdCheckScreen(nav: AppNavigator) {
    val container = StoreHolder.store.current
    val route = remember { nav.controller.currentBackStackEntry?.toRoute<IdCheckRoute>() ?: IdCheckRoute("") }
    val online = rememberOnline()
    val check by produceState<Pair<JsonObject?, ChatException?>>(null to null, route, online) {
        with(CardVerifier) { verify(online, container, route.card, route.t.orEmpty()) }
    }
    AppScaffold(title = "ID check", onBack = nav::back) {
        val (result, failure) = check
        when {
            failure != null -> Text(userMessage(failure))
            result == null -> CircularProgressIndicator()
            else -> OcPanel(Modifier.fillMaxWidth()) {
                val valid = JsonFieldReader.getBoolean("valid", result) == true
                Text(if (valid) "Valid One-Career ID" else "Not a valid ID", style = MaterialTheme.typography.titleLarge)
                text("name", result)?.let { Text(it) }
                Text("ID ${text("card_no", result) ?: route.card.uppercase()}")
                text("status", result)?.takeIf { it != "active" }?.let { Text("Card ${it.replace('_', ' ')}") }
                when (JsonFieldReader.getBoolean("live", result)) {
                    true -> Text("Live code checked")
                    false -> Text("This code is old or copied")
                    null -> Unit
                }
            }
        }
    }
}

/**
 * The Get verified hub (`/dashboard/verification`): the identity check's status and the verified
 * records behind the education and job badges, as IdentityRepository counts them.
 */
@Composable
fun VerificationScreen(nav: AppNavigator) {
    val container = StoreHolder.store.current
    val repo = remember { IdentityRepository(container) }
    val status by produceState<String?>(null) { value = runCatching { text("status", repo.getIdentityStatus()) ?: "none" }.getOrElse { userMessage(it) } }
    val counts by produceState<Triple<Int, Int, Int>?>(null) { value = runCatching { repo.countRecords() }.getOrNull() }
    AppScaffold(title = "Get verified", onBack = nav::back) {
        OcPanel(Modifier.fillMaxWidth()) {
            Text("ID check", style = MaterialTheme.typography.titleMedium)
            Text(status?.let { if (it == "verified") "Verified" else "Not verified yet (${it.replace('_', ' ')})" } ?: "\u2026")
            if (status != "verified") Button(onClick = { nav.navigate(IdVerifyRoute()) }) { Text("Verify my identity") }
        }
        counts?.let { (work, education, certificates) ->
            OcPanel(Modifier.fillMaxWidth()) {
                Text("Verified records", style = MaterialTheme.typography.titleMedium)
                Text("Jobs: $work")
                Text("Education: $education")
                Text("Certificates: $certificates")
                TextButton(onClick = { nav.navigate("/dashboard/records") }) { Text("Verify a record") }
            }
        }
    }
}

/** The identity check (`/dashboard/id/verify`): handed to the web until its capture wizard joins. */
@Composable
fun IdVerifyScreen(nav: AppNavigator) {
    val uri = LocalUriHandler.current
    WebRouteDialog(WebRoute("/dashboard/id/verify", "Identity check"), nav.webBase, { runCatching { uri.openUri(it) } }, nav::back)
}
