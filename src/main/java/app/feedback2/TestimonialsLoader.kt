/*
 * Queries the current user's testimonials for id, quote and created_at inside runCatching, so a
 * missing session (SignedOutChatException) or a query error ends without reaching the caller.
 */
package app.feedback2

import app.ai.chat.SignedOutChatException
import app.data.RowKeys

/**
 * Loads the signed-in alumni's testimonials. Any failure is swallowed.
 */
internal suspend fun SupportRepository.loadTestimonials() {
    runCatching {
        val uid = client.sessionManager.currentUserId() ?: throw SignedOutChatException()
        client.getTimerRepository().query(
            table = "testimonials",
            null,
            columns = RowKeys("id", "quote", "created_at"),
        ) { forUser(uid) }
    }
}
