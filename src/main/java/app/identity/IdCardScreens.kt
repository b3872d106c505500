/*
 * Renders an identity card and the screens around it in Compose, reading each field from server
 * JSON objects. showIdCard keeps the flip state, animates a half turn and picks the front or back
 * face from the current angle. Turning to the back while online starts a loop that fetches a live
 * code address about once a minute, and the QR bitmap is rebuilt from that address or from a fixed
 * link. showIdScreen loads the verification flow through rememberCachedLoad with a refresh counter
 * that polling and restart both bump. showIdCheckScreen fetches one card by number and code and
 * draws only its front.
 */
package app.identity

import android.graphics.Bitmap
import android.widget.Toast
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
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
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feature.Navigator
import app.api.LocalApiClient
import app.account.status.JsonFieldReader
import app.common.PhotoResolver
import app.security.SecureWindow
import app.ui.HintText
import app.ui.components.SectionCard
import app.ui.components.rememberHaptics
import app.ui.encodeQr
import app.ui.formatDate
import app.ui.host.LocalScreenHost
import app.ui.rememberCachedLoad
import app.ui.rememberOnline
import app.ui.screen.LocalSnackbarHost
import app.ui.screen.ScreenScaffold
import app.ui.tone.Tone
import coil.compose.AsyncImage
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/**
 * Maps section keys to the labels shown for them; a lookup of any other key yields null, so
 * callers must supply their own fallback.
 */
internal val documentLabels = mapOf(
    "front" to "ID front",
    "back" to "ID back",
    "selfie" to "Selfies",
    "basics" to "Your details",
)

/**
 * Draws the back face: the QR column on the left and the detail rows on the right; all dates
 * arrive already formatted, so this only decides what to mask or replace with a dash.
 */
