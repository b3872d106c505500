/*
 * Writes a SetMarkedPreference to the second settings store only when local settings exist and are
 * not onboarded, a profile exists, and needsOnboarding(false, profile) is false.
 */
package app.main

import A0.j0_2
import android.content.Context
import app.action.ShellState
import app.action.needsOnboarding
import app.ai.chat.LocalSettings
import app.ai.chat.SetMarkedPreference
import app.ai.chat.SettingsDataStore
import app.data.remote.AppContainer
import alumni.ui2.SessionCloseUseCase

internal class ProfileCheckCoroutine(private val viewModel: AppContainer, private val profileState: j0_2<*>, private val statusState: j0_2<*>) {
    suspend fun run() {
        val profile = (profileState.value as ShellState).profile
        // The nullable cast lets settings be absent; a null value then skips the write instead of
        // throwing.
        val settings = statusState.value as LocalSettings?
        if (settings != null && !settings.onboarded && profile != null && !needsOnboarding(false, profile)) {
            SessionCloseUseCase.edit(SettingsDataStore.getDataStore2(viewModel.appContext.value as Context), SetMarkedPreference(null, null))
        }
    }
}
