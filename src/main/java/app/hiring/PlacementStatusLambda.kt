/*
 * Sends the placement_drive_status request, passing the drive id as p_drive and the status as
 * p_status.
 */
package app.hiring

import app.api.RestClient

class PlacementStatusLambda(
    private val api: JsonService,
    private val driveId: String,
    private val status: String,
) {
    suspend fun invoke() {
        api.client.request("placement_drive_status",
            RestClient.build("p_drive" to driveId, "p_status" to status))
    }
}
