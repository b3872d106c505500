/*
 * Sets the profile-reminder-seen flag in the DataStore after readiness holds a profile that no
 * longer needs onboarding. It reads the two state holders once and writes nothing otherwise.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import com.fenlelix.onecareer.core.model.Profile
import app.di.AppContainer
import app.prefs.PrefKeys
import app.prefs.ToolsScreens
import app.prefs.dataStore
import app.screens.Readiness2
import app.screens.shouldShowOnboarding

suspend fun profileGate(
    container: AppContainer,
    readiness: MutableState<Readiness2>,
    localPrefs: MutableState<ToolsScreens?>,
) {
    val profile: Profile? = readiness.value.profile
    val prefs = localPrefs.value
    // A null prefs or profile skips the write, and so does a flag already set.
    if (prefs != null && !prefs.profileReminderSeen && profile != null && !shouldShowOnboarding(false, profile)) {
        container.prefs.context.dataStore.edit { it[PrefKeys.PROFILE_REMINDER_SEEN] = true }
    }
}
