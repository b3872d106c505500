/*
 * Button labels for a JourneyNext. Plan items read "Open on Journey", others show the cta or
 * "Open" plus an arrow, and the second button counts open steps.
 */
package app.journey.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenlelix.onecareer.feature.journey.JourneyNext

@Composable
fun RowScope.NextButtonContent(next: JourneyNext) {
    val label = if (next.isPlan) {
        "Open on Journey"
    } else {
        "${next.cta ?: "Open"} \u2192"
    }
    Text(label)
}

@Composable
fun RowScope.AllStepsButtonContent(next: JourneyNext) {
    Text("All ${next.openSteps} steps")
}
