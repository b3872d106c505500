/*
 * Adds one list item holding a contact panel: a caption, a mobile row and a personal email row.
 * Each value is shown masked, using the profile's masked field when present and otherwise masking
 * the raw value locally. Tapping a row calls openEditor with that row's flag. An unverified phone
 * also gets a verify button that calls startPhoneVerification. The editor, sending and code-sheet
 * flags are MutableState objects owned by the caller and shared with those helpers.
 */
package app.profile2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Mail
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.dialingCodeFor
import app.ui.theme.Accent
import app.ui3.SectionHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import androidx.compose.material3.TextButton

internal fun LazyListScope.contactPanel(
    repo: ProfileRepository,
    scope: CoroutineScope,
    snack: SnackbarHostState,
    profile: JsonObject?,
    country: JsonObject?,
    canEdit: Boolean,
    editPhone: MutableState<Boolean>,
    sendingCode: MutableState<Boolean>,
    codeSheet: MutableState<Boolean>,
    editEmail: MutableState<Boolean>,
) {
    // The whole panel is a single lazy item, so it is laid out and recycled as one unit.
    item {
        OcPanel(spacing = 6.dp) {
            ContactPanelHeading()
            ContactPanelPhoneCard(profile = profile, country = country, canEdit = canEdit, repo = repo, scope = scope, snack = snack, editPhone = editPhone, sendingCode = sendingCode, codeSheet = codeSheet)
            ContactPanelEmailSection(profile = profile, canEdit = canEdit, scope = scope, snack = snack, open = editEmail)
        }
    }
}

@Composable
private fun PanelScope.ContactPanelHeading() {
    Caption("Organisations never see these unless you allow it. You see them masked here.", modifier = Modifier.padding(horizontal = 12.dp))
}

@Composable
private fun PanelScope.ContactPanelPhoneCard(
    profile: JsonObject?,
    country: JsonObject?,
    canEdit: Boolean,
    repo: ProfileRepository,
    scope: CoroutineScope,
    snack: SnackbarHostState,
    editPhone: MutableState<Boolean>,
    sendingCode: MutableState<Boolean>,
    codeSheet: MutableState<Boolean>,
) {
    // Fall back to masking the raw number: keep the dialling code (or the first 3 digits) visible.
    val phoneMask = str("phone_masked", profile) ?: run {
        val raw = str("phone", profile)
        // The dialling code is used as the visible prefix only when it is non-empty and the number
        // actually starts with it.
        val cc = dialingCodeFor(str("country_code", country))
        raw?.takeIf { it.isNotEmpty() }?.let { phone ->
            val prefix = if (cc.isNotEmpty() && phone.startsWith(cc)) cc else phone.take(3)
            val rest = phone.drop(prefix.length)
            // Example: with prefix "+44" and rest "7700900123" (10 chars), the else branch gives
            // "+44 77•••••123". A rest shorter than 6 characters is hidden completely, with at
            // least 3 bullets, so "12" becomes "•••". An empty or missing number gives null, which
            // shows as "Not added".
            if (rest.length < 6) "$prefix ${"\u2022".repeat(rest.length.coerceAtLeast(3))}"
            else "$prefix ${rest.take(2)}${"\u2022".repeat(rest.length - 5)}${rest.takeLast(3)}"
        }
    }
    // Verified means only that phone_verified_at resolves to a non-null string; its value is not
    // checked.
    val phoneVerified = str("phone_verified_at", profile) != null
    SectionHeader(
        title = "Mobile",
        value = phoneMask ?: "Not added",
        icon = Icons.Outlined.Phone,
        accent = Accent.Mobile,
        status = { OneStatusChip(if (phoneVerified) "Verified" else "Pending", tone = if (phoneVerified) OneTone.Blue else OneTone.Amber) },
        description = "Mobile, " + (phoneMask ?: "not added") + if (phoneVerified) ", verified" else "",
        onClick = { openEditor(canEdit, editPhone, scope, snack) },
    )
    // The button needs a number to verify. It is disabled while sendingCode is true, so a second
    // code request cannot start until the first finishes.
    if (phoneMask != null && !phoneVerified) {
        TextButton(
            { startPhoneVerification(scope, sendingCode, repo, snack, codeSheet) },
            Modifier.padding(start = 64.dp),
            canEdit && !sendingCode.value,
        ) { VerifyLabel(sending = sendingCode) }
    }
}

@Composable
private fun PanelScope.ContactPanelEmailSection(
    profile: JsonObject?,
    canEdit: Boolean,
    scope: CoroutineScope,
    snack: SnackbarHostState,
    open: MutableState<Boolean>,
) {
    val emailMask = str("personal_email_masked", profile) ?: str("personal_email", profile)?.takeIf { it.contains('@') }?.let {
        val at = it.indexOf('@'); "${it.take(1)}\u2022\u2022\u2022\u2022@${it.substring(at + 1)}"
    }
    SectionHeader(
        title = "Personal email",
        value = emailMask ?: "Not added",
        icon = Icons.Outlined.Mail,
        accent = Accent.Mail,
        onClick = { openEditor(canEdit, open, scope, snack) },
    )
}
