/*
 * Calls the placement_roster_leave RPC with the entry's orgId as p_org through the campus
 * repository's client, then returns null.
 */
package alumni

import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import rest.RestClient

public class LeaveRosterCoroutine(private val campus: CampusInternshipsViewModel, private val orgState: LeaveAction) {
  public suspend fun run(): Any? {
    val orgId = orgState.entry.orgId
    campus.repository.api.client().rpc(
      "placement_roster_leave",
      RestClient.paramsOf("p_org" to orgId)
    )
    return null
  }
}
