/*
 * Draws one of two planner list items, chosen by variant: 0 shows the career pulse card and any
 * other value shows a panel for an empty plan. Both offer the same AI action, which sends the
 * navigator a prompt built by buildPlanPrompt from the pulse lines and tasks.
 */
package app.dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.Navigator
import app.image.careerPulseCard

/** Career pulse card for variant 0, otherwise the empty-plan panel. */
@Composable
internal fun LazyItemScope.PlannerSections(
    navigator: Navigator,
    tasks: List<TaskItem>,
    pulse: List<PulseLine>,
    isExpanded: MutableState<Boolean>,
    variant: Int = 0,
) {
    when (variant) {
        // The remember keys rebuild these callbacks when navigator, pulse or tasks change, so the
        // prompt uses current data. The second callback passes any route string on to
        // navigator.navigate.
        0 -> careerPulseCard(
            pulse,
            isExpanded.value,
            remember(navigator, pulse, tasks) { { navigator.askAi(buildPlanPrompt(pulse, tasks)) } },
            remember(navigator) { { route: String -> navigator.navigate(route) } },
        )
        else -> OcPanel {
            Text("Nothing planned yet", style = MaterialTheme.typography.titleMedium)
            Text(
                "Add one thing you want to get done today, or ask AI to plan it for you.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Sets the passed flag to true. The planner list passes showAddTask for this
                // panel, while the pulse card gets headerState as its expanded flag.
                Button(onClick = remember { { isExpanded.value = true } }) {
                    Text("Add your first task")
                }
                OutlinedButton(
                    onClick = remember(navigator, pulse, tasks) { { navigator.askAi(buildPlanPrompt(pulse, tasks)) } },
                ) {
                    Text("Plan my day using AI")
                }
            }
        }
    }
}
