package app.mentors

import com.fenlelix.onecareer.feature.mentors.MentorsViewModel

/**
 * Runs [block] against the session's mentor API and yields null.
 */
class SessionAwareInvoke(
    private val block: suspend MentorApi.() -> Unit,
    private val session: MentorsViewModel
) {
    /**
     * Always yields null; anything thrown by block reaches the caller.
     */
    suspend operator fun invoke(): Any? {
        session.api.block()
        return null
    }
}
