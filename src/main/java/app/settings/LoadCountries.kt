/*
 * Loads the country list and stores it in the settings UI state. If the load throws or gives null,
 * the method returns and the state keeps its old list.
 */
package app.settings

import app.auth.ListLoader
import kotlinx.coroutines.CoroutineScope

class LoadCountries(
    private val scope: CoroutineScope,
    private val viewModel: SettingsViewModel
) {
    suspend fun run() {
        val container = viewModel.container
        val countries = runCatching {
            (container.documentRepository.value as ListLoader).load()
        }.getOrNull() ?: return
        val uiState = viewModel.uiState
        // Retry until no other writer changed the state between this read and the write.
        do {
            val current = uiState.value
            val updated = current.copy(countries = countries)
        } while (!uiState.compareAndSet(current, updated))
    }
}
