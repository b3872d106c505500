/*
 * Sends the current draft text as a message in the given conversation from the given member,
 * always with anonymous set to true.
 */
package app.hiring

import androidx.compose.runtime.MutableState

class SendMessageJob(
    private val repo: JsonService,
    private val convo: OrgMembership,
    private val sender: Member,
    private val draft: MutableState<String>
) {
    suspend operator fun invoke() {
        val conversationId: String = convo.id
        val senderId: String = sender.id
        // The draft is read when the job runs, not when it is built. This code does not clear it
        // afterwards.
        val body: String = draft.value
        repo.sendMessage(
            conversationId = conversationId,
            senderId = senderId,
            body = body,
            anonymous = true
        )
    }
}