@Composable
private fun showCardDetails(
    card: JsonObject,
    qr: ImageBitmap?,
    refreshSeconds: Int?,
    showDateOfBirth: Boolean,
    issuedAt: String,
    validUntil: String,
    dateOfBirth: String,
    summary: Triple<Int, Int, Int>,
) {
    Row(
        modifier = Modifier.fillMaxSize().background(Color(0xFFF8FAFC)).padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // qr is null whenever the card is on its front face, so the image is left out instead
            // of drawing an empty square.
            if (qr != null) {
                Image(
                    bitmap = qr,
                    contentDescription = "QR to verify this ID",
                    modifier = Modifier.size(118.dp).background(Color.White),
                )
            }
            // The caller passes null while offline, which hides the countdown because no live code
            // is being fetched then.
            if (refreshSeconds != null) {
                Text(
                    text = "Refreshes in ${refreshSeconds}s",
                    fontSize = 10.sp,
                    color = Color(0xFF475569),
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            // The raw field decides the dash, not the formatted text, so a card without a birth
            // date never offers a masked value; otherwise the toggle picks between the formatted
            // date and the fixed mask.
            val dobText = if (JsonFieldReader.getString("date_of_birth", card) == null) {
                "—"
            } else if (showDateOfBirth) {
                dateOfBirth
            } else {
                "•• / •• / ••••"
            }
            // Falls back from nationality to country_code to a dash, taking the first one that
            // JsonFieldReader yields as non-null.
            val nationality = JsonFieldReader.getString("nationality", card)
                ?: JsonFieldReader.getString("country_code", card)
                ?: "—"
            val rows = listOf(
                "DATE OF BIRTH" to dobText,
                "NATIONALITY" to nationality,
                "ISSUED" to issuedAt,
                "VALID UNTIL" to validUntil,
            )
            for ((label, value) in rows) {
                Text(text = label, fontSize = 9.sp, color = Color(0xFF64748B))
                Text(text = value, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, color = Color(0xFF14213D))
            }
            // Singular only for exactly one; for example summary (1, 2, 3) reads "1 job · 2
            // education · 3 certificates verified". The education count takes no plural either
            // way.
            val jobsPlural = if (summary.first == 1) "" else "s"
            val certsPlural = if (summary.third == 1) "" else "s"
            Text(
                text = "${summary.first} job$jobsPlural · ${summary.second} education · " +
                    "${summary.third} certificate$certsPlural verified",
                fontSize = 10.sp,
                color = Color(0xFF14213D),
            )
            // A missing card number becomes an empty string and a missing version counts as 1, so
            // a card with neither shows " · v1".
            val line = JsonFieldReader.getString("card_no", card).orEmpty() + " · v" + (JsonFieldReader.getInt("version", card) ?: 1)
            Text(text = line, fontSize = 9.sp, color = Color(0xFF64748B))
        }
    }
}

/**
 * Draws the front face: photo or initials, card kind, name, number, expiry and tier badge, plus a
 * dimming overlay with a status watermark when inactive is true.
 */
@Composable
private fun showCardFront(
    card: JsonObject,
    photos: PhotoResolver,
    validUntil: String,
    inactive: Boolean,
) {
    Row(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(0.8f)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF2C3A66)),
            contentAlignment = Alignment.Center,
        ) {
            // photos.resolve turns the stored photo path into something AsyncImage can load; a
            // null result selects the initials fallback below.
            val photoUrl = photos.resolve(JsonFieldReader.getString("photo_path", card))
            if (photoUrl != null) {
                AsyncImage(
                    model = photoUrl,
                    contentDescription = "Card photo",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // No photo yet: show up to two initials of the legal name.
                val legalName = JsonFieldReader.getString("legal_name", card).orEmpty()
                // Splitting on runs of whitespace and dropping words with no first character means
                // leading spaces add nothing; "Ada Mary King" gives "AM", and an empty name gives
                // an empty text.
                val initials = legalName.split(Regex("\\s+"))
                    .mapNotNull { word -> word.firstOrNull()?.toString() }
                    .take(2)
                    .joinToString(separator = "")
                Text(text = initials, fontSize = 28.sp, fontWeight = FontWeight.Bold, color = Color(0xFFC7D3FE))
            }
        }
        Spacer(modifier = Modifier.width(14.dp))
        Column(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Column {
                // Only the exact kind "student" changes the heading; any other or missing kind
                // shows the generic label.
                val kindLabel = if (JsonFieldReader.getString("kind", card) == "student") "STUDENT ID" else "DIGITAL ID"
                Text(
                    text = kindLabel,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 2.sp,
                    color = Color(0xFFC7D3FE),
                )
                Text(text = "Acme Works", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color.White)
            }
            Column {
                Text(
                    text = JsonFieldReader.getString("legal_name", card).orEmpty(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    color = Color.White,
                )
                Text(
                    text = JsonFieldReader.getString("card_no", card).orEmpty(),
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 1.sp,
                    color = Color.White,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = "VALID UNTIL", fontSize = 9.sp, color = Color(0xFFC7D3FE))
                    Text(text = validUntil, fontSize = 12.sp, fontWeight = FontWeight.Bold, color = Color.White)
                }
                // Only the tier "verified_plus" gets the premium colours and "Verified+" text;
                // every other tier, including none, gets the plain badge.
                val premium = JsonFieldReader.getString("tier", card) == "verified_plus"
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(if (premium) Color(0xFFF5B331) else Color(0xFF0E9A80))
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                ) {
                    Text(
                        text = if (premium) "✓ Verified+" else "✓ Verified",
                        fontSize = 11.sp,
                        fontWeight = FontWeight.ExtraBold,
                        color = if (premium) Color(0xFF14213D) else Color.White,
                    )
                }
            }
        }
    }
    // The overlay is drawn after the Row so it stacks on top of the whole face and dims it.
    if (inactive) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.45f)),
            contentAlignment = Alignment.Center,
        ) {
            val status = JsonFieldReader.getString("status", card)
            // A status that is present and not "active" is shown upper-cased, so "revoked" becomes
            // "REVOKED"; a null status falls back to "EXPIRED".
            val watermark = if (status != "active" && status != null) status.uppercase() else "EXPIRED"
            Text(
                text = watermark,
                fontSize = 28.sp,
                fontWeight = FontWeight.Black,
                letterSpacing = 4.sp,
                color = Color.White,
            )
        }
    }
}

