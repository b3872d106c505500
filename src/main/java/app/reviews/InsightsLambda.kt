/*
 * Renders one of two composable insight sections from a JSON stats object: a pay section that
 * lists salary rows with bars and percentile ranges above two summary cards, or an interviews
 * section with a summary line, chips and a list of past questions. The kind field picks the
 * section; two of its cases build a second instance of this class with a fixed kind and run it
 * inside OcPanel. Every value is read through RatingComponents, and a missing key becomes null,
 * which each step turns into a default, a dash or a part that is left out.
 */
package app.reviews

import alumni.ui2.DirectoryScreens
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chips.ChipsLambda
import app.rating.FormatUtils
import app.rating.KeyFormat
import app.rating.RatingComponents
import app.rating.StringBuilderHelper
import app.rating.labeledRow
import app.ui.theme.Accent
import app.ui3.DocumentRow
import app.ui3.OcPanel
import app.ui3.PlanCard
import kotlinx.serialization.json.JsonObject
import java.util.Locale

/**
 * Holds the stats object, the resource id passed to the share notice, and the kind that picks the
 * branch; invoke reads only these three fields.
 */
class InsightsLambda(
    private val stats: JsonObject,
    private val resId: Int,
    private val kind: Int
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // Kind 0 and kind 2 draw their content directly, kind 1 draws kind 0 inside a panel, and
        // any other value, 3 or -1 included, draws kind 2 inside a panel.
        when (kind) {
            0 -> {
                val rows = RatingComponents.getArray("salary_by_title", stats)

                Text(
                    text = "Pay by role",
                    style = MaterialTheme.typography.h
                )

                // An empty list only adds the notice; the bar loop then draws nothing, but the two
                // cards below are still shown.
                if (rows.isEmpty()) {
                    Text(
                        text = DirectoryScreens.buildShareNotice(resId, "Add your job and pay"),
                        style = MaterialTheme.typography.l
                    )
                }

                // Bars are scaled against the largest p75, but never by less than 1.
                val maxVal = rows.maxOfOrNull { RatingComponents.getDouble("p75", it) ?: 0.0 }
                // With no rows maxOfOrNull gives null and the divisor falls back to 1.0; with p75
                // values of 80000 and 120000 the divisor is 120000.
                val finalLocalMax = maxVal?.coerceAtLeast(1.0) ?: 1.0

                for (rowObj in rows) {
                    val rowCur = RatingComponents.getString("currency", rowObj)
                    val rowTitle = RatingComponents.getString("title", rowObj) ?: "Role"
                    val medianPay = RatingComponents.getDouble("median", rowObj) ?: 0.0

                    // A median of 60000 against a divisor of 120000 gives a bar fraction of 0.5; a
                    // missing median counts as 0 and gives an empty bar.
                    val fracVal = (medianPay / finalLocalMax).toFloat()

                    labeledRow(
                        title = rowTitle,
                        fraction = fracVal,
                        num = FormatUtils.formatAmount(rowCur, RatingComponents.getDouble("median", rowObj))
                    )

                    val p25Text = FormatUtils.formatAmount(rowCur, RatingComponents.getDouble("p25", rowObj))
                    val p75Text = FormatUtils.formatAmount(rowCur, RatingComponents.getDouble("p75", rowObj))
                    // A missing people count is shown as 0 and passed to formatCountLabel with the
                    // singular and plural words.
                    val peopleTxt = FormatUtils.formatCountLabel(RatingComponents.getInt("people", rowObj) ?: 0, "person", "people")

                    Text(
                        text = KeyFormat.builder("Middle half ", p25Text, " – ", p75Text, " · ").append(peopleTxt).toString(),
                        color = MaterialTheme.colorScheme.s,
                        style = MaterialTheme.typography.o
                    )
                }

                Spacer(modifier = Modifier.height(6.dp))

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.U
                ) {
                    PlanCard(
                        lbl = "Average hike",
                        num = RatingComponents.getDouble("avg_hike_pct", stats)?.let { StringBuilderHelper.formatWithSuffix(it.toInt(), "%") } ?: "—",
                        modifier = Modifier.weight(1.0f, true),
                        progress = Accent.M
                    )

                    PlanCard(
                        lbl = "PF on payslips",
                        num = RatingComponents.getDouble("pf_on_payslips_pct", stats)?.let { StringBuilderHelper.formatWithSuffix(it.toInt(), "%") } ?: "—",
                        modifier = Modifier.weight(1.0f, true),
                        progress = Accent.O
                    )
                }
            }
            1 -> {
                OcPanel {
                    // Builds a new instance with the same stats and resId but kind 0, so the panel
                    // holds exactly the pay section.
                    InsightsLambda(stats, resId, 0)()
                }
            }
            2 -> {
                Text(
                    text = "Interviews",
                    style = MaterialTheme.typography.h
                )

                val peopleCount = RatingComponents.getInt("people", stats) ?: 0
                // Zero, a negative count or a missing count shows only the notice, and none of the
                // interview details below it are drawn.
                if (peopleCount < 1) {
                    Text(
                        text = DirectoryScreens.buildShareNotice(resId, "Log your interview rounds"),
                        style = MaterialTheme.typography.l
                    )
                } else {
                    val rounds = RatingComponents.getDouble("typical_rounds", stats)
                    // The typical rounds value is truncated, so 3.6 gives the value 3 with the
                    // "Usually " and " rounds" parts.
                    val format = if (rounds != null) KeyFormat.format(rounds.toInt(), "Usually ", " rounds") else null

                    val diff = RatingComponents.getDouble("avg_difficulty", stats)
                    // Locale.US keeps a dot as the decimal mark, so 3.46 becomes "difficulty
                    // 3.5/5" whatever the device locale.
                    val diffStr = if (diff != null) "difficulty ${String.format(Locale.US, "%.1f", diff)}/5" else null

                    val rate = RatingComponents.getDouble("reschedule_rate", stats)
                    val resStr = if (rate != null) {
                        // A rate of zero or below is dropped just like a missing one, so the moved
                        // part only appears for a positive rate.
                        val validRate = if (rate > 0.0) rate else null
                        if (validRate != null) StringBuilderHelper.formatWithSuffix(validRate.toInt(), "% moved") else null
                    } else null

                    // Only the parts that are not null are joined with " · "; if all three are
                    // null the text is empty.
                    val joinedParts = listOfNotNull(format, diffStr, resStr).joinToString(" · ")

                    Text(
                        text = joinedParts,
                        style = MaterialTheme.typography.k
                    )

                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        ChipsLambda(stats, 14)()
                    }

                    // At most the first 12 questions are drawn, and the heading appears only when
                    // at least one question exists.
                    val questions = RatingComponents.getArray("questions", stats).take(12)
                    if (questions.isNotEmpty()) {
                        Text(
                            text = "Asked here before",
                            modifier = Modifier.padding(top = 8.dp),
                            style = MaterialTheme.typography.i
                        )

                        for (questionObj in questions) {
                            // A question without text still gets a row, with an empty name.
                            val questionText = RatingComponents.getString("question", questionObj) ?: ""

                            val roundName = RatingComponents.getString("round_type", questionObj)
                            // A round type with no entry in interviewStages gives null, and that
                            // part is then left out of the meta line.
                            val interviewStage = interviewStages[roundName]

                            val diffVal = RatingComponents.getInt("difficulty", questionObj)
                            val diffStrVal = if (diffVal != null) KeyFormat.format(diffVal, "difficulty ", "/5") else null

                            val times = RatingComponents.getInt("times_asked", questionObj)
                            val asked = if (times != null) {
                                // A count of 1 or less is dropped, so only questions asked at
                                // least twice show a part such as the value 3 with "asked " and
                                // "×".
                                val validTimes = if (times > 1) times else null
                                if (validTimes != null) KeyFormat.format(validTimes, "asked ", "×") else null
                            } else null

                            val usefulParts = listOfNotNull(interviewStage, diffStrVal, asked).joinToString(" · ")

                            DocumentRow(
                                name = questionText,
                                meta = usefulParts
                            )
                        }
                    }
                }
            }
            else -> {
                OcPanel {
                    // Wraps the interviews section in a panel by building a new instance with kind
                    // 2 and the same stats and resId.
                    InsightsLambda(stats, resId, 2)()
                }
            }
        }
    }
}
