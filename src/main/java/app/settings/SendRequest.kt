/*
 * Passes the request unchanged to the contact repository's country update.
 */
package app.settings

internal suspend fun sendRequest(viewModel: SettingsViewModel, request: Request) {
    viewModel.container.contactRepository.updateCountry(request)
}
