/*
 * Shows the legal name as a title and a line with birth date and nationality. A missing name shows
 * as empty text, and a missing date or nationality shows as a dash. IdentityCardItem only renders
 * the identity's card.
 */
package app.identity

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun IdentityCardItem(identity: IdentityState) {
    IdentityCard(identity.card)
}

@Composable
internal fun IdentityDetailsContent(identity: IdentityState) {
    // Fields are read straight from the identity's JSON basics.
    Text(
        JsonFieldReader.getString("legal_name", identity.basics) ?: "",
        style = MaterialTheme.typography.titleMedium
    )
    val dob = JsonFieldReader.getString("date_of_birth", identity.basics) ?: "—"
    val nat = JsonFieldReader.getString("nationality", identity.basics)
    Text("Born ${dob} · ${nat ?: "—"}")
}