/**
 * Owns the flip, the live-code loop and the date-of-birth toggle for one card, and hands derived
 * values down to the two face composables.
 */
@Composable
internal fun showIdCard(card: JsonObject, repo: IdentityRepository, online: Boolean, summary: Triple<Int, Int, Int>) {
    val haptics = rememberHaptics()
    var flipped by remember { mutableStateOf(false) }
    val rotation by animateFloatAsState(
        targetValue = if (flipped) 180f else 0f,
        animationSpec = tween(durationMillis = 450),
        label = "flip",
    )
    var liveUrl by remember { mutableStateOf<String?>(null) }
    var refreshIn by remember { mutableIntStateOf(60) }
    var showDateOfBirth by remember { mutableStateOf(false) }
    // JsonNull is itself a JsonPrimitive, so it is filtered out explicitly; empty text and the
    // literal string "null" are also treated as absent, leaving an empty card number.
    val cardNo = (card["card_no"] as? JsonPrimitive)
        ?.takeIf { it !is JsonNull }
        ?.contentOrNull
        ?.takeIf { it.isNotEmpty() && it != "null" }
        .orEmpty()
    // Keyed on online and flipped, so any change cancels the running loop and starts over; going
    // offline or back to the front clears the live address.
    LaunchedEffect(online, flipped) {
        if (online && flipped) {
            while (true) {
                // A failed fetch leaves liveUrl null, so the QR below falls back to the fixed link
                // until the next minute's attempt.
                liveUrl = runCatching { repo.liveCodeUrl(cardNo) }.getOrNull()
                // Counts 60 down to 1 with one-second waits, then loops back to fetch a new code;
                // cancellation of the effect ends this inside delay.
                for (seconds in 60 downTo 1) {
                    refreshIn = seconds
                    delay(1_000)
                }
            }
        } else {
            liveUrl = null
        }
    }
    // Rebuilt only when the live address or the face changes, not on every countdown tick, since
    // encoding and bitmap creation are costly.
    val qr = remember(liveUrl, flipped) {
        // Offline the QR falls back to the static link for this card.
        val content = if (flipped) liveUrl ?: "https://acmeworks.example/id/$cardNo" else null
        if (content != null) {
            val matrix = encodeQr(
                content,
                480,
                480,
                mapOf(
                    EncodeHintType.MARGIN to 1,
                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
                ),
            )
            // Uses the matrix's own dimensions rather than the requested size, so the pixel array
            // always matches what encodeQr returned.
            val width = matrix.width
            val height = matrix.height
            val size = width * height
            val pixels = IntArray(size)
            // Pixels are stored row by row, so index i maps to column i % width and row i / width;
            // with width 480, index 961 is column 1 of row 2.
            for (i in 0 until size) {
                pixels[i] = if (matrix[i % width, i / width]) 0xFF14213D.toInt() else 0xFFFFFFFF.toInt()
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).asImageBitmap()
        } else {
            null
        }
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                // ID-1 card proportions.
                .aspectRatio(1.5851852f)
                .graphicsLayer {
                    // rotationY follows the animated value, so the card turns smoothly from 0 to
                    // 180 degrees over the 450 ms tween.
                    rotationY = rotation
                    // Scaling the camera distance by screen density keeps the perspective during
                    // the turn similar across devices instead of stretching the card toward the
                    // viewer.
                    cameraDistance = 12f * density
                }
                .clip(RoundedCornerShape(22.dp))
                .background(Brush.linearGradient(listOf(Color(0xFF14213D), Color(0xFF2C3A66), Color(0xFF4338CA))))
                .clickable(
                    onClickLabel = if (flipped) "Show front" else "Show back with QR",
                    role = Role.Button,
                ) {
                    // Tapping the card itself gives haptic feedback; the text button below toggles
                    // the same flag without it.
                    haptics.tap()
                    flipped = !flipped
                }
                .semantics {
                    // Screen readers hear the card number and which face is up instead of the many
                    // texts inside the card.
                    contentDescription = "ID card $cardNo"
                    stateDescription = if (flipped) "Back" else "Front"
                },
        ) {
            // Switching faces at 90 degrees swaps content when the card is edge-on, so the swap is
            // not visible mid-animation.
            if (rotation <= 90f) {
                // Front face: photo + name + credentials.
                val validUntil = formattedDate(card, "valid_until")
                // The watermark is only computed offline; while online the card is never dimmed
                // here. Offline, a missing or empty status counts as not active and shows the
                // expired watermark.
                val inactive = if (!online) {
                    val status = (card["status"] as? JsonPrimitive)
                        ?.takeIf { it !is JsonNull }
                        ?.contentOrNull
                        ?.takeIf { it.isNotEmpty() && it != "null" }
                    status != "active"
                } else {
                    false
                }
                showCardFront(card, repo.photos, validUntil, inactive)
            } else {
                // The back face is mirrored so it reads correctly after the half turn.
                Box(modifier = Modifier.fillMaxSize().graphicsLayer { rotationY = 180f }) {
                    // The countdown is passed only while online, matching the live-code loop that
                    // feeds it.
                    showCardDetails(
                        card,
                        qr,
                        if (online) refreshIn else null,
                        showDateOfBirth,
                        formattedDate(card, "issued_at"),
                        formattedDate(card, "valid_until"),
                        formattedDate(card, "date_of_birth"),
                        summary,
                    )
                }
            }
        }
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A second way to flip the card for users who do not tap the card surface.
            TextButton(onClick = { flipped = !flipped }) {
                Text(text = if (flipped) "Show front" else "Show back")
            }
            if (flipped) {
                // Uses the same absent-value filtering as the card number, so the show/hide button
                // appears only when the details face would otherwise show a masked birth date.
                val dateOfBirth = (card["date_of_birth"] as? JsonPrimitive)
                    ?.takeIf { it !is JsonNull }
                    ?.contentOrNull
                    ?.takeIf { it.isNotEmpty() && it != "null" }
                if (dateOfBirth != null) {
                    TextButton(onClick = { showDateOfBirth = !showDateOfBirth }) {
                        Text(text = if (showDateOfBirth) "Hide date of birth" else "Show date of birth")
                    }
                }
            }
        }
        // The hint text follows the online flag, matching whether the QR holds the live code or
        // the fixed link.
        HintText(
            if (online) {
                "Show the live code — screenshots are blocked here and old codes show as “copied”."
            } else {
                "Offline: the QR works as a static link. Go online for the live code."
            },
        )
    }
}

