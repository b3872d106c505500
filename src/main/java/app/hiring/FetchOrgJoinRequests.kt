/*
 * Fetches one organisation's pending join requests ordered by creation time, URL-encoding the org
 * id so it cannot break the query.
 */
package app.hiring

import app.di.AppContainer
import java.net.URLEncoder

suspend fun FetchOrgJoinRequests(api: AppContainer, org: OrgMembership) =
    api.rest.get(
        "org_join_requests",
        "select=id,email,title,message,created_at&org_id=eq." + URLEncoder.encode(org.id, "UTF-8") +
            "&status=eq.pending&order=created_at"
    )
