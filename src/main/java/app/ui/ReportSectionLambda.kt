/*
 * Renders one section of a hiring-analytics report, picked by the section index given at
 * construction. Indices 0, 1, 3, 5, 6 and 8 draw straight from the report: headline cards, median
 * days per stage, per-source rates, a team-rating note, the assessment-to-interview correlation
 * and candidate-experience scores. Indices 2, 4 and 7, and any index outside 0 to 8, wrap one of
 * those sections in a full-width panel by passing a new instance of this class as the panel's
 * content. One class therefore supplies both the outer item and the panel body.
 */
package app.ui

import app.ui3.AppCard
import app.ui3.OcPanel
import app.ui.theme.Accent
import app.ui.ValueFormatter
import app.ui.theme.LocalTypography
import app.ui.theme.AppText
import app.ui.theme.Dimens
import kotlin.jvm.functions.Function3
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import java.util.Locale

// Each section index renders either one lazy list item or the body of a panel hosted by one.
class ReportSectionLambda(private val report: HiringAnalytics, private val section: Int) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        when (section) {
        // Three headline cards share the row equally through weight 1f each, so each card takes a
        // third of the width.
        0 -> {
                androidx.compose.foundation.layout.Row(horizontalArrangement = Arrangement.spacedBy(Dimens.gap)) {
                    AppCard(
                "Applications",
                        report.applications.toString(),
                        Modifier.weight(1f),
                        accent = Accent.Primary,
                    )
                    // The caption shows the raw counts behind the percentage, for example "6 of
                    // 8".
                    AppCard(
                "Offer acceptance",
                        ValueFormatter.formatPercent(report.offerAcceptance),
                        Modifier.weight(1f),
                        caption = "${report.offersAccepted} of ${report.offers}",
                        accent = Accent.Secondary,
                    )
                    // The caption gives how many hires the time-to-hire figure is based on.
                    AppCard(
                "Time to hire",
                        ValueFormatter.formatDays(report.timeToHireDays),
                        Modifier.weight(1f),
                        caption = "${report.hiresMeasured} hires",
                        accent = Accent.Tertiary,
                    )
                }
            }
        1 -> {
                AppText("Time in each stage", style = LocalTypography.current.h)
            // Bars are scaled against the longest median, never below one day.
            val maxMedianDays = report.timeInStage.maxOf { it.medianDays ?: 0.0 }.coerceAtLeast(1.0)
                for (stage in report.timeInStage) {
                // Example: medians of 4 and 2 days give bar fractions 1.0 and 0.5. If every median
                // is 0.5, the maximum is raised to 1.0 and each bar is half full. The label below
                // still gets the nullable median, so formatting decides how a missing value reads.
                val value = stage.medianDays ?: 0.0
                HorizontalBar(
                        label = ValueFormatter.humanize(stage.stage),
                        fraction = (value / maxMedianDays).toFloat(),
                        margin = ValueFormatter.formatDays(stage.medianDays),
                        color = Accent.Quaternary.color,
                    )
                }
            }
        2 -> {
                // Hosts section 1 inside a full-width panel.
                OcPanel(Modifier.fillMaxWidth(),
                    content = ReportSectionLambda(report, 1),
                )
            }
        3 -> {
                AppText("Source quality", style = LocalTypography.current.h)
                showSectionTitle(
                    "Interview rate and offer rate by how people came in.",
                )
            for (source in report.sources) {
                    // A source key found in SOURCE_OPTIONS uses that label. Any other key falls
                    // back to the humanized raw key.
                    val label = ScorecardOptions.SOURCE_OPTIONS[source.source] ?: ValueFormatter.humanize(source.source)
                    AppText(
                "$label · ${source.applications} applications · ${source.hired} hired",
                        Modifier.padding(top = 8.dp),
                        style = LocalTypography.current.k,
                    )
                    // Rates are percentages from 0 to 100, so dividing by 100 gives the bar
                    // fraction: an interview rate of 45.0 becomes 0.45f. A null rate draws an
                    // empty bar.
                    HorizontalBar(
                "Interviewed",
                        ((source.interviewRate ?: 0.0) / 100.0).toFloat(),
                        ValueFormatter.formatPercent(source.interviewRate),
                        color = Accent.Primary.color,
                    )
                    HorizontalBar(
                "Got an offer",
                        ((source.offerRate ?: 0.0) / 100.0).toFloat(),
                        ValueFormatter.formatPercent(source.offerRate),
                        color = Accent.Tertiary.color,
                    )
                }
            }
        4 -> {
                // Hosts section 3 inside a full-width panel.
                OcPanel(Modifier.fillMaxWidth(),
                    content = ReportSectionLambda(report, 3),
                )
            }
        5 -> {
                // The team mean rating is rounded to one decimal, for example "Team average
                // 3.8/5."
                showSectionTitle(
                    "Team average ${ValueFormatter.formatRounded(report.orgMeanRating, 1)}/5. " +
                        "Drift is a prompt for a calibration chat, not a judgement.",
                )
            }
        6 -> {
                AppText("Assessment vs interview", style = LocalTypography.current.h)
            val r = report.assessmentInterviewR
            // A null coefficient means the report had too few paired candidates. The text then
            // states the five-candidate requirement.
            val rText = if (r == null) {
                    "Not enough data yet (needs 5 candidates with both an assessment and a scorecard)"
                } else {
                    // Bands are checked from the top down on |r|: 0.6 and above is strong, 0.35 to
                    // under 0.6 is moderate, 0.15 to under 0.35 is weak, and anything lower is "no
                    // clear".
                    val strength = when {
                        Math.abs(r) >= 0.6 -> "strong"
                        Math.abs(r) >= 0.35 -> "moderate"
                        Math.abs(r) >= 0.15 -> "weak"
                        else -> "no clear"
                    }
                    // Below 0.15 no direction is given, so r = 0.1 reads "no clear link (r =
                    // 0.10)". For r = -0.42 the text is "moderate negative link (r = -0.42)".
                    // Locale.ROOT keeps the decimal point a dot whatever the device locale.
                    val direction = if (Math.abs(r) < 0.15) "" else if (r > 0) "positive " else "negative "
                    "$strength $direction" + "link (r = ${"%.2f".format(Locale.ROOT, r)})"
                }
                // Only the first letter is capitalized, turning "moderate negative link" into
                // "Moderate negative link".
                AppText(
                    rText.replaceFirstChar { it.uppercase(Locale.ROOT) },
                    style = LocalTypography.current.k,
                )
            }
        7 -> {
                // Hosts section 6 inside a full-width panel.
                OcPanel(Modifier.fillMaxWidth(),
                    content = ReportSectionLambda(report, 6),
                )
            }
        8 -> {
                AppText("Candidate experience", style = LocalTypography.current.h)
                // Either experience summary may be null. Counts then show 0 and each score is
                // passed to formatRounded as null.
                showLabeledValue(
                key = "Assessments (${report.cxAssessment?.count ?: 0})",
                    value = "Fairness ${ValueFormatter.formatRounded(report.cxAssessment?.fairness, 1)}" +
                        " · Clarity ${ValueFormatter.formatRounded(report.cxAssessment?.clarity, 1)}",
                )
                showLabeledValue(
                key = "Interviews (${report.cxInterview?.count ?: 0})",
                    value = "Overall ${ValueFormatter.formatRounded(report.cxInterview?.rating, 1)}" +
                        " · Fairness ${ValueFormatter.formatRounded(report.cxInterview?.fairness, 1)}" +
                        " · Clarity ${ValueFormatter.formatRounded(report.cxInterview?.clarity, 1)}",
            )
        }
        else -> {
                // Any index not matched above, including 8 itself being wrapped, lands here and
                // hosts section 8 in a full-width panel.
                OcPanel(Modifier.fillMaxWidth(),
                    content = ReportSectionLambda(report, 8),
                )
            }
        }
    }
}
