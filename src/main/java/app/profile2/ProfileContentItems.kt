/*
 * Compose pieces that render parts of a profile JSON object: link chips, a link panel, a status
 * card and a record row. They read fields straight from the shared nullable JsonObject, and the
 * link and status readers treat missing, JSON null, empty and literal "null" values as absent.
 * Taps on the chips and the record row go through remembered callbacks built from the Navigator.
 * LinkPanel hosts LinkChips inside a FlowRow, which supplies the FlowRowScope that LinkChips
 * needs.
 */
package app.profile2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.account.status.JsonFieldReader
import app.coverletter.ui.LetterClickAction
import app.data.load.Icons
import app.feature.Navigator
import app.evrevan.ScreenSlotContent
import app.identity.TwinBuilderViewModel
import app.records.RecordTypes
import app.ui.theme.Accent
import app.ui3.DocumentRow
import app.ui3.PlanCard
import coach.RowContent
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@OptIn(ExperimentalLayoutApi::class)
class ProfileContentItems(
    private val profileJson: JsonObject?,
    private val onLinkClick: Navigator,
) {
    @Composable
    fun FlowRowScope.LinkChips() {
        // Keeps only hosts whose key holds usable text; for example a value of JsonNull, "" or the
        // string "null" drops that host, while any other non-empty string keeps it.
        val validLinks = LinkValidator.linkHosts.filter { (key, _) ->
            val v = (profileJson?.get(key) as? JsonPrimitive)
                ?.takeIf { it != JsonNull }?.content
            !v.isNullOrEmpty() && v != "null"
        }
        validLinks.forEach { link ->
            val (key, hostInfo) = link
            // Keyed on navigator, JSON and the link pair, so the click lambda is rebuilt only when
            // one of them changes.
            val openLink = remember(onLinkClick, profileJson, link) {
                {
                    LinkValidator.openProfileLink(onLinkClick, profileJson, key)
                }
            }
            AssistChip(
                onClick = openLink,
                label = { Text(hostInfo.first) },
                leadingIcon = {
                    Icon(
                        imageVector = MaterialIcons.Filled.Link,
                        contentDescription = null,
                    )
                },
            )
        }
    }

    @Composable
    fun e0.C_2.LinkPanel() {
        // Emptiness is judged on the whole object, not on the link keys, so an object with fields
        // but no usable link still takes the FlowRow branch and shows no chips.
        if (profileJson == null || profileJson.isEmpty()) {
            Text(
                text = "Add LinkedIn, GitHub or your website.",
                color = MaterialTheme.colorScheme.s,
            )
        } else {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) { LinkChips() }
        }
    }

    @Composable
    fun LazyItemScope.StatusItem() {
        // Collapses absent, JSON null, empty and "null" status values to null before the lookup,
        // so fromKey receives either a real value or null.
        val twinStatus = (profileJson?.get("status") as? JsonPrimitive)
            ?.takeIf { it != JsonNull }?.content.takeIf { !it.isNullOrEmpty() && it != "null" }
        val status = TwinBuilderViewModel.fromKey(twinStatus)
        PlanCard(elevation = 6.dp) {
            ScreenSlotContent(status, onLinkClick)
        }
    }

    @Composable
    fun LazyItemScope.RecordItem() {
        val badge = RecordTypes.verificationBadgeFor(JsonFieldReader.getString("level", profileJson))
        // Subtitle is the title-cased record_type, with " · current" appended only when the
        // "current" field reads exactly true; null or false append nothing.
        DocumentRow(
            title = JsonFieldReader.getString("name", profileJson) ?: "Record",
            icon = Icons.Record,
            tint = Accent.Record,
            subtitle = JsonFieldReader.toTitleCase(JsonFieldReader.getString("record_type", profileJson)) +
                if (JsonFieldReader.getBoolean("current", profileJson) == true) " · current" else "",
            contextMenu = {
                RowContent(badge)
            },
            showChevron = true,
            onClick = remember(onLinkClick, profileJson) {
                LetterClickAction(onLinkClick, profileJson)
            },
        )
    }
}
