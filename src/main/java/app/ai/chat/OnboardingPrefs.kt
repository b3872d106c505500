package app.ai.chat

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** The settings store under the name the onboarding callers use. */
val Context.settingsDataStore: DataStore<Preferences> get() = dataStore

/** Marks onboarding done on this device, as [SetMarkedPreference] does without a goal. */
fun MutablePreferences.markOnboarded(userId: String) {
    this[PrefKeys.onboardedKey] = true
}

/** Marks onboarding done in [context]'s settings store. */
suspend fun markOnboarded(context: Context, userId: String) {
    context.settingsDataStore.edit { it.markOnboarded(userId) }
}
