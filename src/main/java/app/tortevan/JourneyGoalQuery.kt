/*
 * Queries the journeys table for the signed-in user's goal title, returning at most one row.
 */
package app.tortevan

import app.data.remote.AppContainer

/** Goal title of the user's primary non-archived journey. */
class JourneyGoalQuery(private val client: AppContainer, private val owner: TorteVanViewModel) {
    /**
     * Sorting is_primary descending puts a primary journey first, and archived rows are excluded.
     */
    suspend operator fun invoke() =
        client.practice.selectRows(
            "journeys",
            "select=goal_title&owner_id=eq.${owner.container.auth.currentUserId().orEmpty()}&archived_at=is.null&order=is_primary.desc&limit=1",
        )
}
