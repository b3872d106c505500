/*
 * Supplies the rows that the activity store caches, built from two REST queries. The first query
 * returns open activities, newest created first, up to 1000. The second returns completed,
 * attended or cancelled ones, most recently updated first, up to 50.
 */
package app.activities

import com.fenlelix.onecareer.feature.activities.ActivityRepository
import kotlinx.serialization.json.JsonArray

class ActivityFetchLambda(private val activityRepo: ActivityRepository) : suspend () -> JsonArray {
    override suspend fun invoke(): JsonArray {
        val today = activityRepo.store.rest.selectRows("activities", "select=*&status=not.in.(completed,attended,cancelled)&order=created_at.desc&limit=1000")
        val done = activityRepo.store.rest.selectRows("activities", "select=*&status=in.(completed,attended,cancelled)&order=updated_at.desc&limit=50")
        // Open rows come first, then finished rows, in one array.
        return JsonArray(today + done)
    }
}
