/*
 * Suspend action that sends an employer update for the owner's offer through the owner's
 * repository.
 */
package app.offers

class ClearEmployerAction(
    val owner: LetterBody,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val clear = ""
        owner.repository.updateEmployer(
            owner.offerId,
            "employer",
            if (clear.isBlank()) null else clear,
        )
    }
}
