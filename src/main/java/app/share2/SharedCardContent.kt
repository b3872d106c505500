/*
 * Adds one lazy-list item that pulls the "card" and "profile" objects out of the response and
 * renders them inside a list card through SharedCardSection. SharedCardSummary renders a card's
 * label, view count, shared field labels and dates. Its button writes that card into the shared
 * MutableState, so anything reading the state sees which card was picked.
 */
package app.share2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.nav.routes.CardShareConfig
import cardshare.ShareActionLabel
import common.eyebrow
import common.formatDate
import components.AppBadge
import components.AppListCard
import json.int
import json.str
import json.strs
import kotlinx.serialization.json.JsonObject
import theme.AppPalette

internal fun LazyListScope.sharedCardContent(
    data: JsonObject?,
    showActions: Boolean,
    state: MutableState<JsonObject?>,
) {
    item {
        // The safe cast yields null when data is null, the key is absent or the value is not an
        // object, so card and profile may be null downstream.
        val card = data?.get("card") as? JsonObject
        val profile = data?.get("profile") as? JsonObject
        AppListCard {
            SharedCardSection(data, showActions, card, profile, state)
        }
    }
}

/** Summary of one shared card: label, view count, shared fields and dates. */
@Composable
internal fun SharedCardSummary(
    card: JsonObject?,
    showActions: Boolean,
    state: MutableState<JsonObject?>,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A missing label falls back to "Shared card".
        Text(
            str("label", card) ?: "Shared card",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium,
        )
        // A missing view count reads as 0, giving "0 views".
        AppBadge(
            "${int("views", card) ?: 0} views",
            tone = AppPalette.Neutral,
        )
    }
    // Each key in "fields" becomes the label of the first FIELDS entry with that key; keys with no
    // match are dropped by mapNotNull rather than shown raw.
    Text(
        strs("fields", card)
            .mapNotNull { k -> CardShareConfig.FIELDS.firstOrNull { it.key == k }?.label }
            .joinToString(", "),
        style = MaterialTheme.typography.bodyMedium,
    )
    // Only the first ten characters of each timestamp are formatted; parts that come out null are
    // left out by listOfNotNull, so the eyebrow can be an empty string.
    eyebrow(
        listOfNotNull(
            str("expires_at", card)?.take(10).formatDate()?.let { "Expires $it" },
            str("last_viewed_at", card)?.take(10).formatDate()?.let { "last viewed $it" },
        ).joinToString(" · "),
    )
    // Keyed on card, so the click lambda is rebuilt only when the card changes.
    val onClick = remember(card) { { state.value = card } }
    // Disabled whenever showActions is false.
    Button(
        onClick = onClick,
        enabled = showActions,
        content = ShareActionLabel,
    )
}
