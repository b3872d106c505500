/*
 * Calls the placement_drive_detail RPC through repository.rest, sending driveId as p_drive, and
 * returns its result unchanged.
 */
package app.ui

import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer

class PlacementDriveDetailFetch(val repository: AppContainer, val driveId: String) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val rest = repository.rest
        return rest.callRpc(
            "placement_drive_detail",
            SupabaseRestClient.buildJsonObject("p_drive" to driveId),
            true
        )
    }
}
