/*
 * Draws one of several Compose fragments chosen by an integer selector, casting the untyped list
 * to whatever element type that fragment reads. Several branches only wrap another one: they build
 * a new instance with the same list and a different selector and call it inside a container.
 * Branch 1 wraps 0, 3 wraps 2, 5 wraps 4, 7 wraps 6 and 11 wraps 10, and any unmatched selector
 * wraps 17. The casts are unchecked, so callers must pass elements of the type the chosen branch
 * uses. Branches 8 and 15 read only the list size.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.calendar.CalGroups
import app.calendar.groupColor
import app.charts.labeledRow
import app.common.UsageBar
import app.common.formatBytes
import app.compare.CompareHeader
import app.ipc.aidl.OfferHelpers
import app.offers.CompareInput
import app.profile2.LinkValidator
import app.storage.StorageUsage2
import app.ui.theme.Accent
import app.ui3.OcCard
import app.ui3.OcPanel
import app.ui3.SectionTitle
import app.ui3.ToneChip
import app.account.status.JsonFieldReader
import app.widgets.BodyText
import app.widgets.formatDate
import com.fenlelix.onecareer.feature.grow.ReadinessSkill
import com.fenlelix.onecareer.feature.offers.OfferDto
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Content of several panels and cards; [sect] selects which one is drawn from [list]. */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalLayoutApi::class)
class FunnelLambda(val list: ArrayList<*>, val sect: Int) {
    /**
     * The invoke operator lets an instance be called like a composable function, which is how the
     * wrapping branches reuse other branches.
     */
    @Composable
    operator fun invoke() {
        when (sect) {
            0 -> {
                val steps = list as List<FunnelStep>
                Text(
                    text = "Funnel",
                    style = MaterialTheme.typography.titleMedium,
                )
                AppText.showSectionTitle("Share of applicants who reached each stage.")
                val top = steps.firstOrNull()
                // Shares are measured against the first stage's count, or against 1 when the list
                // is empty or that count is below 1, so the division never uses zero. For example,
                // a first stage of 200 and a stage reaching 50 give a share of 0.25.
                val base = if (top == null || top.reached < 1) 1 else top.reached
                steps.forEachIndexed { i, s ->
                    val share = s.reached / base.toFloat()
                    // A stage with a null stepRate shows only its count; otherwise the formatted
                    // rate is appended after a middle dot.
                    val rate = s.stepRate?.let { " · ${FormatUtils.formatPercent(it)}" }.orEmpty()
                    labeledRow(
                        s.label,
                        share,
                        "${s.reached}$rate",
                        Accent.neutral.color,
                    )
                }
                // This runs after the loop, which draws nothing for an empty list, so an empty
                // range shows only this message.
                if (steps.isEmpty()) AppText.showSectionTitle("No applications in this range.")

                // Biggest drop between consecutive stages, only where the previous stage had at least 5 applicants.
                var worst: FunnelStep? = null
                // The starting value is above 100, so the first eligible rate at or below 100
                // replaces it.
                var worstRate = 101.0
                // The loop starts at index 1 because the first stage has no previous stage to drop
                // from.
                for (i in 1 until steps.size) {
                    val rate = steps[i].stepRate ?: continue
                    if (steps[i - 1].reached < 5) continue
                    // The comparison is strict, so on a tie the earlier stage is kept. For
                    // example, with rates 60 at index 1 and 40 at index 2, if index 1 reached only
                    // 3, index 2 is skipped and index 1 is reported.
                    if (rate < worstRate) { worstRate = rate; worst = steps[i] }
                }
                if (worst != null) {
                    // The non-null assertion holds because worst is only set to steps whose
                    // stepRate was non-null.
                    Text(
                        text = "Biggest drop: only ${FormatUtils.formatPercent(worst.stepRate!!)} move on to ${worst.label}. Check that step's speed and the candidate feedback below.",
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            1 -> {
                OcPanel(Modifier.fillMaxWidth(), content = { FunnelLambda(list, 0)() })
            }
            2 -> {
                (list as List<JsonObject?>).forEach { row ->
                    val name = (row?.get("name") as? JsonPrimitive)
                        ?.takeIf { it !is JsonNull }
                        ?.content
                        ?.takeIf { it.isNotEmpty() && it != "null" }
                    // The level is matched against the first element of each writingTones pair,
                    // and the pair's second element is shown. A JSON null, an empty string or the
                    // literal text "null" counts as absent for both name and level.
                    val lvl = LinkValidator.writingTones.firstOrNull {
                        it.first == (row?.get("level") as? JsonPrimitive)
                            ?.takeIf { p -> p !is JsonNull }
                            ?.content
                            ?.takeIf { c -> c.isNotEmpty() && c != "null" }
                    }
                    // Each missing part falls back to a dash, so a row with neither field still
                    // draws a chip.
                    ToneChip(title = "${name ?: "—"} · ${lvl?.second ?: "—"}", accent = Accent.positive)
                }
            }
            3 -> {
                // The empty check comes first because branch 2 would draw nothing, and the prompt
                // is shown instead.
                if (list.isEmpty()) {
                    Text(
                        text = "Add the languages you speak.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                } else {
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = { FunnelLambda(list, 2)() },
                    )
                }
            }
            // At most four rows are drawn. The title comes from "name", then from "title", then
            // defaults to "Role".
            4 -> {
                (list as List<JsonObject>).take(4).forEach { row ->
                    ToneChip(title = JsonFieldReader.getString(name = "name", obj = row) ?: JsonFieldReader.getString(name = "title", obj = row) ?: "Role", accent = Accent.neutral)
                }
            }
            5 -> {
                Text(
                    text = "Ready for your target role?",
                    style = MaterialTheme.typography.titleMedium,
                )
                // The chips from branch 4 wrap across lines in this FlowRow between the heading
                // and the hint.
                FlowRow(modifier = Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), content = { FunnelLambda(list, 4)() })
                BodyText(
                    text = "See the skills each role needs vs yours.",
                )
            }
            6 -> {
                val usage = list as List<StorageUsage2>
                Text(
                    text = "What's using space",
                    style = MaterialTheme.typography.titleMedium,
                )
                // The list must be non-empty, because maxOf throws NoSuchElementException on an
                // empty list. The largest size becomes the full-width bar, clamped to at least 1
                // so an all-zero list does not divide by zero. For example, sizes 300 and 100 give
                // fractions 1.0 and about 0.33.
                val denom = usage.maxOf { it.bytes }.coerceAtLeast(1L)
                usage.forEach {
                    UsageBar(
                        label = it.label,
                        fraction = it.bytes / denom.toFloat(),
                        trailing = "${formatBytes(it.bytes)} · ${it.count}",
                    )
                }
            }
            7 -> {
                OcPanel(content = { FunnelLambda(list, 6)() })
            }
            8 -> {
                // Only the count is shown; the elements are never read.
                SectionTitle("Ended shares (${list.size})")
            }
            9 -> {
                (list as List<String>).forEach { key ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Each key gets a small dot in its group colour, followed by the label of
                        // the group that CalGroups.findGroup returns for the same key.
                        Box(Modifier.size(8.dp).background(groupColor(key), CircleShape))
                        Spacer(Modifier.width(4.dp))
                        val group = CalGroups.findGroup(key)
                        Text(
                            text = group.label,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
            10 -> {
                Text(
                    text = "Why AI wrote it this way",
                    style = MaterialTheme.typography.titleSmall,
                )
                (list as List<String>).take(4).forEach { whyLine ->
                    Text(
                        text = "• $whyLine",
                        modifier = Modifier.padding(top = 4.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            11 -> {
                OcPanel(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    content = { FunnelLambda(list, 10)() },
                )
            }
            12 -> {
                (list as List<String>).forEach { row ->
                    ToneChip(title = row, accent = Accent.positive)
                }
            }
            13 -> {
                (list as List<ReadinessSkill>).forEach { row ->
                    ToneChip(title = row.skill, accent = Accent.warning)
                }
            }
            14 -> {
                Text(
                    text = "Recent checks of your ID",
                    style = MaterialTheme.typography.titleMedium,
                )
                // For an empty list, the loop below draws nothing, so only this message appears.
                if (list.isEmpty()) BodyText(
                    text = "Nobody has checked your ID yet.",
                )
                (list as List<JsonObject>).take(8).forEach { row ->
                    val head = if (JsonFieldReader.getString(name = "purpose", obj = row) == "checkin") {
                        "Check-in" + (JsonFieldReader.getString(name = "event", obj = row)?.let { " · $it" } ?: "")
                    } else if (JsonFieldReader.getString(name = "org", obj = row) != null) {
                        "Verified by ${JsonFieldReader.getString(name = "org", obj = row)}"
                    } else {
                        "Verification page"
                    }
                    // The heading is chosen in order. A purpose of "checkin" gives "Check-in" plus
                    // " · event" when an event exists. Otherwise a present org gives "Verified by"
                    // and the org, and anything else gives "Verification page". A mode of "live"
                    // then appends " · live". At most eight rows are shown.
                    val title = head + (if (JsonFieldReader.getString(name = "mode", obj = row) == "live") " · live" else "")
                    Row(Modifier.fillMaxWidth().padding(top = 6.dp)) {
                        Text(
                            text = title,
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // Only the first ten characters of "at" are passed to formatDate, and an
                        // empty string is shown when the result is null.
                        val at = JsonFieldReader.getString(name = "at", obj = row)
                        Text(
                            text = formatDate(at?.take(10)) ?: "",
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            15 -> {
                SectionTitle("Not scheduled yet · ${list.size}")
            }
            16 -> {
                val offers = list as List<OfferDto>
                CompareHeader.show("Compare")
                // The comparison needs at least two offers; with fewer, only the hint is shown.
                if (offers.size < 2) {
                    CompareHeader.hint("Add another offer to compare them side by side.")
                } else {
                    // remember keys on the offers list, so the rows are rebuilt only when that
                    // list changes and not on every recomposition.
                    val rows = remember(offers) {
                        // realFixedCash falls back to fixed when analysisObj or its value is null.
                        // The red-flag count becomes 0 when there is no analysis or no flag list.
                        val inputs = offers.map {
                            CompareInput(
                                company = it.company,
                                currency = it.currency,
                                ctcTotal = it.ctcTotal,
                                realFixedCash = it.analysisObj?.realFixedCash ?: it.fixed,
                                monthlyInHand = it.analysisObj?.monthlyInHand,
                                fixed = it.fixed,
                                variableAmount = it.variable,
                                joiningBonus = it.joiningBonus,
                                noticeDays = it.noticeDays,
                                workMode = it.workMode,
                                redFlags = it.analysisObj?.redFlags?.size ?: 0,
                                bondMonths = it.bondMonths,
                                score = it.score,
                            )
                        }
                        OfferHelpers.buildComparisonRows(items = inputs, text = PortalLambdas(14))
                    }
                    rows.forEach { r ->
                        Spacer(Modifier.height(6.dp))
                        Text(text = r.label, style = MaterialTheme.typography.labelLarge)
                        // Values are indexed by offer position, so offers[i] supplies the company
                        // name. The index equal to r.best gets a star and a semibold weight.
                        r.values.forEachIndexed { i, v ->
                            val best = i == r.best
                            Text(
                                text = "${offers[i].company}: ${if (best) "★ " else ""}$v",
                                style = MaterialTheme.typography.bodySmall.copy(fontWeight = if (best) FontWeight.SemiBold else FontWeight.Normal),
                            )
                        }
                    }
                }
            }
            17 -> {
                // All offer companies are joined with commas into one reminder line.
                Text(
                    text = "⏳ ${(list as List<OfferDto>).joinToString(", ") { it.company }}: reply date within 7 days. Decide, or ask for a few more days.",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            else -> {
                // Any selector not listed above draws a tertiary-coloured card around branch 17,
                // so the list must hold OfferDto elements.
                OcCard(containerColor = MaterialTheme.colorScheme.tertiaryContainer, content = { FunnelLambda(list, 17)() })
            }
        }
    }
}
