/*
 * Renders a two-sided digital ID card and the screens that load and show it, reading every field
 * from JsonObject payloads. IdCard holds the flip, countdown and date-of-birth reveal state, and
 * passes formatted strings to IdCardFront and IdCardBack, which only draw. While the card is
 * flipped and online, IdCard fetches a live link from the repository every 60 seconds. It encodes
 * that link, or a static fallback URL, into a QR bitmap for the back. IdScreen, IdCheckScreen and
 * GetVerifiedScreen load data through rememberPolled or produceState, and bump a refresh counter
 * to force another load.
 */
package app.idcard

import android.graphics.Bitmap
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.LocalApiClient
import app.common.HintText
import app.common.SecureScreen
import app.common.formatDate
import app.common.rememberIsOnline
import app.common.rememberPolled
import app.data.PhotoUrls
import app.data.jsonInt
import app.data.jsonObject
import app.data.jsonString
import app.events.LocalAppEvents
import app.navigation.Navigator
import app.scaffold.AppScaffold
import app.scaffold.LocalSnackbarHostState
import app.theme.StatusTone
import app.widgets.RemoteImage
import app.widgets.SurfaceCard
import app.widgets.rememberHaptics
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.util.Locale

/**
 * Maps step ids to display labels; StepList shows the raw id for any key not listed here.
 */
val STEP_LABELS = mapOf(
    "front" to "ID front",
    "back" to "ID back",
    "selfie" to "Selfies",
    "basics" to "Your details",
)

// Reads a JSON primitive as text; an empty value or the literal "null" counts as missing
private fun JsonObject?.stringOrNull(key: String): String? =
    (this?.get(key) as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }

/**
 * Draws the back face from strings the caller has already formatted; the caller also decides
 * whether the date of birth may show and whether a countdown applies. A null qr or refreshIn drops
 * that element entirely rather than leaving a placeholder.
 */
