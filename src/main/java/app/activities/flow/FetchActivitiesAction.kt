/*
 * Fetches the activity list with two REST queries on the activities table and joins the results.
 */
package app.activities.flow

import com.fenlelix.onecareer.feature.activities.ActivityRepository
import kotlinx.serialization.json.JsonArray

/**
 * Open activities followed by the most recently updated finished ones.
 */
class FetchActivitiesAction(private val feature: ActivityRepository) {
    suspend operator fun invoke(): JsonArray {
        // Returns up to 1000 rows whose status is not completed, attended or cancelled, newest
        // created first.
        val open = feature.deps.restClient()
            .fetch(
                "activities",
                "select=*&status=not.in.(completed,attended,cancelled)&order=created_at.desc&limit=1000",
            )
        // Returns up to 50 finished rows, most recently updated first; the join keeps the open
        // rows ahead of these.
        val attended = feature.deps.restClient()
            .fetch(
                "activities",
                "select=*&status=in.(completed,attended,cancelled)&order=updated_at.desc&limit=50",
            )
        return JsonArray(open + attended)
    }
}
