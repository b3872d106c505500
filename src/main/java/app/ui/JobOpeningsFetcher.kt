package app.ui

import java.net.URLEncoder
import kotlinx.serialization.json.JsonElement

/** Loads the org's job openings (id and title), newest first. */
class JobOpeningsFetcher(
    private val container: AppContainer,
    private val membership: OrgMembership,
) {
    suspend fun fetch(): JsonElement {
        val rest = container.practiceRepository
        // The org id is URL-encoded so it cannot alter the query string.
        val orgId = URLEncoder.encode(membership.id, "UTF-8")
        // At most 100 openings come back.
        return rest.selectRows("job_openings", "select=id,title&org_id=eq.$orgId&order=created_at.desc&limit=100")
    }
}
