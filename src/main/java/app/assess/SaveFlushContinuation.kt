/*
 * A callable suspend step that returns owner.repository.flush for the owner's invite code.
 */
package app.assess

internal class SaveFlushContinuation(private val owner: AssessQueueViewModel) {
    suspend operator fun invoke(): Any? {
        return owner.repository.flush(owner.inviteCode)
    }
}
