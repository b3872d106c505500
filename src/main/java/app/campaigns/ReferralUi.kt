/*
 * fetchCached, formatDate, observeFlag, showSyncStatus and showText in the forms the referral
 * screens (app/jobs/ui/ReferralScreens.kt) call; app/campaigns/ReviewUi.kt, left out, holds them in
 * other forms: drop these when it joins. They hand on to app/common/VaultCommon.kt's loadCached,
 * formatDate and observeFlag.
 */
package app.campaigns

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.CachedLoad
import app.common.loadCached
import kotlinx.serialization.json.JsonElement

/** Small body text with a short gap above it. */
@Composable
fun showText(text: String) =
    Text(text, Modifier.padding(top = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)

/** A stored date as day, month and year; null when absent or unreadable. */
fun formatDate(text: String?): String? = app.common.formatDate(text)

/** Whether the device is online, as Compose state. */
@Composable
fun observeFlag(): Boolean = app.common.observeFlag()

/** The value cached under [key] (five minutes), fetched through [optimistic] and again whenever [refresh] changes. */
@Composable
fun <T> fetchCached(key: String, refresh: Int, decode: (JsonElement) -> T, optimistic: suspend () -> JsonElement): CachedLoad<T> =
    loadCached(key, refresh, 5 * 60 * 1000L, decode, optimistic)

/** Until [state] holds a value: that [what] is loading, or waits for the network when [online] is false. */
@Composable
fun showSyncStatus(online: Boolean, state: CachedLoad<*>, what: String) {
    if (state.data == null) showText(if (online) "$what is loading…" else "You're offline: $what shows once you're back online.")
}
