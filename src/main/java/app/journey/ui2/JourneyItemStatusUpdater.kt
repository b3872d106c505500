/*
 * Marks one plan item completed or planned by sending a PATCH to journey_items through the view
 * model's repository client.
 */
package app.journey.ui2

import com.fenlelix.onecareer.feature.journey.PlanItem
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class JourneyItemStatusUpdater(
    private val viewModel: JourneyViewModel,
    private val planItem: PlanItem,
    private val completed: Boolean,
) {
    suspend fun update() {
        // The filter matches this item's id and only personal source_type rows. The body changes
        // just the status field.
        viewModel.repository.restClient.patch(
            "journey_items",
            "id=eq.${planItem.id}&source_type=eq.personal",
            buildJsonObject {
                put("status", if (completed) "completed" else "planned")
            }
        )
    }
}
