/*
 * Runs three steps in order: calls h on r_2.j's result for each notify work name, edits the second
 * settings store with SettingsUpdate(2, null), then resets the session manager.
 */
package app.main

import android.content.Context
import app.account2.AppRepositories
import app.ai.chat.SettingsDataStore
import app.ai.chat.SettingsUpdate
import app.data.remote.AppContainer
import alumni.ui2.SessionCloseUseCase
import c3.r_2

internal class NotificationResetCoroutine(private val appContainer: AppContainer) {
    suspend fun run() {
        // Throws if the interview repository's value is not AppRepositories.
        val context = (appContainer.interviewRepository.value as AppRepositories).context
        val workManager = r_2.j(context)
        workManager.h("oc-notify-periodic")
        val workManager2 = r_2.j(context)
        workManager2.h("oc-notify-once")
        SessionCloseUseCase.edit(SettingsDataStore.getDataStore2(appContainer.appContext.value as Context), SettingsUpdate(2, null))
        val previous = appContainer.sessionManager
        previous.reset()
    }
}
