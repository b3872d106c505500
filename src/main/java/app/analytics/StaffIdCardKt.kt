/*
 * Renders a staff ID screen whose card can be tapped to flip between a front face with the
 * holder's details and a back face carrying a QR code of a verify link. The screen composable
 * obtains a SessionViewModel, collects its state and passes the card and badge to the content
 * composable. That composable shows the flip card only for an active card with a title, and
 * otherwise the issue form. The flip card animates a Y-axis rotation and swaps to the
 * counter-rotated back once the angle passes 90 degrees. The back builds a URL from the card
 * number and optional signature, and the QR renderer encodes it with zxing and paints its modules
 * on a Canvas.
 */
package app.analytics

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.action.LocalShellState
import app.action.ShellState
import app.ai.ui.FeedComposables
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.image.RemoteImage
import app.ui.BadgeInfo
import app.ui.IssueStaffCardForm
import app.ui.OrgRoles
import app.ui.SessionViewModel
import app.ui.StaffCard
import app.ui.StaffIdActions
import app.ui.formatDate
import app.ui.theme.CardGradient
import app.ui.theme.PublicUnverified
import app.ui.theme.PublicVerified
import app.ui3.AppCard
import app.ui3.StatusChip
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import java.net.URLEncoder

/** Back side of the card: the verify link as a QR code on a white surface. */
@Composable
fun showVerifyLink(card: StaffCard) {
    // The path exists only when cardNo is non-null. A signature is URL-encoded as UTF-8 and
    // appended as an s query parameter, otherwise nothing is added, so cardNo "A12" with no
    // signature gives "/verify/staff/A12".
    val path = card.cardNo?.let { no ->
        val qs = card.signature?.let { "?s=" + URLEncoder.encode(it, "UTF-8") } ?: ""
        "/verify/staff/$no$qs"
    }
    // url stays null when there is no card number, and then no QR is drawn, only the label.
    val url = path?.let { "https://acme.example".trimEnd('/') + it }
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // weight hands the QR the height left over after the label, and aspectRatio keeps it
            // square.
            if (url != null) showQrCode(url, Modifier.weight(1f).aspectRatio(1f))
            Text(card.cardNo ?: "", style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * Draws the front face: the org name and verified icon on top, the holder block near the bottom,
 * then the card number and expiry. The shell is used only for its locale when formatting the date.
 */
@Composable
fun showCardFront(card: StaffCard, holder: String, shell: ShellState) {
    Box(modifier = Modifier.fillMaxSize().background(CardGradient)) {
        Column(modifier = Modifier.fillMaxSize().padding(18.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    card.orgName, Modifier.weight(1f), color = Color.White, maxLines = 1,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                )
                Icon(Icons.Filled.Verified, contentDescription = null, tint = Color.White)
            }
            Text(
                "STAFF ID \u00b7 ACME VERIFIED", color = Color.White.copy(alpha = 0.8f),
                style = MaterialTheme.typography.labelSmall,
            )
            // This spacer absorbs all free height, pinning the header to the top and the holder
            // row, card number and hint to the bottom.
            Spacer(Modifier.weight(1f))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Clipping before the background makes both the translucent fill and the photo
                // drawn inside it circular.
                Box(
                    modifier = Modifier.size(56.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.25f), RectangleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // Initials stay underneath; the photo covers them once its URL is resolved.
                    val initials = holder.split(' ').filter { !it.isBlank() }.take(2)
                        .joinToString("") { it.take(1).uppercase() }
                    // Initials are the first letters of up to two non-blank space-separated words,
                    // so "ada mae lovelace" gives "AM" and a blank holder gives an empty string.
                    Text(initials, color = Color.White, style = MaterialTheme.typography.titleLarge)
                    val container = LocalAppContainer.current
                    val photoPath = card.photoPath
                    // produceState starts at null and restarts whenever photoPath changes, so the
                    // initials show until container.photoUrl returns; a null path keeps the value
                    // null and no image is drawn.
                    val photoUrl by produceState<String?>(initialValue = null, photoPath) {
                        value = photoPath?.let { container.photoUrl(it) }
                    }
                    photoUrl?.let {
                        RemoteImage(it, "Photo of $holder", Modifier.fillMaxSize(), ContentScale.Crop)
                    }
                }
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(
                        holder, color = Color.White, maxLines = 1,
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                    )
                    // A custom roleLabel wins; otherwise the label is derived from the role
                    // through OrgRoles.label.
                    Text(
                        card.roleLabel ?: OrgRoles.label(card.role),
                        color = Color.White.copy(alpha = 0.9f), style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.Top) {
                Text(
                    card.cardNo ?: "", Modifier.weight(1f), color = Color.White,
                    style = MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace),
                )
                val validUntil = card.validUntil
                // The expiry line is omitted entirely when validUntil is null; removeSuffix drops
                // a trailing " · " separator if formatDate's result ends with one.
                if (validUntil != null) Text(
                    "Valid until " + formatDate(validUntil, shell.locale()).removeSuffix(" \u00b7 "),
                    color = Color.White.copy(alpha = 0.9f), style = MaterialTheme.typography.labelMedium,
                )
            }
            Text(
                "Tap to show the QR",
                color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * Renders [card] front + back as a flippable card. Animates a rotation
 * around the Y-axis when it is tapped.
 */
@Composable
fun showFlippableCard(card: StaffCard, holder: String, shell: ShellState) {
    // Keyed on card.id, so the flip state survives configuration changes and resets to the front
    // when a different card is shown.
    var flipped by rememberSaveable(card.id) { mutableStateOf(false) }
    // The target angle is 0 or 180 degrees; rotation is the current animated value, moving over
    // 450 ms after each toggle.
    val rotation by animateFloatAsState(if (flipped) 180f else 0f, tween(450), label = "flip")
    val density = LocalDensity.current.density
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.586f)
            .graphicsLayer {
                rotationY = rotation
                // Multiplying by density keeps the perspective comparable across screen densities
                // during the flip.
                cameraDistance = 12 * density
            }
            .clip(RoundedCornerShape(18.dp))
            .clickable(onClickLabel = if (flipped) "Show front" else "Show QR", role = Role.Button) {
                flipped = !flipped
            }
            .semantics {
                contentDescription = if (flipped) "QR code for $holder" else "$holder, ${card.orgName}"
            },
    ) {
        // The face is chosen from the animated angle rather than from flipped. At 90 degrees the
        // card is edge-on, so the swap is not visible; mid-flip at 120 degrees the back is already
        // rendered.
        if (rotation <= 90f) {
            showCardFront(card, holder, shell)
        } else {
            // Counter-rotate the back so it doesn't read mirrored.
            Box(modifier = Modifier.fillMaxSize().graphicsLayer { rotationY = 180f }) {
                showVerifyLink(card)
            }
        }
    }
}

/** QR image: the zxing bit matrix drawn into a Compose Canvas. */
@Composable
fun showQrCode(text: String, modifier: Modifier) {
    // Cached per text, so encoding reruns only when the URL changes; any exception from encoding
    // turns into null.
    val matrix: Array<BooleanArray>? = remember(text) {
        runCatching {
            val hints =
                mapOf(
                    EncodeHintType.MARGIN to 1,
                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
                )
            // Width and height of 0 ask for the smallest matrix: one cell per module plus the
            // 1-module margin set in the hints.
            val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints)
            // The bits are copied into a row-major grid so the draw loop can index matrix[y][x].
            Array(bits.height) { y -> BooleanArray(bits.width) { x -> bits.get(x, y) } }
        }.getOrNull()
    }
    // The fallback text takes the same modifier, so it occupies the slot the QR would have filled.
    if (matrix == null) {
        Text("QR unavailable", modifier = modifier)
        return
    }
    Canvas(
        modifier = modifier
            .background(Color.White, RectangleShape)
            .semantics { contentDescription = "QR code" },
    ) {
        // Cell size is the canvas's shorter side divided by the row count, with the width taken to
        // match; a 230 px side with 23 rows gives 10 px cells.
        val cell = size.minDimension / matrix.size
        matrix.forEachIndexed { y, row ->
            row.forEachIndexed { x, on ->
                if (on) drawRect(Color.Black, Offset(x * cell, y * cell), Size(cell, cell))
            }
        }
    }
}

/**
 * Shows the org name with a verified or unverified chip, depending only on whether badge is
 * present, then either the flip card or the issue form.
 */
@Composable
fun showStaffCardContent(navigator: Navigator, card: StaffCard, badge: BadgeInfo?) {
    val shell = LocalShellState.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(card.orgName, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            if (badge != null) {
                StatusChip("Verified recruiter", PublicVerified)
            } else {
                StatusChip("Not verified yet", PublicUnverified)
            }
        }
        // A card counts only if it has a title and its status is exactly "active"; any other
        // status, including null, leads to the form.
        val hasCard = card.title != null && card.status == "active"
        if (hasCard) {
            // The visual flip card IS the card view.
            val owner = shell.profile
            // The holder name comes from the shell profile and falls back to a generic label when
            // there is no profile or name.
            val holder = owner?.fullName ?: "Staff member"
            showFlippableCard(card, holder, shell)
        } else {
            // No card yet / not active → show the request CTA.
            AppCard(
                modifier = Modifier.fillMaxWidth(),
            ) { IssueStaffCardForm(navigator, card) }
        }
        // "Card active but not verified" footnote so the data isn't
        // silently contradictory.
        if (hasCard && badge == null) {
            // Shown only for an active card without a badge, so the unverified chip above is
            // explained.
            Text(
                "Your card exists but the verified-recruiter badge isn't showing. It needs a valid ID check, an active card and an approved organisation.",
                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Screen entry point: wires the ViewModel state into the feed scaffold with a back action and the
 * staff ID actions.
 */
@Composable
fun showStaffIdScreen(nav: Navigator) {
    val userId = LocalShellState.current.profile?.id
    val container = LocalAppContainer.current
    // The factory runs only when no ViewModel with the key "org-staff" exists in the current
    // store, so userId is captured when the instance is first created.
    val vm: SessionViewModel = viewModel(key = "org-staff") { SessionViewModel(container, userId) }
    // Each state emission recomposes the screen; the content stays empty while state.card is null.
    val state by vm.state.collectAsState()
    FeedComposables(
        title = "Staff ID card",
        onBack = nav::back,
        actions = { StaffIdActions(nav) },
        content = {
            state.card?.let { card -> showStaffCardContent(nav, card, state.badge) }
        },
    )
}
