/*
 * Fetches the authenticated my_completeness result through the repository client's API when
 * invoked.
 */
package app.ai.setup

class CompletenessCheckLambda(
    private val captured: IntakeRepository
) {
    suspend operator fun invoke(): Any? {
        return captured.client.api().expect("my_completeness", authenticated = true)
    }
}
