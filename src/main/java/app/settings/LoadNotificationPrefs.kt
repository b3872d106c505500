/*
 * Fetches notification preferences from the repository and writes them into the settings UI state.
 * If the fetch throws, a default NotificationPrefs is written instead.
 */
package app.settings

import com.fenlelix.onecareer.core.model.NotificationPrefs
import kotlinx.coroutines.CoroutineScope

class LoadNotificationPrefs(
    private val scope: CoroutineScope,
    private val viewModel: SettingsViewModel
) {
    suspend fun run() {
        val container = viewModel.container
        val result = runCatching {
            container.notificationRepository.fetchPrefs()
        }
        val uiState = viewModel.uiState
        if (result.isSuccess) {
            val prefs = result.getOrThrow()
            // compareAndSet fails if another writer changed the state after the read, so the loop
            // copies the fresh value again and keeps that writer's fields.
            do {
                val current = uiState.value
                val updated = current.copy(prefs = prefs)
            } while (!uiState.compareAndSet(current, updated))
        } else {
            // Fall back to default preferences when loading fails.
            do {
                val current = uiState.value
                val updated = current.copy(prefs = NotificationPrefs())
            } while (!uiState.compareAndSet(current, updated))
        }
    }
}
