package app.shield

import app.json.stringField
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * The goal title of the user's Journey. Primary Journeys come first and archived ones
 * are ignored. The result is `null` when there is no Journey or the read fails, so a
 * failure here is never fatal to the rest of the screen.
 *
 * Reuses the enclosing class's members through [viewModel] and [userId].
 *
 * @param scope the coroutine scope the load runs in
 * @param viewModel the enclosing [ShieldViewModel], used to reach its members
 * @param userId the `owner_id` whose Journey goal is read
 */
internal class LoadJourneyGoalAction(
    private val scope: CoroutineScope,
    private val viewModel: ShieldViewModel,
    private val userId: String,
) {
    suspend fun run(): String? = scope.runCatching {
        val rpc = viewModel.container.client()
        // Sorting is_primary descending puts a primary Journey first, and limit=1 reads only that
        // row. With no primary Journey, the server's order picks the row.
        val rows = rpc.selectRows(
            "journeys",
            "select=goal_title" +
                "&owner_id=eq.$userId" +
                "&archived_at=is.null" +
                "&order=is_primary.desc" +
                "&limit=1",
        )
        val row = rows.firstOrNull() as? JsonObject
        // A row without goal_title also yields null.
        row?.let { stringField("goal_title", it) }
    }.getOrNull()
}
