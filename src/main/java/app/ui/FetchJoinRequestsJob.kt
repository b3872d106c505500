/*
 * Loads the pending join requests for one organization, oldest first.
 */
package app.ui

import app.data.remote.AppContainer
import java.net.URLEncoder

class FetchJoinRequestsJob(
    private val client: AppContainer,
    private val membership: OrgMembership,
) {
    suspend fun run(): Any? {
        val rest = client.practiceRepository
        // The org id is URL-encoded, so characters such as & or = in it cannot alter the filter
        // query.
        return rest.selectRows("org_join_requests", "select=id,email,title,message," +
                "created_at&org_id=eq." + URLEncoder.encode(membership.id, "UTF-8") +
                "&status=eq.pending&order=created_at")
    }
}
