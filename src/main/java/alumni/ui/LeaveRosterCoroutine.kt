package alumni.ui

import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel

/** Leaves the placement roster of the entry's organisation; yields no result. */
suspend fun leaveRosterCoroutine(model: CampusInternshipViewModel, action: LeaveAction): Any? {
    val org = action.rosterEntry.orgId
    model.api.c.practiceRepository.callRpc(
        fn = "placement_roster_leave",
        params = SupabaseRestClient.paramsOf("p_org" to org),
    )
    // Always null; callers learn only success or the RPC's exception.
    return null
}
