/*
 * Calls the placement_withdraw RPC through the practice repository, passing the drive id as
 * p_drive, then returns null.
 */
package alumni.ui

import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel
import com.fenlelix.onecareer.feature.campus.Drive
import app.ai.chat.SupabaseRestClient

/** Withdraws the learner from [drive]. */
suspend fun withdrawPlacementJob(campus: CampusInternshipViewModel, drive: Drive): String? {
  campus.repository.c.practiceRepository.callRpc("placement_withdraw", SupabaseRestClient.params("p_drive" to drive.id))
  return null
}