/**
 * Reads a date field, cutting it to its first ten characters so an ISO date-time keeps only its
 * date part, and returns a dash when the field is absent or formatDate yields null.
 */
@Composable
private fun formattedDate(card: JsonObject?, key: String): String {
    val raw = (card?.get(key) as? JsonPrimitive)
        ?.takeIf { it !is JsonNull }
        ?.contentOrNull
        ?.takeIf { it.isNotEmpty() && it != "null" }
    return formatDate(raw?.take(10)) ?: "—"
}

/**
 * Shows the front of a card looked up by number and optional code, with a retry path on failure.
 */
@Composable
internal fun showIdCheckScreen(
    nav: Navigator,
    card: String,
    code: String?,
) {
    val api = LocalApiClient.current
    val online = rememberOnline()
    val photos = remember { PhotoResolver(api) }
    var refresh by remember { mutableIntStateOf(0) }
    // Starts at (null, null), which renders the spinner; a new value of card, code, refresh or
    // online reruns the lookup.
    val check by produceState<Pair<JsonObject?, String?>>(null to null, card, code, refresh, online) {
        value = if (online) {
            // fold turns success into (result, null) and any failure into (null, message), with a
            // generic message when the exception has none.
            runCatching { api.checkIdCard(card, code) }
                .fold({ it to null }, { null to (it.message ?: "Couldn't check this ID.") })
        } else {
            // Offline skips the network call entirely and reports an error, so Try again does
            // nothing useful until the connection returns.
            null to "You're offline."
        }
    }
    ScreenScaffold(title = "ID check", onBack = nav::back) {
        val (result, error) = check
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // An error wins over a result, and neither present means the lookup is still running.
            when {
                error != null -> {
                    Text(text = error)
                    TextButton(onClick = { refresh++ }) { Text(text = "Try again") }
                }
                result != null -> Box(modifier = Modifier.fillMaxWidth().aspectRatio(1.5851852f)) {
                    // Here inactive depends only on status, unlike the owner's own card, which
                    // dims only while offline.
                    showCardFront(
                        result,
                        photos,
                        formattedDate(result, "valid_until"),
                        JsonFieldReader.getString("status", result) != "active",
                    )
                }
                else -> CircularProgressIndicator()
            }
        }
    }
}

