/*
 * Queries `job_openings` for the session organisation's id and title, newest `created_at` first
 * and capped at 100 rows. The org id is URL-encoded before it is joined into the query string.
 */
package app.hiring

import app.di.AppContainer
import java.net.URLEncoder

// ---- Networking -------------------------------------------------------------------------
internal class JobOpeningsFetcher(private val client: AppContainer, private val session: OrgMembership) {

    suspend fun fetch(): Any? {
        var path = "select=id,title&org_id=eq." + URLEncoder.encode(session.id, "UTF-8") + "&order=created_at.desc&limit=100"
        return client.getProfileRepository().query("job_openings", path)
    }
}
