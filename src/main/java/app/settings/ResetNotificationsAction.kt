/*
 * Runs as a suspend call through invoke and takes every dependency from the view model's
 * container. It cancels both unique WorkManager jobs by name, then clears the stored data, then
 * ends the session.
 */
package app.settings

import androidx.datastore.preferences.core.edit
import androidx.work.WorkManager
import app.ai.chat.dataStore

// Cancels the notification work, clears the local preferences and signs out.
internal class ResetNotificationsAction(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        val container = viewModel.container
        WorkManager.getInstance(container.appContext)
            .cancelUniqueWork("oc-notify-periodic")
        WorkManager.getInstance(container.appContext)
            .cancelUniqueWork("oc-notify-once")
        // Clearing removes every key in this store, not only the notification ones.
        container.fileStore.context.dataStore.edit { it.clear() }
        container.sessionManager.signOut()
    }
}
