/*
 * Turns one optional JSON record into Compose UI pieces for the identity card screen. The public
 * renderers are extensions on ColumnScope or LazyItemScope, so they can only be called inside a
 * Column or a lazy list item. A null record is allowed throughout: each lookup uses a safe call
 * and so falls back to a hint, a default name or a null status. Taps on a chip go to
 * Navigator.openLink, taps on the details card go to an ActionDispatcher, and the document card
 * gets the NavController through ScreenContent.
 */
package app.idcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.coach.ActionDispatcher
import app.menu.NavController
import app.me.JsonFields
import app.feature.payslips.PayslipTypes
import app.profile.LifeStageOptions
import app.ui.lists.AppText
import app.ui.lists.ChipButton
import app.ui.lists.LocalAppColors
import app.di.AppPalette
import alumni.ScreenContent
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class RecordPanelRenderer(
    private val record: JsonObject?,
    private val actions: NavController
) {
    @Composable
    fun ColumnScope.renderFallback() {
        // An empty object counts the same as a missing record and shows the hint text instead of a
        // chip row.
        if (record != null && record.isNotEmpty()) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = { renderLinks() }
            )
        } else {
            val c = LocalAppColors.current
            AppText(
                text = "Add LinkedIn, GitHub or your website.",
                color = c.hint
            )
        }
    }

    @Composable
    private fun FlowRowScope.renderLinks() {
        // Only links whose value is present in the record get a chip
        LifeStageOptions.options.filter { opt ->
            val key = opt.first
            // A nested object or array under the key fails the cast and is treated as absent.
            val je = record?.get(key) as? JsonPrimitive
            // JsonNull is itself a JsonPrimitive, so it is dropped here; its content would
            // otherwise be the text "null".
            val v = je?.takeIf { it !is JsonNull }?.content
            // Also rejects a string that literally reads "null", so {"github": "null"} gives no
            // chip.
            !v.isNullOrEmpty() && v != "null"
        }.forEach { opt ->
            ChipButton(
                text = opt.second,
                onClick = { Navigator.openLink(opt.first, record) }
            )
        }
    }

    @Composable
    fun LazyItemScope.renderDetails() {
        // Only the first element of the returned value is shown, as the trailing text.
        val details = PayslipTypes.forLevel(JsonFields.optString("level", record))
        val name = JsonFields.optString("name", record) ?: "Record"
        // For example, a record_type humanized to "Degree" with current true gives "Degree ·
        // current"; if current is false or missing, the suffix is left off.
        val subtitle = JsonFields.humanize(JsonFields.optString("record_type", record)) + if (JsonFields.optBoolean("current", record) == true) " · current" else ""
        OverviewLeadCard(
            icon = AppIcons.record,
            title = name,
            subtitle = subtitle,
            accent = AppPalette.accent,
            trailing = {
                AppText(details.first.toString(), color = LocalAppColors.current.text)
            },
            showChevron = true,
            onClick = ActionDispatcher(actions,24, record)
        )
    }

    @Composable
    fun LazyItemScope.renderDocument() {
        // Follows the same rules as the link filter: JsonNull, an empty string and the text "null"
        // all become a null status.
        val status = (record?.get("status") as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
            ?.takeIf { it.isNotEmpty() && it != "null" }
        val instance = DocumentItem.fromStatus(status)
        ItemCard {
            ScreenContent(instance, 29, actions)
        }
    }
}