/**
 * Top-level identity screen: loads the flow state, shows a status banner, polls while photos are
 * checked and offers a confirmed restart.
 */
@Composable
internal fun showIdScreen(nav: Navigator) {
    SecureWindow()
    val api = LocalApiClient.current
    val repo = remember { IdentityRepository(api) }
    val context = LocalContext.current
    val online = rememberOnline()
    val snackbar = LocalSnackbarHost.current
    val host = LocalScreenHost.current
    val haptics = rememberHaptics()
    val scope = rememberCoroutineScope()
    var refresh by remember { mutableIntStateOf(0) }
    // The refresh counter goes into the load, so the polling and restart code below can ask for
    // fresh data by bumping it.
    val load = rememberCachedLoad(
        "id_screen",
        refresh,
        60_000L,
        { json -> IdFlowState.fromJson(json) },
        { repo.loadState() },
    )
    val state = load.value as IdFlowState?
    var confirmRestart by remember { mutableStateOf(false) }
    var busy by remember { mutableStateOf(false) }
    // Null until the first load finishes, in which case the polling effect does nothing.
    val step = state?.step?.code
    // Polls again while the photos are still being checked.
    LaunchedEffect(step, refresh) {
        // Incrementing refresh changes this effect's own key, which restarts it, so polling
        // repeats every five seconds for as long as the step stays "checking".
        if (step == "checking") {
            delay(5_000)
            refresh++
        }
    }
    ScreenScaffold(
        title = "Acme Works ID",
        onBack = nav::back,
        actions = {
            TextButton(onClick = {
                Toast.makeText(context, "Screenshots are blocked on this screen.", Toast.LENGTH_SHORT).show()
            }) {
                Text(text = "Why?")
            }
        },
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (busy) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
            if (state == null) {
                CircularProgressIndicator()
            } else {
                showStatusBanner(state, nav)
                TextButton(onClick = { confirmRestart = true }) { Text(text = "Start over") }
            }
        }
    }
    // The dialog is drawn outside the scaffold so it sits above the whole screen.
    if (confirmRestart) {
        // Shown in the dialog text when the server reports a wait before a new check; otherwise
        // the text warns that the current check is lost.
        val retryAfter = state?.step?.retryAfter
        AlertDialog(
            onDismissRequest = { confirmRestart = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmRestart = false
                    scope.launch {
                        // The reload runs after the restart attempt whether it succeeded or not,
                        // so the screen reflects the server's state either way; failures also show
                        // a snackbar.
                        runCatching { repo.restart() }
                            .onFailure { snackbar.showSnackbar(it.message ?: "Couldn't start over.") }
                        refresh++
                    }
                }) {
                    Text(text = "Start over")
                }
            },
            dismissButton = {
                TextButton(onClick = { confirmRestart = false }) { Text(text = "Cancel") }
            },
            title = { Text(text = "Start over?") },
            text = {
                Text(
                    text = if (retryAfter != null) {
                        "You can start a new check in ${retryAfter}s."
                    } else {
                        "Your current check will be discarded."
                    },
                )
            },
        )
    }
}

