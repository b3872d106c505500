/*
 * Adds a panel to a lazy list that shows, for each target role, its readiness percentage now and
 * after the plan. `gapReadinessItem` wraps `gapReadinessContent` in an `OcPanel` item. The content
 * looks up both percentages in the `Coverage` maps by each target's `roleTermId`, and it ends with
 * a footnote.
 */
package app.career

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.journey.ui.DateLabels
import app.ui.components.OcPanel
import com.fenlelix.onecareer.feature.grow.GapInputs

fun LazyListScope.gapReadinessItem(
    gapInputsState: State<CacheUiState<GapInputs>>,
    coverage: Coverage
) {
    item {
        OcPanel {
            gapReadinessContent(gapInputsState, coverage)
        }
    }
}

@Composable
fun ColumnScope.gapReadinessContent(
    gapInputsState: State<CacheUiState<GapInputs>>,
    coverage: Coverage
) {
    Text("Readiness after the plan", style = MaterialTheme.typography.titleMedium)
    // This requires the cache state to already hold data, because `!!` throws if `data` is null.
    val inputs = gapInputsState.value.data!!
    inputs.targets.forEach { target ->
        val current = coverage.readinessNow[target.roleTermId]
        val after = coverage.readinessAfterPlan[target.roleTermId]
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(target.name, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            // The percent sign is kept even for a missing value, so current 40 and no after-plan
            // entry renders "40% → —%".
            val text = "${current?.toString() ?: "—"}% → ${after?.toString() ?: "—"}%"
            Text(text, fontWeight = K1.z.U, style = MaterialTheme.typography.bodyLarge)
        }
    }
    DateLabels.footnote("An estimate of evidence coverage, not a hiring probability.", Modifier.padding(top = 8.dp))
}
