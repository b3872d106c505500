/*
 * Fetches the caller's own identity through the view model's repository when invoked.
 */
package app.identity

internal class ConfigFetchLambda(private val viewModel: IdentityViewModel) {
    suspend operator fun invoke(): IdentityState = viewModel.repository.getMyIdentity()
}
