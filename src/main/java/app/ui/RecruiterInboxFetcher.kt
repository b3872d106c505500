/*
 * Loads up to 200 recruiter_inbox rows for the session's org id, newest first, with the id
 * URL-encoded into the filter.
 */
package app.ui

import app.data.remote.AppContainer
import java.net.URLEncoder

class RecruiterInboxFetcher(
    val clientProvider: AppContainer,
    val session: InviteOptions,
) {
    suspend fun fetch(): Any = clientProvider.practiceRepository.selectRows("recruiter_inbox", "select=*&recipient_org_id=eq.${URLEncoder.encode(session.id, "UTF-8")}&order=created_at.desc&limit=200")
}
