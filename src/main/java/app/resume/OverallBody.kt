/*
 * Renders an AnalysisReport as four lazy-list items, in this order: a score panel, chips for
 * missing terms, chips for matched terms, and a panel of suggestions. Each item reads only from
 * the report passed in and keeps no state of its own. Because each item call appends one entry,
 * the order of the calls sets the order on screen.
 */
package app.resume

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.Accent
import app.ui3.AppGauge
import app.ui3.OcPanel
import app.ui3.SectionHeader
import app.ui3.TagChip

@OptIn(ExperimentalLayoutApi::class)
internal fun LazyListScope.overallBody(result: AnalysisReport) {
    item {
        OcPanel {
            // Score gauge then the three sub-scores.
            Row(verticalAlignment = Alignment.CenterVertically) {
                AppGauge(
                    percent = result.score / 100f,
                    size = 84.dp,
                    value = "${result.score}",
                    label = "match",
                )
                Spacer(Modifier.width(16.dp))
                Column(
                    modifier =
                        Modifier.weight(1f, fill = true),
                ) {
                    // The branches are checked top-down, so the bounds are inclusive lower limits:
                    // 75 and above gives "Strong match", 55 to 74 gives "Good — a few gaps", and
                    // 54 or below gives "Needs tailoring".
                    val band =
                        when {
                            result.score >= 75 ->
                                "Strong match"

                            result.score >= 55 ->
                                "Good — a few gaps"

                            else ->
                                "Needs tailoring"
                        }
                    Text(
                        band,
                        style =
                            MaterialTheme.typography.titleMedium,
                    )
                    val s =
                        result.breakdown
                    // The labels differ from the lookup keys: "required" is shown as Must-haves
                    // and "impact" is shown as Numbers.
                    Text(
                        "Keywords ${s["keywords"]}% · Must-haves ${s["required"]}% · Numbers ${s["impact"]}%",
                        color =
                            MaterialTheme.colorScheme.onSurfaceVariant,
                        style =
                            MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }

    item {
        SectionHeader("Missing from your resume")
        FlowRow(
            horizontalArrangement =
                Arrangement.spacedBy(8.dp),
            verticalArrangement =
                Arrangement.spacedBy(8.dp),
        ) {
            // Only the first 14 missing terms are shown. An empty list leaves just the header. One
            // required flag drives both the " · must-have" suffix and the Required accent.
            result.missing.take(14).forEach { kw ->
                TagChip(
                    "${kw.term}${if (kw.required) " · must-have" else ""}",
                    if (kw.required) {
                        Accent.Required
                    } else {
                        Accent.Optional
                    },
                )
            }
        }
    }

    item {
        SectionHeader("Already there")
        FlowRow(
            horizontalArrangement =
                Arrangement.spacedBy(8.dp),
            verticalArrangement =
                Arrangement.spacedBy(8.dp),
        ) {
            // Matched terms use the same cap of 14, and every chip gets the Matched accent.
            result.matched.take(14).forEach { k ->
                TagChip(
                    k.term,
                    Accent.Matched,
                )
            }
        }
    }

    item {
        OcPanel {
            Text(
                "What to do",
                style =
                    MaterialTheme.typography.titleSmall,
            )
            // Every suggestion is listed with no cap, and an empty list leaves only the title.
            result.suggestions.forEach { tip ->
                Text(
                    "• $tip",
                    modifier =
                        Modifier.padding(top = 4.dp),
                    style =
                        MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
