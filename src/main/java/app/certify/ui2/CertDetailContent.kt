/*
 * Renders a certification program's detail panel from values it is given, holding no state of its
 * own. A header row shows the title, an optional summary and a tier pill. Below it come the tier
 * label and description, then rows for duration, questions, marks, pass mark and fee. An optional
 * negative-marking note and pass-rate line follow, and the program actions close the panel. Tier
 * text, tone and number formatting all go through CertifyLabels.
 */
package app.certify.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.certify.ui.DetailRow
import app.certify.ui.NoteRow
import app.certify.ui.ProgramActions
import app.certify.ui.toneFor
import app.menu.AppNavigator
import app.money.DateFormatter
import app.ui.components.OcPanel
import app.ui.components.StatusPill
import app.ui.theme.OcTone
import com.fenlelix.onecareer.feature.certify.Blueprint
import com.fenlelix.onecareer.feature.certify.CertEligibility
import com.fenlelix.onecareer.feature.certify.CertRules
import com.fenlelix.onecareer.feature.certify.ProgramCard

/**
 * blueprint and eligibility may be null. Fee is the amount charged and originalFee is the amount
 * before any discount.
 */
@Composable
internal fun CertDetailContent(
    card: ProgramCard,
    rules: CertRules,
    blueprint: Blueprint?,
    fee: Int,
    eligibility: CertEligibility?,
    originalFee: Int,
    negativeNote: String?,
    dateFormat: DateFormatter,
    navigator: AppNavigator,
) {
    OcPanel {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight gives this column the remaining width, so the pill always sits at the
            // right end of the row.
            Column(Modifier.weight(1f)) {
                Text(card.title, style = MaterialTheme.typography.titleMedium)
                // A blank summary counts as missing, so no empty text line is drawn.
                val summary = card.summary?.takeUnless { it.isBlank() }
                if (summary != null) {
                    Text(
                        summary,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            StatusPill(
                CertifyLabels.pillLabel(card.tier, card.level),
                toneFor(CertifyLabels.toneKey(card.tier)),
            )
        }
        // When tierLabels has no entry for the tier, fallbackTierLabel supplies one, so a label
        // always shows; its colour matches the pill's tone.
        Text(
            CertifyLabels.tierLabels[card.tier] ?: CertifyLabels.fallbackTierLabel(card.tier),
            Modifier.padding(top = 4.dp),
            color = toneFor(CertifyLabels.toneKey(card.tier)).color(),
            style = MaterialTheme.typography.labelLarge,
        )
        val description = CertifyLabels.tierDescriptions[card.tier]
        if (description != null) {
            Text(
                description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.height(8.dp))
        DetailRow("Duration", CertifyLabels.formatDuration(rules.durationMin))
        // Without a blueprint the question count shows a dash, while total marks below fall back
        // to the rules' value.
        DetailRow("Questions", blueprint?.questions?.toString() ?: "—")
        DetailRow("Total marks", CertifyLabels.formatNumber(blueprint?.totalMarks ?: rules.totalMarks))
        DetailRow("Pass mark", CertifyLabels.formatNumber(rules.passPct) + "%")
        // A fee of exactly zero reads "Free".
        val feeText = if (fee == 0) "Free" else "$fee credits"
        // The original fee is only shown when a discount actually changed it.
        val discountText = if (eligibility != null && eligibility.discountPct > 0 && originalFee != fee) {
            " (−${eligibility.discountPct}%, was $originalFee)"
        } else {
            ""
        }
        // For example, a fee of 80 with originalFee 100 and discountPct 20 gives "80 credits
        // (−20%, was 100)".
        DetailRow("Fee", feeText + discountText)
        if (negativeNote != null) {
            Spacer(Modifier.height(6.dp))
            NoteRow("Negative marking: $negativeNote", OcTone.Warning, null)
        }
        val stats = card.stats
        // The line shows only when a pass rate exists; the null check also lets stats be used as
        // non-null below.
        if (stats?.passRate != null) {
            Text(
                "Pass rate ${CertifyLabels.formatNumber(stats.passRate)}% across ${stats.attempts} attempts",
                Modifier.padding(top = 6.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.height(10.dp))
        ProgramActions(card, dateFormat, navigator)
    }
}
