/*
 * Renders one comparison summary as composable pieces: a compact card body and panels and headers
 * meant to be lazy list items. Every piece reads the same summary passed at construction, so they
 * all show the same values. totalsItem reuses totals inside a full-width panel. A missing average
 * is shown as a dash instead of a number.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.OcPanel

internal class ScorecardPanels(
    private val summary: CompareSummary,
) {
    // Home card body: count, calibrated average, the first two highlights and a hint to open the comparison.
    val homeEntry: @Composable () -> Unit = {
        val count = summary.scorecardCount
        val plural = if (count == 1) "" else "s"
        val calibrated = summary.calibratedAverage
        Text(
            "$count scorecard$plural · calibrated " +
                (if (calibrated != null) "%.1f".format(calibrated.toDouble()) else "–") + " / 5",
            style = MaterialTheme.typography.titleSmall,
        )
        for (line in summary.highlights.take(2)) {
            // At most two highlights appear. The count line drops the plural only for exactly one,
            // so 0 gives "0 scorecards" and 1 gives "1 scorecard". A calibrated 3.456 prints with
            // one decimal as "3.5 / 5", while totals uses two decimals and prints "3.46 / 5"; both
            // formats follow the default locale.
            Text("• $line", style = MaterialTheme.typography.bodySmall)
        }
        Text(
            "Open the comparison →",
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
    }

    // Raw and calibrated averages with a note on how calibration works.
    val totals: @Composable () -> Unit = {
        val count = summary.scorecardCount
        Text(
            "$count scorecard${if (count == 1) "" else "s"}",
            style = MaterialTheme.typography.titleMedium,
        )
        val raw = summary.rawAverage
        StatRow("Raw average", if (raw != null) "%.2f / 5".format(raw.toDouble()) else "–")
        val calibrated = summary.calibratedAverage
        StatRow("Calibrated average", if (calibrated != null) "%.2f / 5".format(calibrated.toDouble()) else "–")
        Text(
            "Calibration adjusts for each interviewer's usual leniency, using the organisation's history.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }

    /**
     * Wraps totals unchanged in a full-width OcPanel, so both show identical text.
     */
    val totalsItem: @Composable LazyItemScope.() -> Unit = {
        OcPanel(Modifier.fillMaxWidth()) { totals() }
    }

    /**
     * The number is the size of byCompetency, which counts competency entries rather than
     * scorecards.
     */
    val competencyHeaderItem: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("By competency · ${summary.byCompetency.size}")
    }

    /**
     * Names are joined with a comma and a space; a list holding Coding and Design gives "Not
     * assessed yet: Coding, Design" in the error colour.
     */
    val notAssessedItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Not assessed yet: ${summary.notAssessed.joinToString(", ")}",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