/**
 * Lists each key as one line of text inside a section card, in list order.
 */
@Composable
private fun showPageList(keys: ArrayList<String>) {
    SectionCard {
        Column(modifier = Modifier.fillMaxSize()) {
            for (key in keys) {
                Text(text = key, color = Color(0xFF1F2A44))
            }
        }
    }
}

/**
 * Picks the banner label and colour: three flow steps override the text, and any other step falls
 * back to the verification status.
 */
@Composable
private fun showStatusBanner(state: IdFlowState, nav: Navigator) {
    val status = VerificationStatus.from(JsonFieldReader.getString("status", state.payload))
    val request = JsonFieldReader.getObject("request", state.payload)
    val card = JsonFieldReader.getObject("card", state.payload)
    val step = state.step.code
    val label: String
    val tone: Tone
    // label and tone are vals assigned once in each branch, so every branch must set both or the
    // code will not compile.
    when (step) {
        "retake" -> {
            label = "Retake needed"
            tone = Tone.WARNING
        }
        "claim" -> {
            label = "Verified"
            tone = Tone.SUCCESS
        }
        "checking" -> {
            label = "Checking your photos"
            tone = Tone.INFO
        }
        else -> {
            label = status.label
            // No else branch: this compiles only while these six entries cover every
            // VerificationStatus value, so adding a status forces a decision here.
            tone = when (status) {
                VerificationStatus.NONE -> Tone.NEUTRAL
                VerificationStatus.PENDING -> Tone.WARNING
                VerificationStatus.VERIFIED -> Tone.SUCCESS
                VerificationStatus.RETAKE -> Tone.WARNING
                VerificationStatus.REJECTED -> Tone.DANGER
                VerificationStatus.EXPIRED -> Tone.WARNING
            }
        }
    }
    // Merging descendants with the label as description makes screen readers announce the banner
    // as one item.
    SectionCard(modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = label }) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = label, color = tone.color, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * Shows the current verification status with a manual refresh; both loads share one counter, so
 * Refresh reloads them together.
 */
@Composable
internal fun showGetVerifiedScreen(nav: Navigator) {
    val api = LocalApiClient.current
    val repo = remember { IdentityRepository(api) }
    var refresh by remember { mutableIntStateOf(0) }
    val idStatus = rememberCachedLoad(
        "id_status",
        refresh,
        decode = { it.jsonObject },
        fetch = { repo.loadStatus() },
    ).value as JsonObject?
    val trust = rememberCachedLoad(
        "record_trust",
        refresh,
        decode = { it.jsonObject },
        fetch = { api.recordTrust() },
    )
    ScreenScaffold(title = "Get verified", onBack = nav::back) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // A null status object is passed through as a null status string, leaving
            // VerificationStatus.from to choose the label.
            val status = VerificationStatus.from(idStatus?.let { JsonFieldReader.getString("status", it) })
            Text(text = status.label, fontWeight = FontWeight.Medium)
            // The spinner shows only until the trust record has loaded; the status label is shown
            // meanwhile.
            if (trust.value == null) {
                CircularProgressIndicator()
            }
            TextButton(onClick = { refresh++ }) { Text(text = "Refresh") }
        }
    }
}
