/*
 * Posts to alumni_connect_request, addressed to row's userId in the given org, trimming leading
 * and trailing whitespace from the message first.
 */
package alumni

import com.fenlelix.onecareer.feature.campus.AlumniRow
import rest.ApiRequestBuilder

internal suspend fun CampusRepository.sendConnectRequest(orgId: String, row: AlumniRow, kind: String, message: String) {
    val to = row.userId
    client.restClient().post(
        "alumni_connect_request",
        ApiRequestBuilder.build("p_org" to orgId, "p_to" to to, "p_kind" to kind, "p_message" to message.trim()),
    )
}
