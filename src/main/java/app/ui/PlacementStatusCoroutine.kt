package app.ui

import app.ai.chat.SupabaseRestClient

/**
 * Moves a placement drive to [status] through the placement_drive_status RPC.
 */
suspend fun OrgApi.setPlacementStatus(driveId: String, status: String) {
  // Argument keys p_drive and p_status must match the RPC's parameter names exactly.
  rest.callRpc("placement_drive_status", SupabaseRestClient.params("p_drive" to driveId, "p_status" to status))
}
