package app.journey.ui

import com.fenlelix.onecareer.feature.journey.PlanItem
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

// ── Marking items done ────────────────────────────────────────

/**
 * Sets a journey item's status column to "completed" or "planned".
 * The filter only matches the item when its source type is personal.
 */
internal class ItemStatusUpdate(val service: JourneyViewModel, val item: PlanItem, val completed: Boolean) {
    suspend fun update() {
        val id = item.id
        // Non-personal items match no row under this filter, so their status is left unchanged.
        val filter = "id=eq.$id&source_type=eq.personal"
        service.repository.rest.patch("journey_items", filter, buildJsonObject {
            put("status", JsonPrimitive(if (completed) "completed" else "planned"))
        })
    }
}
