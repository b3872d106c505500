/*
 * Lists the member's staff ID cards, one per organisation, each with its verified-recruiter
 * status. StaffCardViewModel.load calls my_staff_cards and drops rows with no org_id. It then
 * calls recruiter_badge for each row in turn and keeps the badge only when its verified field is
 * "true". The whole list becomes one ReadyState or FailedState. OrgStaffCard shows, for each row,
 * either the active card's front with a QR code of the verify link (drawn by StaffQrCode) or the
 * row's blockers.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.action.LocalShellState
import app.ai.chat.SupabaseRestClient
import app.data.load.FailedState
import app.data.load.LoadState
import app.data.load.LoadingState
import app.data.load.ReadyState
import app.data.remote.LocalAppContainer
import app.ui3.SwipeActionCard
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import java.net.URLEncoder

// Staff ID card (OrgModule's OrgStaffCard), written from its callers: the member's cards from
// my_staff_cards (read as JobRepository.getStaffCards reads them: the title prefers the row, each
// blocker its text, else its code) with each organisation's verified-recruiter badge
// (recruiter_badge, shown only when verified); an active card with a title shows its front and
// the verify link as a QR code, as app/analytics/StaffIdCardKt.kt's showStaffCardContent,
// showVerifyLink and showQrCode draw them.

class StaffCardViewModel(private val rest: SupabaseRestClient, private val me: String?) : ViewModel() {
    /**
     * Each entry pairs a card row with its verified badge, or null when the badge is missing,
     * unverified or failed to load.
     */
    val state = MutableStateFlow<LoadState<List<Pair<JsonObject, JsonObject?>>>>(LoadingState)

    init { load() }

    fun load() = viewModelScope.launch {
        // A failed my_staff_cards call fails the whole list, but a failed badge call only makes
        // that row show as not verified. Badge calls run one after another, one per row, with the
        // caller's id, which may be null.
        state.value = runCatching {
            (rest.callRpc("my_staff_cards", readOnly = true) as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
                .filter { it.text("org_id") != null }.map { row ->
                    row to runCatching {
                        (rest.callRpc("recruiter_badge", SupabaseRestClient.params("p_user" to me, "p_org" to row.text("org_id")), true) as? JsonObject)
                            ?.takeIf { it.text("verified") == "true" }
                    }.getOrNull()
                }
        }.fold({ ReadyState(it) }, { FailedState(it) })
    }
}

/** The verify link as a QR code: zxing's bit matrix drawn cell by cell (a one-module margin). */
@Composable
fun StaffQrCode(text: String, modifier: Modifier) {
    // Encoded again only when the text changes. A requested size of 0 by 0 lets zxing return one
    // cell per module, with a one-module margin included, at error-correction level M.
    val matrix = remember(text) {
        runCatching {
            val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0,
                mapOf(EncodeHintType.MARGIN to 1, EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M))
            // Copied into rows indexed [y][x], so the Canvas draws from plain arrays.
            Array(bits.height) { y -> BooleanArray(bits.width) { x -> bits.get(x, y) } }
        }.getOrNull()
    }
    // If encoding throws, a short text is shown where the code would be.
    if (matrix == null) { Text("QR unavailable", modifier); return }
    Canvas(modifier.background(Color.White).semantics { contentDescription = "QR code" }) {
        // The cell size comes from the shorter side and the row count, since the matrix is square:
        // 23 rows on a 460-pixel canvas gives 20-pixel cells.
        val cell = size.minDimension / matrix.size
        matrix.forEachIndexed { y, row -> row.forEachIndexed { x, on -> if (on) drawRect(Color.Black, Offset(x * cell, y * cell), Size(cell, cell)) } }
    }
}

@Composable
fun OrgStaffCard(back: () -> Unit) {
    val container = LocalAppContainer.current
    // The name printed on the card front falls back to "Staff member" when the profile has no full
    // name.
    val holder = LocalShellState.current.profile?.fullName ?: "Staff member"
    // The key is fixed, so this screen always reuses the same view model.
    val vm: StaffCardViewModel = viewModel(key = "org-staff") { StaffCardViewModel(container.restClient(), container.sessionManager.currentUserId()) }
    val state by vm.state.collectAsState()
    SwipeActionCard(title = "Staff ID card", onBack = back, compact = false) {
        LazyColumn {
            when (val s = state) {
                is FailedState -> item { TextButton(onClick = { vm.load() }) { Text("Couldn't load your staff cards. Retry") } }
                is ReadyState -> items(s.value) { (row, badge) ->
                    val card = row["card"] as? JsonObject
                    // The row's own title wins, and the nested card's title is used only when the
                    // row has none.
                    val title = row.text("title") ?: card?.text("title")
                    Column(Modifier.padding(16.dp)) {
                        Text(row.text("org_name") ?: "Organisation", style = MaterialTheme.typography.titleMedium)
                        Text(if (badge != null) "Verified recruiter" else "Not verified yet", color = MaterialTheme.colorScheme.primary)
                        // A card counts only with a title and a status of exactly "active".
                        if (title != null && card?.text("status") == "active") {
                            Text("STAFF ID · $holder · $title", Modifier.padding(top = 8.dp))
                            // Without a card number there is no QR code; the number and the
                            // validity line are still shown.
                            val no = card.text("card_no")
                            // Keeps only the first ten characters of valid_until, the date part of
                            // an ISO timestamp.
                            Text(listOfNotNull(no, card.text("valid_until")?.let { "valid until ${it.take(10)}" }).joinToString(" · "))
                            no?.let {
                                // The signature is URL-encoded and sent as the "s" query; with no
                                // signature the link has no query at all.
                                val qs = card.text("sig")?.let { "?s=" + URLEncoder.encode(it, "UTF-8") } ?: ""
                                // Trailing slashes are removed from webBase so the path has
                                // exactly one slash before "verify". The card number is added to
                                // the path as it is.
                                StaffQrCode(container.webBase.trimEnd('/') + "/verify/staff/$it$qs", Modifier.padding(top = 8.dp).size(160.dp).aspectRatio(1f))
                            }
                            // Shown under an active card when no verified badge came back, to say
                            // what the badge also needs.
                            if (badge == null) Text("Your card exists but the verified-recruiter badge isn't showing. It needs a valid ID check, an active card and an approved organisation.",
                                style = MaterialTheme.typography.bodySmall)
                        } else {
                            (row["blockers"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }.forEach { b ->
                                Text("· " + (b.text("text") ?: b.text("code") ?: ""), Modifier.fillMaxWidth())
                            }
                        }
                    }
                }
                else -> item { Text("Loading…", Modifier.padding(16.dp)) }
            }
        }
    }
}
