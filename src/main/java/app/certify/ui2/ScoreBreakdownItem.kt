/*
 * Lays out precomputed score figures as metric cards in two rows, with the result panel below
 * them. The first row always holds total and positive marks. The second row holds the deduction
 * card only when negative marking is on, then net marks. Net marks are shown as given, not
 * recomputed from positive minus negative.
 */
package app.certify.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lists.AppPalette
import com.fenlelix.onecareer.feature.certify.CertResult
import kotlin.math.abs

class ScoreBreakdownItem(val formatter: (Double) -> String, val totalMarks: Double, val positiveMarks: Double, val negativeEnabled: Boolean, val negativeMarks: Double, val netMarks: Double, val result: CertResult) {
    @Composable
fun Content() {
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
          Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
              AppMetric(label = "Total marks", value = formatter(totalMarks), modifier = Modifier.weight(1f), tone = AppPalette.Neutral)
              AppMetric(label = "Positive marks", value = "+" + formatter(positiveMarks), modifier = Modifier.weight(1f), tone = AppPalette.Success)
          }
          Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
              // When negative marking is off this card is skipped, and the net card alone takes
              // the row's full weight.
              if (negativeEnabled) AppMetric(label = "Negative deductions", value = "−" + formatter(negativeMarks), modifier = Modifier.weight(1f), note = "Wrong answers on penalised types; skipped = 0", tone = AppPalette.Danger)
              // The sign is formatted separately from abs(netMarks) so a typographic minus is
              // shown, e.g. -2.5 becomes "−" plus formatter(2.5).
              val netSign = if (netMarks < 0.0) "−" else ""
              // The note shows the subtraction, such as "12 − 3", only when deductions exist.
              val netNote = if (negativeEnabled) formatter(positiveMarks) + " − " + formatter(negativeMarks) else null
              val actualLabel = "Net marks"
              val actualValue = netSign + formatter(abs(netMarks))
              val actualTone = AppPalette.Accent
              AppMetric(label = actualLabel, value = actualValue, modifier = Modifier.weight(1f), note = netNote, tone = actualTone)
          }
          // The result is rendered inside a panel with 14dp padding.
          OcPanel(padding = 14.dp) { ResultContent(result = result) }
      }
    }

}