@Composable
fun IdCardBack(
    card: JsonObject,
    qr: ImageBitmap?,
    refreshIn: Int?,
    revealDob: Boolean,
    issued: String,
    validUntil: String,
    dateOfBirth: String,
    verifiedCounts: Triple<Int, Int, Int>,
) {
    Row(
        Modifier.fillMaxSize().background(Color(0xFFF8FAFC)).padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (qr != null) {
                Image(qr, "QR to verify this ID", Modifier.size(118.dp).background(Color.White))
            }
            if (refreshIn != null) {
                Text("Refreshes in ${refreshIn}s", color = Color(0xFF475569), fontSize = 10.sp)
            }
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column whatever width remains after the QR column and spacer.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            val ink = Color(0xFF14213D)
            val muted = Color(0xFF64748B)
            // The date of birth stays masked until the holder reveals it
            val dob = jsonString("date_of_birth", card)
            // A card without date_of_birth shows a dash whatever revealDob says; only when the key
            // exists does revealDob choose between the caller's formatted date and the bullet
            // mask.
            val dobText = if (dob == null) "\u2014" else if (revealDob) dateOfBirth else "\u2022\u2022 / \u2022\u2022 / \u2022\u2022\u2022\u2022"
            // Falls back from nationality to country_code, then to a dash, when a key is absent.
            val nationality = jsonString("nationality", card) ?: jsonString("country_code", card) ?: "\u2014"
            for ((label, value) in listOf(
                "DATE OF BIRTH" to dobText,
                "NATIONALITY" to nationality,
                "ISSUED" to issued,
                "VALID UNTIL" to validUntil,
            )) {
                Text(label, color = muted, fontSize = 9.sp)
                Text(value, color = ink, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
            val (jobs, educations, certificates) = verifiedCounts
            // Only jobs and certificates get a plural s: counts (1, 0, 2) read "1 job · 0
            // education · 2 certificates verified".
            Text(
                "$jobs job${if (jobs == 1) "" else "s"} \u00b7 $educations education \u00b7 $certificates certificate${if (certificates == 1) "" else "s"} verified",
                color = ink,
                fontSize = 10.sp,
            )
            val cardNo = jsonString("card_no", card) ?: ""
            val version = jsonInt("version", card)
            // A missing version prints as v1, and a missing card_no leaves just the separator and
            // version.
            Text("$cardNo \u00b7 v${version ?: 1}", color = muted, fontSize = 9.sp)
        }
    }
}

/**
 * Draws the front face: photo or initials, kind, name, number, expiry and tier badge. When expired
 * is true it adds a dimming overlay with a status word. The overlay is emitted after the Row, so
 * inside the caller's Box it stacks on top of the face.
 */
@Composable
fun IdCardFront(card: JsonObject, photos: PhotoUrls, validUntil: String, expired: Boolean) {
    Row(Modifier.fillMaxSize().padding(16.dp)) {
        Box(
            Modifier.fillMaxHeight().aspectRatio(0.8f).clip(RoundedCornerShape(12.dp)).background(Color(0xFF2C3A66)),
            contentAlignment = Alignment.Center,
        ) {
            // resolve receives null when photo_path is absent; the initials branch runs whenever
            // no URL comes back.
            val photoUrl = photos.resolve(jsonString("photo_path", card))
            if (photoUrl != null) {
                RemoteImage(photoUrl, "Card photo", Modifier.fillMaxSize(), ContentScale.Crop)
            } else {
                // No photo: show up to two initials of the legal name
                val name = jsonString("legal_name", card) ?: ""
                // Splitting on whitespace and keeping first characters turns "alpha beta gamma"
                // into "ab". Empty tokens from leading spaces are dropped by mapNotNull, and an
                // empty name yields an empty string.
                val initials = name.split(Regex("\\s+"))
                    .mapNotNull { it.firstOrNull()?.toString() }
                    .take(2)
                    .joinToString("")
                Text(initials, color = Color(0xFFC7D2FE), fontSize = 28.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        Spacer(Modifier.width(14.dp))
        Column(Modifier.weight(1f).fillMaxHeight(), verticalArrangement = Arrangement.SpaceBetween) {
            Column {
                // Any kind other than "student", including a missing one, shows as a digital ID.
                val kind = if (jsonString("kind", card) == "student") "STUDENT ID" else "DIGITAL ID"
                Text(
                    kind,
                    color = Color(0xFFC7D2FE),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 2.sp,
                )
                Text("Pathwise", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            }
            Column {
                Text(
                    jsonString("legal_name", card) ?: "",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                )
                Text(
                    jsonString("card_no", card) ?: "",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 1.sp,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("VALID UNTIL", color = Color(0xFFC7D2FE), fontSize = 9.sp)
                    Text(validUntil, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                }
                // Only the exact tier "verified_plus" switches the badge colors and text; every
                // other tier, or a missing one, gets the plain badge.
                val verifiedPlus = jsonString("tier", card) == "verified_plus"
                Box(
                    Modifier.clip(CircleShape)
                        .background(Color(if (verifiedPlus) 0xFFF5B331 else 0xFF0E9A80))
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                ) {
                    Text(
                        if (verifiedPlus) "\u2713 Verified+" else "\u2713 Verified",
                        color = if (verifiedPlus) Color(0xFF14213D) else Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
    if (expired) {
        Box(
            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.45f)),
            contentAlignment = Alignment.Center,
        ) {
            val status = jsonString("status", card)
            // Any status other than active is shown uppercased, so "revoked" reads "REVOKED"; a
            // null or "active" status falls back to "EXPIRED". Locale.ROOT keeps the uppercasing
            // independent of the device language.
            val label = status?.takeIf { it != "active" }?.uppercase(Locale.ROOT) ?: "EXPIRED"
            Text(
                label,
                color = Color.White,
                fontSize = 28.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = 4.sp,
            )
        }
    }
}

/**
 * Owns the card's interaction state (flip, live link, seconds left, date-of-birth reveal). Each is
 * remembered, so it survives recomposition but starts fresh when IdCard re-enters the composition.
 */
@Composable
fun IdCard(card: JsonObject, repo: IdCardRepository, online: Boolean, verifiedCounts: Triple<Int, Int, Int>) {
    val haptics = rememberHaptics()
    var flipped by remember { mutableStateOf(false) }
    val rotation by animateFloatAsState(if (flipped) 180f else 0f, tween(450), label = "flip")
    var liveUrl by remember { mutableStateOf<String?>(null) }
    // Reset to 60 after every fetch, so each link starts a full countdown.
    var secondsLeft by remember { mutableIntStateOf(60) }
    var revealDob by remember { mutableStateOf(false) }
    val cardNo = card.stringOrNull("card_no") ?: ""
    // Keyed on online and flipped, so going offline or flipping to the front cancels the loop.
    // liveUrl is cleared first so the QR never keeps a link from an earlier run. Each cycle awaits
    // repo.liveLink, then counts secondsLeft from 60 down to 0, one second at a time, before
    // fetching again. The loop ends only through cancellation.
    LaunchedEffect(online, flipped) {
        liveUrl = null
        if (!online || !flipped) return@LaunchedEffect
        while (true) {
            liveUrl = repo.liveLink(cardNo)
            secondsLeft = 60
            while (secondsLeft > 0) {
                delay(1_000)
                secondsLeft--
            }
        }
    }
    // Without a live link the QR falls back to the static verify URL
    val qr = remember(liveUrl, flipped) {
        // The front side yields null and skips encoding. The bitmap is keyed on liveUrl and
        // flipped, so a new link or a flip rebuilds it.
        val url = if (flipped) liveUrl ?: "https://pathwise.example/id/$cardNo" else null
        if (url != null) {
            // Requests a 480 by 480 matrix with margin 1 and error correction level M. Width and
            // height are then read back from the matrix instead of assuming 480.
            val matrix = QRCodeWriter().encode(
                url,
                BarcodeFormat.QR_CODE,
                480,
                480,
                mapOf(
                    EncodeHintType.MARGIN to 1,
                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
                ),
            )
            val width = matrix.width
            val height = matrix.height
            val pixels = IntArray(width * height)
            for (i in pixels.indices) {
                // Pixels are row-major: index i maps to column i % width and row i / width, so
                // with width 480, i = 481 is column 1, row 1. Set modules get the same ARGB value
                // used as ink on the back; -1 has all bits set, which is opaque white.
                pixels[i] = if (matrix.get(i % width, i / width)) 0xFF14213D.toInt() else -1
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).asImageBitmap()
        } else {
            null
        }
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // rotationY turns the whole box about its vertical axis over 450 ms whenever flipped
        // changes. The click handler fires haptics and toggles the same state as the text button
        // below.
        Box(
            Modifier.fillMaxWidth()
                .aspectRatio(1.5851852f)
                .graphicsLayer { rotationY = rotation }
                .clip(RoundedCornerShape(22.dp))
                .background(Brush.linearGradient(listOf(Color(0xFF14213D), Color(0xFF2C3A66), Color(0xFF4338CA))))
                .clickable(
                    onClickLabel = if (flipped) "Show front" else "Show back with QR",
                    role = Role.Button,
                ) {
                    haptics.click()
                    flipped = !flipped
                }
                .semantics {
                    // The accessibility description follows the visible side, naming the holder by
                    // legal name, or by card number when the name is missing.
                    contentDescription = if (flipped) "ID card back" else "ID card ${card.stringOrNull("legal_name") ?: cardNo}"
                },
        ) {
            // The front shows until the flip passes the halfway point
            if (rotation <= 90f) {
                val validUntil = formattedDate(card, "valid_until")
                // Offline, any status except active, including a missing one, marks the front
                // expired; online it is never marked.
                val expired = if (!online) card.stringOrNull("status") != "active" else false
                IdCardFront(card, repo.photos, validUntil, expired)
            } else {
                // Counter-rotate so the back does not read mirrored
                Box(Modifier.fillMaxSize().graphicsLayer { rotationY = 180f }) {
                    // The countdown is passed only while online, so offline the back shows no
                    // refresh line.
                    IdCardBack(
                        card,
                        qr,
                        if (online) secondsLeft else null,
                        revealDob,
                        formattedDate(card, "issued_at"),
                        formattedDate(card, "valid_until"),
                        formattedDate(card, "date_of_birth"),
                        verifiedCounts,
                    )
                }
            }
        }
        Row(
            Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Toggles the same flipped state as tapping the card, but without haptics.
            TextButton(onClick = { flipped = !flipped }) {
                Text(if (flipped) "Show front" else "Show back")
            }
            // The reveal button appears only on the back, and only when the card has a date of
            // birth. revealDob is not reset by flipping, so a revealed date stays revealed on the
            // next visit to the back.
            if (flipped && card.stringOrNull("date_of_birth") != null) {
                TextButton(onClick = { revealDob = !revealDob }) {
                    Text(if (revealDob) "Hide date of birth" else "Show date of birth")
                }
            }
        }
        HintText(
            if (online) {
                "Show the live code \u2014 screenshots are blocked here and old codes show as \u201ccopied\u201d."
            } else {
                "Offline: the QR works as a static link. Go online for the live code."
            },
        )
    }
}

/**
 * Keeps only the first ten characters of the stored value before formatDate, so any longer
 * timestamp is cut to its leading ten characters. A missing key, or a null from formatDate, gives
 * a dash.
 */
@Composable
fun formattedDate(card: JsonObject?, key: String): String =
    formatDate(card.stringOrNull(key)?.take(10)) ?: "\u2014"

/**
 * Loads a check result for the given card and optional token while online; produceState reruns
 * when card, token, online or the retry counter changes.
 */
@Composable
fun IdCheckScreen(nav: Navigator, card: String, token: String?) {
    val api = LocalApiClient.current
    val online = rememberIsOnline()
    val photos = remember { PhotoUrls(api) }
    var refresh by remember { mutableIntStateOf(0) }
    // This producer never sets the second element of the pair, so it stays null; when offline the
    // producer assigns nothing at all.
    val result by produceState(Pair<JsonObject?, String?>(null, null), card, token, refresh, online) {
        if (online) value = Pair(api.checkCard(card, token), null)
    }
    AppScaffold("ID check", onBack = nav::back, scrollable = false) {
        // onRetry increments refresh, which is a produceState key, so it triggers another
        // checkCard call.
        IdCheckResult(result, onRetry = { refresh++ }, photos = photos, card = card)
    }
}

/**
 * The main ID screen. It polls the repository into IdScreenState, forces reloads through a shared
 * refresh counter, and confirms a restart through a dialog.
 */
@Composable
fun IdScreen(nav: Navigator) {
    SecureScreen()
    val api = LocalApiClient.current
    val repo = remember { IdCardRepository(api) }
    val context = LocalContext.current
    val online = rememberIsOnline()
    val snackbar = LocalSnackbarHostState.current
    val events = LocalAppEvents.current
    val haptics = rememberHaptics()
    val scope = rememberCoroutineScope()
    val refresh = remember { mutableIntStateOf(0) }
    // decode turns each raw load result into IdScreenState; refresh.intValue is among the inputs,
    // and the screen increments it to ask for another load.
    val polled = rememberPolled(
        "id_screen",
        refresh.intValue,
        60_000L,
        { IdScreenState.from(it) },
        { repo.load() },
    )
    val state = polled.data
    val showDialog = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    val step = state?.session?.step
    // Runs when step changes. Arriving at "checking" bumps refresh once, asking for a reload right
    // away. It does not repeat while step stays "checking".
    LaunchedEffect(step) {
        if (step == "checking") refresh.intValue++
    }
    AppScaffold(
        "Pathwise ID",
        onBack = nav::back,
        actions = { IdScreenActions(context, nav, scope, snackbar) },
    ) {
        // busy, showDialog and refresh are passed as the state holders themselves, so
        // IdScreenContent can write to them and this screen recomposes.
        IdScreenContent(polled, state, refresh, nav, online, scope, repo, haptics, events, snackbar, context, busy, showDialog)
    }
    if (showDialog.value) {
        val attempts = state?.session?.attempts
        // The attempts line reads from the last polled session and shows a dash when no session or
        // count is loaded.
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDialog.value = false
                    scope.launch {
                        // The dialog is closed before this coroutine starts. showSnackbar suspends
                        // until the snackbar is dismissed or times out, so the refresh fires only
                        // afterwards. If restart throws, neither the snackbar nor the refresh
                        // happens.
                        repo.restart()
                        snackbar.showSnackbar("Starting over")
                        refresh.intValue++
                    }
                }) {
                    Text("Start over")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog.value = false }) {
                    Text("Cancel")
                }
            },
            title = { Text("Start over?") },
            text = { Text("Attempts left: ${attempts ?: "\u2014"}") },
        )
    }
}

/**
 * Lists steps in the given order, translating known ids through STEP_LABELS.
 */
@Composable
fun StepList(steps: ArrayList<String>) {
    SurfaceCard {
        steps.forEach { Text(STEP_LABELS[it] ?: it) }
    }
}

@Composable
fun IdRequestCard(state: IdScreenState, nav: Navigator) {
    // IdStatus.from receives null when the payload has no status.
    val status = IdStatus.from(jsonString("status", state.payload))
    val payload = state.payload
    val request = jsonObject("request", payload)
    val card = jsonObject("card", payload)
    val step = state.session.step
    // The current step wins; otherwise the request status decides the title and tone
    val (title, tone) = when (step) {
        "checking" -> "Checking your photos" to StatusTone.Pending
        "claim" -> "Verified" to StatusTone.Success
        "retake" -> "Retake needed" to StatusTone.Warning
        else -> status.label to when (status.ordinal) {
            // The tone depends on IdStatus declaration order: positions 0, 2 and 4 get Neutral,
            // Success and Info, and every other position gets Warning. Reordering that enum
            // therefore changes the tones.
            0 -> StatusTone.Neutral
            2 -> StatusTone.Success
            4 -> StatusTone.Info
            else -> StatusTone.Warning
        }
    }
    // mergeDescendants with the title as description makes screen readers treat the whole card as
    // one node, announced by its title.
    SurfaceCard(Modifier.semantics(mergeDescendants = true) { contentDescription = title }) {
        IdRequestDetails(step, nav, state, request, status, card, title, tone)
    }
}

/**
 * Both polls take the same refresh value as input. Any response that is not a JSON object decodes
 * to null.
 */
@Composable
fun GetVerifiedScreen(nav: Navigator) {
    val api = LocalApiClient.current
    val repo = remember { IdCardRepository(api) }
    val refresh = remember { mutableIntStateOf(0) }
    // Only the data of the status poll is kept, while the whole trust poll result goes to
    // GetVerifiedContent.
    val status: JsonObject? = rememberPolled(
        "id_status",
        refresh.intValue,
        decode = { it as? JsonObject },
        load = { repo.status() },
    ).data
    val trust = rememberPolled(
        "record_trust",
        refresh.intValue,
        decode = { it as? JsonObject },
        load = { api.recordTrust() },
    )
    AppScaffold("Get verified", onBack = nav::back) {
        GetVerifiedContent(trust, refresh, status, nav, false)
    }
}
