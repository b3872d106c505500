package app.settings

private suspend fun sendRequest(viewModel: SettingsViewModel, request: Request) {
    // Failures reach the caller, since nothing here updates uiState.
    viewModel.container.contactRepository.updateCountry(request)
}
