/*
 * Builds the UI for one shared-card entry stored as JSON, as two composable lambdas that read the
 * same card and canShare flag. item wraps SharedCardContent in an OcPanel for a lazy list;
 * panelContent lays out a title row, field labels, a date line and an action button.
 */
package app.profile.share

import A0.j0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.cards.CardClickHandler
import app.teltanex.CardShareContent
import app.teltanex.CardShareDefaults
import app.json.jsonInt
import app.json.jsonString
import app.json.jsonStringList
import app.ui.components.InfoChip
import app.ui.components.OcPanel
import app.ui.text.MetaText
import app.ui.text.formatDate
import app.ui.theme.Accent
import kotlinx.serialization.json.JsonObject

private class SharedCardPanel(private val card : JsonObject?, private val canShare : Boolean, private val onClick : j0_2) {

    /**
     * A null card, absent keys or non-object values give null cardData and sharedData, since as?
     * yields null instead of throwing.
     */
    val item : @Composable LazyItemScope.() -> Unit = {
        val cardData = card?.get("card") as? JsonObject
        val sharedData = card?.get("profile") as? JsonObject
        OcPanel {
            // Receives both the whole card and its nested "card" and "profile" objects.
            SharedCardContent(card, canShare, cardData, sharedData, onClick)
        }
    }

    /**
     * Field keys with no match in CardShareDefaults.fields are dropped from the joined list. The
     * meta line omits any absent date and is empty when both are absent; remember(card) rebuilds
     * the click handler only when card changes.
     */
    val panelContent : @Composable ColumnScope.() -> Unit = {
        Row(verticalAlignment = M0.b_2.V) {
            // weight(1f) lets the title fill the width the chip leaves.
            Text(text = jsonString("label", card) ?: "Shared card", modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            // If jsonInt returns null, the chip reads "0 views".
            InfoChip("${jsonInt("views", card) ?: 0} views", Accent.Muted)
        }
        val fieldLabels = jsonStringList("fields", card).mapNotNull { key ->
            CardShareDefaults.fields.firstOrNull { it.key == key }?.label
        }
        Text(text = fieldLabels.joinToString(", "), style = MaterialTheme.typography.bodyMedium)
        // Only the date part of the ISO timestamps is formatted.
        val expires = formatDate(jsonString("expires_at", card)?.take(10))?.let { "Expires $it" }
        val lastViewed = formatDate(jsonString("last_viewed_at", card)?.take(10))
        MetaText(listOfNotNull(expires, lastViewed?.let { "last viewed $it" }).joinToString(" \u00b7 "))
        val onCardClick = remember(card) { CardClickHandler(card, 15, onClick) }
        TextButton(onClick = onCardClick, enabled = canShare, content = CardShareContent.actionLabel)
    }

}
