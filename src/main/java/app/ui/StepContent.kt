/*
 * Renders the step controls for a registration in two kinds that share the same constructor
 * values. Kind 0 emits one filter chip per entry of RegistrationLabels.list, marks the
 * registration's current status as selected, and on click asks the view model to move the
 * registration to that status. Any other kind shows a hint above a flow row, then builds a new
 * kind-0 instance inside that row so the chips wrap within the sheet.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

/** Step chips for a registration ([kind] 0) and the sheet body that hosts them (any other [kind]). */
class StepContent(
    private val registration: Registration,
    private val viewModel: TalentProfileViewModel,
    private val api: OrgApi,
    private val busy: MutableState<Boolean>,
    private val message: MutableState<String?>,
    private val kind: Int,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                for (status in RegistrationLabels.list) {
                    val current = registration.status
                    // The comparison is exact string equality, so a status not found in the list
                    // leaves every chip unselected and enabled.
                    val active = current == status
                    // a chip is usable only while idle and when it is not the current step
                    val enabled = !busy.value && current != status
                    FilterChip(
                        selected = active,
                        onClick = { viewModel.moveToStep(registration, status, api, message) },
                        label = { Text(status) },
                        enabled = enabled,
                    )
                }
            }

            else -> {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    HintText("Move this student to the next step. They're notified. Offer amounts are recorded on the web.")
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // The nested instance receives the same busy and message states, so its
                        // chips enable and disable from the same flag this sheet holds.
                        StepContent(registration, viewModel, api, busy, message, 0)(this)
                    }
                }
            }
        }
    }
}
