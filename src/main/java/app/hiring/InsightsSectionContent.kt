/*
 * Draws one section of a hiring insights screen from an InsightsState, picking the content by the
 * integer index given at construction. Sections 0, 1, 3, 5, 6 and 8 draw their own stat cards,
 * bars, captions or text. The other indexes build a new instance for a different index and call it
 * inside an OcPanel, so the panelled and bare forms share one body. The instance holds only its
 * two constructor values, so the caller decides which index to draw and where.
 */
package app.hiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.campaigns.MetricBar
import app.components.OcPanel
import app.components.statCard
import app.hiring.DisplayUtils.capitalizeLabel
import app.hiring.DisplayUtils.formatDecimal
import app.hiring.DisplayUtils.formatPercent
import app.theme.Spacing
import app.theme.Tone.Accent
import app.theme.Tone.Caption
import app.theme.Tone.Muted
import app.theme.Tone.Subtitle
import java.util.Locale

// Sections 2, 4, 7 and the default wrap sections 1, 3, 6 and 8 in a full-width panel.
private class InsightsSectionContent(
    private val insights: InsightsState,
    private val section: Int
) {
    @Composable
    operator fun invoke() {
        // Any index outside 0 to 8, negatives included, takes the else branch and draws section 8
        // inside a panel.
        when (section) {
            0 -> {
                // Each of the three stat cards gets weight 1f, so they split the row width
                // equally, with Spacing.Medium between them.
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.Medium)) {
                    statCard(
                        "Applications",
                        insights.applications.toString(),
                        Modifier.weight(1f),
                        tint = Accent
                    )
                    statCard(
                        "Offer acceptance",
                        DisplayUtils.formatPercent(insights.offerRate),
                        Modifier.weight(1f),
                        supporting = "${insights.offers} of ${insights.interviews}",
                        tint = Subtitle
                    )
                    statCard(
                        "Time to hire",
                        DisplayUtils.formatDays(insights.timeToHire),
                        Modifier.weight(1f),
                        supporting = "${insights.hires} hires",
                        tint = Caption
                    )
                }
            }
            1 -> {
                Text("Time in each stage", style = MaterialTheme.typography.titleMedium)
                // Bars are scaled against the slowest stage. With medians 2.0, 5.0 and null, max
                // is 5.0, so the fractions are 0.4, 1.0 and 0.0, because a null median counts as
                // 0. coerceAtLeast(1.0) keeps max at 1 or more, so an all-null or all-zero list
                // does not divide by zero, and medians under one day are drawn as a share of one
                // day. maxOf needs stageTimes to be non-empty and throws on an empty list.
                val max = insights.stageTimes.maxOf { it.medianDays ?: 0.0 }
                    .coerceAtLeast(1.0)
                for (t in insights.stageTimes) {
                    MetricBar(
                        label = DisplayUtils.capitalizeLabel(t.stage),
                        fraction = ((t.medianDays ?: 0.0) / max).toFloat(),
                        value = DisplayUtils.formatDays(t.medianDays),
                        tint = Muted.color
                    )
                }
            }
            2 -> {
                OcPanel(Modifier.fillMaxWidth()) {
                    InsightsSectionContent(insights, 1)()
                }
            }
            3 -> {
                Text("Source quality", style = MaterialTheme.typography.titleMedium)
                caption(
                    "Interview rate and offer rate by how people came in."
                )
                for (s in insights.sources) {
                    // A source key missing from InsightLabels.sourceLabels falls back to the raw
                    // key passed through capitalizeLabel.
                    val label = InsightLabels.sourceLabels[s.source] ?: capitalizeLabel(s.source)
                    Text(
                        "$label · ${s.applications} applications · ${s.hired} hired",
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The rate is read as a percentage and divided by 100 for the bar, so 40.0
                    // fills 0.4 of it. A null rate draws an empty bar, while formatPercent still
                    // receives the null.
                    MetricBar(
                        "Interviewed",
                        ((s.interviewRate ?: 0.0) / 100).toFloat(),
                        formatPercent(s.interviewRate),
                        tint = Accent.color
                    )
                    MetricBar(
                        "Got an offer",
                        ((s.offerRate ?: 0.0) / 100).toFloat(),
                        formatPercent(s.offerRate),
                        tint = Caption.color
                    )
                }
            }
            4 -> {
                OcPanel(Modifier.fillMaxWidth()) {
                    InsightsSectionContent(insights, 3)()
                }
            }
            5 -> {
                caption(
                    "Team average ${formatDecimal(1, insights.teamRating)}/5. Drift is a prompt for a calibration chat, not a judgement."
                )
            }
            6 -> {
                Text(
                    "Assessment vs interview",
                    style = MaterialTheme.typography.titleMedium
                )
                // A null correlation skips the wording below and shows the not-enough-data message
                // instead.
                val r = insights.correlation
                Text(
                    (r?.let {
                        val a = kotlin.math.abs(it)
                        // Strength is judged on the absolute value, so 0.7 and -0.7 both read
                        // strong. The thresholds are checked from high to low, so 0.4 stops at
                        // moderate.
                        val strength = when {
                            a >= 0.6 -> "strong"
                            a >= 0.35 -> "moderate"
                            a >= 0.15 -> "weak"
                            else -> "no clear"
                        }
                        // Below 0.15 no direction word is added, so 0.1 gives "no clear link (r =
                        // 0.10)", while -0.4 gives "moderate negative link (r = -0.40)".
                        val direction = if (a < 0.15) {
                            ""
                        } else if (it > 0) {
                            "positive "
                        } else {
                            "negative "
                        }
                        "$strength ${direction}link (r = ${String.format(Locale.ROOT, "%.2f", it)})"
                    } ?: "Not enough data yet (needs 5 candidates with both an assessment and a scorecard)")
                        .replaceFirstChar {
                            // Only the first character is upper-cased, so "moderate …" becomes
                            // "Moderate …". The fallback message already starts with a capital and
                            // stays as it is. Locale.ROOT keeps the casing independent of the
                            // device locale.
                            it.uppercase(Locale.ROOT)
                        },
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            7 -> {
                OcPanel(Modifier.fillMaxWidth()) {
                    InsightsSectionContent(insights, 6)()
                }
            }
            8 -> {
                Text(
                    "Candidate experience",
                    style = MaterialTheme.typography.titleMedium
                )
                // Missing assessment stats show a count of 0, and formatDecimal receives null for
                // each missing score. The interview line below works the same way.
                subtitle(
                    "Assessments (${insights.assessment?.count ?: 0})",
                    "Fairness ${formatDecimal(1, insights.assessment?.fairness)} · Clarity ${
                        formatDecimal(
                            1,
                            insights.assessment?.clarity
                        )
                    }"
                )
                subtitle(
                    "Interviews (${insights.interviewStats?.count ?: 0})",
                    "Overall ${formatDecimal(1, insights.interviewStats?.rating)} · Fairness ${
                        formatDecimal(
                            1,
                            insights.interviewStats?.fairness
                        )
                    } · Clarity ${formatDecimal(1, insights.interviewStats?.clarity)}"
                )
            }
            else -> {
                OcPanel(Modifier.fillMaxWidth()) {
                    InsightsSectionContent(insights, 8)()
                }
            }
        }
    }
}
