/*
 * Fetches the signed-in user's resumes as raw JSON through the repository's REST client, throwing
 * SignedOutChatException before any request when no user is signed in.
 */
package app.resume

import app.ai.chat.SignedOutChatException
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import kotlinx.serialization.json.JsonElement

class LoadResumesAction(
    private val repository: ResumeRepository,
) {
    suspend operator fun invoke(): JsonElement {
        val rest = repository.client.restClient()
        val userId = repository.client.auth.currentUserId()
            ?: throw SignedOutChatException()
        // Returns only rows owned by that user, primary resume first, then most recently updated,
        // at most 200.
        return rest.selectRows(
            table = "resumes",
            query =
                "select=id,owner_id,title,template_code,theme,content,target_job_title,job_description,ats_score,is_primary,version,updated_at" +
                    "&owner_id=eq.$userId" +
                    "&order=is_primary.desc,updated_at.desc" +
                    "&limit=200",
        )
    }
}
