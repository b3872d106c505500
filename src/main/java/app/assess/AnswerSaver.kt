package app.assess

/**
 * Sends one pending answer/flag save upstream through the repository and returns its result.
 */
internal class AnswerSaver(private val item: app.assess.PendingSave, private val owner: AssessSession) {

    /**
     * Exceptions from the repository are not caught here; they reach the caller.
     */
    suspend fun save() = owner.repository.saveAnswer(owner.invite, item)
}
