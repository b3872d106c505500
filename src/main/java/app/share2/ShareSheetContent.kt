/*
 * Renders the body of a share-request sheet from a JSON profile. It shows an org and tier header,
 * a sentence about what the requester wants, and a row with a confirm button and a "Not now"
 * button. The kind selects between the profile-viewing request and the contact-details request,
 * and each branch reads its own profile fields. All four click handlers receive the same
 * repository, profile, scope, snackbar and state holders. Each confirm button's completed look is
 * read back from sharingState.
 */
package app.share2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions2.ActionHandler
import app.jobs.ui.ActionButton
import app.jobs.ui.TierChip
import app.me.getStringOrNull
import app.ui.chips.ChipStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * Selects which branch ShareSheetContent renders: PROFILE for a request to view the profile,
 * CONTACT for a request for contact details.
 */
enum class ShareSheetKind { PROFILE, CONTACT }

/**
 * Sheet content for a share request.
 */
@Composable
fun ShareSheetContent(
    kind: ShareSheetKind,
    host: ActionHandler,
    repository: CertifyRepository,
    snackbarHostState: SnackbarHostState,
    sharingState: MutableState<String?>,
    intState: MutableIntState,
    scope: CoroutineScope,
    profileJson: JsonObject?,
    shareAllowed: Boolean,
    enabled: Boolean,
) {
    // A missing org shows as an empty title instead of hiding the header row.
    val org = getStringOrNull("org", profileJson).orEmpty()
    when (kind) {
        ShareSheetKind.PROFILE -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(org, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                // The chip text comes from Tiers.label given the raw tier string, which may be
                // null.
                TierChip(Tiers.label(getStringOrNull("tier", profileJson)), ChipStyle.Tier)
            }
            // With reason "hiring", the line reads: wants to see your profile for “hiring”.
            // Without a reason, that clause is dropped.
            val reason = getStringOrNull("reason", profileJson)
            Text(
                buildString {
                    append("wants to see your profile")
                    if (reason != null) append(" for “$reason”")
                    append('.')
                },
                style = MaterialTheme.typography.bodyMedium,
            )
            Row(
                Modifier.padding(top = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // completed is true only while sharingState holds exactly "Shared". Any other
                // text, or null, leaves the button in its normal state.
                ActionButton(
                    onClick = {
                        shareProfile(
                            repository, profileJson, shareAllowed, scope,
                            snackbarHostState, sharingState, host, intState,
                        )
                    },
                    modifier = Modifier.weight(1f),
                    label = "Share",
                    completed = sharingState.value == "Shared",
                    enabled = shareAllowed && enabled,
                )
                // This button uses the same gating as Share, so neither choice can be made while
                // sharing is disallowed or the sheet is disabled.
                OutlinedButton(
                    onClick = {
                        dismissProfileRequest(
                            repository, profileJson, shareAllowed, scope,
                            snackbarHostState, sharingState, host, intState,
                        )
                    },
                    modifier = Modifier.weight(1f).padding(top = 2.dp),
                    enabled = shareAllowed && enabled,
                ) { Text("Not now") }
            }
        }
        ShareSheetKind.CONTACT -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(org, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                TierChip(Tiers.label(getStringOrNull("tier", profileJson)), ChipStyle.Tier)
            }
            // A missing job_title falls back to "a role", giving "wants to contact you about a
            // role."
            val roleHint = getStringOrNull("job_title", profileJson) ?: "a role"
            Text(
                "wants to contact you about $roleHint.",
                style = MaterialTheme.typography.bodyMedium,
            )
            // The requester's message line appears only when the profile has a message string.
            getStringOrNull("message", profileJson)?.let { msg ->
                Text(
                    msg,
                    Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Row(
                Modifier.padding(top = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Its completed check matches "Shared your contact details", which is different
                // text from the profile branch's, so the same sharingState can mark each kind
                // separately.
                ActionButton(
                    onClick = {
                        shareContact(
                            repository, profileJson, shareAllowed, scope,
                            snackbarHostState, sharingState, host, intState,
                        )
                    },
                    modifier = Modifier.weight(1f),
                    label = "Share my email & phone",
                    completed = sharingState.value == "Shared your contact details",
                    enabled = shareAllowed && enabled,
                )
                // This button calls dismissContactRequest instead of dismissProfileRequest and
                // otherwise matches the profile branch.
                OutlinedButton(
                    onClick = {
                        dismissContactRequest(
                            repository, profileJson, shareAllowed, scope,
                            snackbarHostState, sharingState, host, intState,
                        )
                    },
                    modifier = Modifier.weight(1f).padding(top = 2.dp),
                    enabled = shareAllowed && enabled,
                ) { Text("Not now") }
            }
        }
    }
}
