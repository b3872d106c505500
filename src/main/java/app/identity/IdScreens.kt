/*
 * Four Compose screens for a digital ID card and the identity check behind it. Each takes the
 * container from StoreHolder and calls IdentityRepository, CardVerifier or a named server
 * function. IdScreen shows an active card with an on-demand QR link, or offers to claim the card
 * or verify. IdCheckScreen checks a scanned card number and token. VerificationScreen shows the
 * check's status and counts of verified records. IdVerifyScreen walks through the details and two
 * camera photos, uploads them, and starts or retakes the check. Reload counters that key a
 * LaunchedEffect bring in fresh server data.
 */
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
import androidx.compose.ui.unit.dp
import androidx.navigation.toRoute
import app.account.status.JsonFieldReader
import app.ai.chat.ChatException
import app.data.remote.StoreHolder
import app.ui3.rememberCameraCapture
import app.shared.rememberOnline
import app.ui.AppScaffold
import app.ui.StaffQrCode
import app.ui3.OcPanel
import com.fenlelix.onecareer.core.nav.AppNavigator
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
    // Read from a CompositionLocal, so this screen uses whichever container is provided above it.
    val container = StoreHolder.store.current
    val repo = remember { IdentityRepository(container) }
    val scope = rememberCoroutineScope()
    val snack = remember { SnackbarHostState() }
    // Incrementing reload restarts the LaunchedEffect below, which fetches the identity again.
    var reload by remember { mutableIntStateOf(0) }
    var state by remember { mutableStateOf<IdentityState?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var qr by remember { mutableStateOf<String?>(null) }
    var busy by remember { mutableStateOf(false) }
    LaunchedEffect(reload) {
        // A success clears the error. A failure keeps the earlier state, but the error branch is
        // drawn first.
        runCatching { repo.getMyIdentity() }.fold({ state = it; error = null }, { error = userMessage(it) })
    }
    // Runs [call] on the server, then says [done] and reloads; a failure shows its message.
    fun act(call: String, done: String) {
        // busy disables the action buttons until the call returns.
        busy = true
        scope.launch {
            // The function is called by name alone. exceptionOrNull keeps only the failure and
            // drops any result.
            val failure = runCatching { container.practiceRepository.rpc(call) }.exceptionOrNull()
            busy = false
            // Drops the shown link, so a live code is fetched again for the reloaded card, whose
            // number may have changed.
            qr = null
            // Reloads after a failure too, so the screen shows the server's state either way.
            reload++
            snack.showSnackbar(failure?.let { userMessage(it) } ?: done)
        }
    }
    AppScaffold(title = "Digital ID", onBack = nav::back, snackbarHostState = snack) {
        val s = state
        val card = s?.card
        // The branches are tried in order: error, loading, active card, claim, then the prompt to
        // verify. A card whose status is not "active" falls through to the claim or verify
        // branches.
        when {
            error != null -> Text(error.orEmpty())
            s == null -> CircularProgressIndicator()
            card != null && text("status", card) == "active" -> {
                val cardNo = text("card_no", card).orEmpty()
                OcPanel(Modifier.fillMaxWidth()) {
                    Text(text("legal_name", card) ?: "One-Career ID", style = MaterialTheme.typography.titleLarge)
                    Text("ID $cardNo")
                    // take(10) keeps the date part of the timestamp; a missing value shows an em
                    // dash.
                    Text("Valid until ${text("valid_until", card)?.take(10) ?: "\u2014"}")
                }
                // A local copy, so the null check smart-casts.
                val link = qr
                if (link != null) {
                    StaffQrCode(link, Modifier.size(200.dp))
                    Text("Show this live code; it changes every minute.", style = MaterialTheme.typography.bodySmall)
                } else {
                    Button(onClick = {
                        scope.launch {
                            // A failed call and a response without a token are treated alike: both
                            // show the retry snackbar.
                            val token = runCatching { repo.getIdCardToken() }.getOrNull()?.let { text("token", it) }
                            // The link has the form webBase/id/{cardNo}?t={token}, the card and
                            // token IdCheckScreen reads from its route.
                            if (token == null) snack.showSnackbar("Couldn't get a live code. Please try again.")
                            else qr = "${container.webBase}/id/$cardNo?t=$token"
                        }
                    }, enabled = !busy) { Text("Show live QR") }
                }
                TextButton(onClick = { act("report_lost_id_card", "New card issued. The old one no longer works.") }, enabled = !busy) {
                    Text("Report lost")
                }
            }
            // s is non-null here, because the null case was caught earlier.
            s.canClaim -> {
                Text("Your identity is verified. Claim your One-Career ID card.")
                Button(onClick = { act("claim_id_card", "Your ID card is ready.") }, enabled = !busy) { Text("Claim my ID card") }
            }
            else -> {
                // With no request, status is null and the first-time text shows.
                val status = text("status", s.request)
                // Underscores become spaces: a status such as in_review reads "in review".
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
    // The route is read once from the current back-stack entry. With no entry, the route has an
    // empty card number.
    val route = remember { nav.controller.currentBackStackEntry?.toRoute<IdCheckRoute>() ?: IdCheckRoute("") }
    val online = rememberOnline()
    // The state is recomputed when the route or the online flag changes. It starts as two nulls,
    // which the spinner branch shows.
    val check by produceState<Pair<JsonObject?, ChatException?>>(null to null, route, online) {
        with(CardVerifier) { verify(online, container, route.card, route.t.orEmpty()) }
    }
    AppScaffold(title = "ID check", onBack = nav::back) {
        val (result, failure) = check
        when {
            // A failure is drawn ahead of any result.
            failure != null -> Text(userMessage(failure))
            result == null -> CircularProgressIndicator()
            else -> OcPanel(Modifier.fillMaxWidth()) {
                // Only an explicit true counts as valid; false or a missing field reads "Not a
                // valid ID".
                val valid = JsonFieldReader.getBoolean("valid", result) == true
                Text(if (valid) "Valid One-Career ID" else "Not a valid ID", style = MaterialTheme.typography.titleLarge)
                text("name", result)?.let { Text(it) }
                // Falls back to the route's card number, upper-cased, when the result has none.
                Text("ID ${text("card_no", result) ?: route.card.uppercase()}")
                // The card's status line appears only when it is something other than "active".
                text("status", result)?.takeIf { it != "active" }?.let { Text("Card ${it.replace('_', ' ')}") }
                when (JsonFieldReader.getBoolean("live", result)) {
                    true -> Text("Live code checked")
                    false -> Text("This code is old or copied")
                    // With no live field in the result, no line about the code is shown.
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
    // A missing status reads as "none". A failure puts the error message where the status goes, so
    // it shows as "Not verified yet (<message>)" with the verify button.
    val status by produceState<String?>(null) { value = runCatching { text("status", repo.getIdentityStatus()) ?: "none" }.getOrElse { userMessage(it) } }
    // A failed count gives null, and the records panel stays hidden.
    val counts by produceState<Triple<Int, Int, Int>?>(null) { value = runCatching { repo.countRecords() }.getOrNull() }
    AppScaffold(title = "Get verified", onBack = nav::back) {
        OcPanel(Modifier.fillMaxWidth()) {
            Text("ID check", style = MaterialTheme.typography.titleMedium)
            // While the status loads, an ellipsis shows. The verify button is already visible
            // then, because null is not "verified".
            Text(status?.let { if (it == "verified") "Verified" else "Not verified yet (${it.replace('_', ' ')})" } ?: "\u2026")
            if (status != "verified") Button(onClick = { nav.navigate(IdVerifyRoute()) }) { Text("Verify my identity") }
        }
        // The Triple is taken in countRecords' order: jobs, education, certificates.
        counts?.let { (work, education, certificates) ->
            OcPanel(Modifier.fillMaxWidth()) {
                Text("Verified records", style = MaterialTheme.typography.titleMedium)
                Text("Jobs: $work")
                Text("Education: $education")
                Text("Certificates: $certificates")
                // This destination is reached by a path string, not a typed route.
                TextButton(onClick = { nav.navigate("/dashboard/records") }) { Text("Verify a record") }
            }
        }
    }
}

/**
 * The identity check (`/dashboard/id/verify`): the legal details, a photo of the ID and a selfie
 * from the camera, uploaded to the vault and sent through IdentityRepository.startVerification
 * (start_identity_verification, identity_set_capture, the id-verify function's check); a retake
 * ([IdVerifyRoute.retake]) sends new photos through retakeCapture. Then the check's status.
 */
@Composable
fun IdVerifyScreen(nav: AppNavigator) {
    val container = StoreHolder.store.current
    val repo = remember { IdentityRepository(container) }
    // Read once; retake and change from this route decide which view the wizard shows.
    val route = remember { nav.controller.currentBackStackEntry?.toRoute<IdVerifyRoute>() ?: IdVerifyRoute() }
    val scope = rememberCoroutineScope()
    var reload by remember { mutableIntStateOf(0) }
    var me by remember { mutableStateOf<IdentityState?>(null) }
    // step indexes into steps.
    var step by remember { mutableIntStateOf(0) }
    val legal = remember { mutableStateOf("") }
    val dob = remember { mutableStateOf("") }
    // The same "IN" stands in at 802 when the loaded capture has no nationality.
    val nat = remember { mutableStateOf("IN") }
    var idType by remember { mutableStateOf("") }
    var front by remember { mutableStateOf<ByteArray?>(null) }
    var selfie by remember { mutableStateOf<ByteArray?>(null) }
    var busy by remember { mutableStateOf(false) }
    var notice by remember { mutableStateOf<String?>(null) }
    // Records which photo the next camera result is for; the buttons set it before launching the
    // camera.
    var shooting by remember { mutableStateOf("") }
    val camera = rememberCameraCapture { bitmap ->
        val jpeg = bitmap?.let { java.io.ByteArrayOutputStream().also { out -> it.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out) }.toByteArray() }
        // A null result keeps the earlier photo, so cancelling a retake does not erase a taken
        // shot.
        if (shooting == "front") front = jpeg ?: front else selfie = jpeg ?: selfie
    }
    LaunchedEffect(reload) {
        // On failure, me stays null: the spinner stays, with the notice below it.
        runCatching { repo.getMyIdentity() }.onSuccess { loaded ->
            // The legal details are prefilled once, from the person's basics.
            if (me == null) {
                // legal_name is preferred, with full_name as the fallback.
                legal.value = text("legal_name", loaded.capture) ?: text("full_name", loaded.capture).orEmpty()
                dob.value = text("date_of_birth", loaded.capture).orEmpty()
                nat.value = text("nationality", loaded.capture) ?: "IN"
                // Preselects the first ID type offered; with none, idType stays empty and the
                // basics step will not advance.
                idType = loaded.idTypes.firstOrNull()?.let { text("code", it) }.orEmpty()
            }
            // Set after the prefill check, so later reloads leave the user's edits alone.
            me = loaded
        }.onFailure { notice = userMessage(it) }
    }
    // Null when the person has no verification request yet.
    val status = text("status", me?.request)
    // A retake needs both the route flag and a server status of "retake". A retake route opened
    // after the server moved on shows the status view instead.
    val retake = route.retake && status == "retake"
    // A retake skips the basics, since the details are already on the request.
    val steps = if (retake) listOf("id", "selfie", "review") else listOf("basics", "id", "selfie", "review")
    AppScaffold(title = "Verify your identity", onBack = nav::back) {
        val loaded = me
        when {
            loaded == null -> CircularProgressIndicator()
            // An existing request shows its status, unless this is a retake or route.change is
            // set. The change route lets a rejected person run the full wizard again.
            status != null && !retake && !route.change -> {
                Text(when (status) {
                    "verified" -> "Your identity is verified."
                    "retake" -> "Some photos need a retake."
                    "rejected" -> "We couldn't verify your identity."
                    else -> "We're checking your photos."
                })
                if (status == "retake") Button(onClick = { nav.navigate(IdVerifyRoute(retake = true)) }) { Text("Retake photos") }
                if (status == "rejected") Button(onClick = { nav.navigate(IdVerifyRoute(change = true)) }) { Text("Start again") }
                // Bumps reload, so the identity and its status are fetched again.
                TextButton(onClick = { reload++ }) { Text("Refresh") }
            }
            else -> when (steps[step.coerceAtMost(steps.lastIndex)]) {
                "basics" -> {
                    androidx.compose.material3.OutlinedTextField(legal.value, { legal.value = it }, label = { Text("Legal name") })
                    androidx.compose.material3.OutlinedTextField(dob.value, { dob.value = it }, label = { Text("Date of birth (YYYY-MM-DD)") })
                    androidx.compose.material3.OutlinedTextField(nat.value, { nat.value = it }, label = { Text("Nationality") })
                    loaded.idTypes.forEach { type ->
                        val code = text("code", type).orEmpty()
                        // Selecting a chip stores its code. The label falls back to that code when
                        // the type has none.
                        androidx.compose.material3.FilterChip(idType == code, { idType = code }, label = { Text(text("label", type) ?: code) })
                    }
                    Button(onClick = {
                        notice = when {
                            legal.value.isBlank() -> "Enter your legal name as on your ID."
                            // Only the shape of the trimmed text is checked: four, two and two
                            // digits joined by hyphens.
                            !Regex("\\d{4}-\\d{2}-\\d{2}").matches(dob.value.trim()) -> "Enter your date of birth as YYYY-MM-DD."
                            idType.isEmpty() -> "Choose your ID type."
                            else -> { step++; null }
                        }
                    }) { Text("Next") }
                }
                "id" -> {
                    Text("Take a clear photo of the front of your ID.")
                    // shooting is set before the launch, so the callback stores the result in
                    // front.
                    Button(onClick = { shooting = "front"; camera.launch(null) }) { Text(if (front == null) "Take ID photo" else "Retake ID photo") }
                    // Next appears only once a photo exists, and the selfie step works the same
                    // way.
                    if (front != null) Button(onClick = { step++ }) { Text("Next") }
                }
                "selfie" -> {
                    Text("Take a selfie in good light, looking at the camera.")
                    Button(onClick = { shooting = "selfie"; camera.launch(null) }) { Text(if (selfie == null) "Take selfie" else "Retake selfie") }
                    if (selfie != null) Button(onClick = { step++ }) { Text("Next") }
                }
                else -> {
                    // A summary of the details that will be sent, joined by middle dots.
                    Text("${legal.value} \u00b7 ${dob.value} \u00b7 ${nat.value} \u00b7 $idType")
                    Button(enabled = !busy, onClick = {
                        busy = true
                        scope.launch {
                            // notice ends up null on success, or the message of the first step
                            // that threw.
                            notice = runCatching {
                                // Falls back to the literal "identity" when the identity row has
                                // no user_id.
                                val owner = loaded.id?.let { text("user_id", it) } ?: "identity"
                                // front and selfie are non-null here, because the id and selfie
                                // steps show Next only after their photo is set.
                                val frontDoc = repo.uploadImage(owner, front!!)
                                val selfieDoc = repo.uploadImage(owner, selfie!!)
                                // Metadata for the capture: the front came from the camera, and
                                // there is one selfie.
                                val capture = kotlinx.serialization.json.buildJsonObject {
                                    put("front", kotlinx.serialization.json.buildJsonObject { put("source", kotlinx.serialization.json.JsonPrimitive("camera")) })
                                    put("selfies", kotlinx.serialization.json.JsonPrimitive(1))
                                }
                                if (retake) {
                                    // A retake sends the existing request's id with the new front
                                    // and selfie, and null or false in the other slots.
                                    repo.retakeCapture(text("id", loaded.request).orEmpty(), frontDoc, null, false, listOf(selfieDoc), null, capture)
                                } else {
                                    // The date of birth and the nationality are trimmed, but the
                                    // legal name is not. The selfie is uploaded a second time
                                    // through uploadIdCard, and that result is passed as well.
                                    repo.startVerification(legal.value, dob.value.trim(), nat.value.trim(), idType, frontDoc, null, listOf(selfieDoc), repo.uploadIdCard(selfie!!), capture)
                                }
                                null
                            }.getOrElse { userMessage(it) }
                            busy = false
                            // On success, clearing me makes the reload prefill the fields again
                            // from the server and show the spinner; step goes back to the first
                            // view.
                            if (notice == null) { me = null; step = 0; reload++ }
                        }
                    }) { Text("Submit for checking") }
                }
            }
        }
        // The notice shows under every step and under the status view alike.
        notice?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Back is hidden on the first step and while the identity loads.
        if (step > 0 && me != null) TextButton(onClick = { step-- }) { Text("Back") }
    }
}
