/*
 * Persists the onboarding choices: the selected role option's life stage and the chosen country
 * pack are sent as profile updates, the user is then marked onboarded in the settings DataStore,
 * and finally the saving flag is cleared and onFinished runs. The remote updates share one failure
 * path, while the local mark happens whether they succeed or not.
 */
package app.action

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import app.ai.chat.markOnboarded
import app.ai.chat.settingsDataStore
import app.data.remote.AppContainer
import app.country.CountryUpdate
import app.model.CountryPackSummary as CountryPack
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Saves the chosen life stage and country to the profile, then marks the user
 * in the local settings store.
 */
class LifeStageSaver(
    private val repository: AppContainer,
    private val userId: String,
    private val onFinished: () -> Unit,
    private val selectedKey: MutableState<String?>,
    private val lifeStageState: MutableState<CountryPack?>,
    private val savingState: MutableState<Boolean>,
    private val messageState: MutableState<String?>
) {
    suspend operator fun invoke() {
        val option = roleChoices.firstOrNull { it.key == selectedKey.value }
        // Any exception from either update makes ok false; if the profile update throws, the
        // country update is skipped.
        val ok = runCatching {
            if (option != null && option.lifeStage != null) repository.userProfileRepository.updateProfile(buildJsonObject { put("life_stage", option.lifeStage) })
            lifeStageState.value?.let { repository.userProfileRepository.updateCountry(CountryUpdate(it.code, it.currency)) }
            true
        }.getOrDefault(false)
        val context = repository.fileStore.context
        context.settingsDataStore.edit { preferences -> preferences.markOnboarded(userId) }

        savingState.value = false
        if (!ok) messageState.value = "Saved on your phone \u2014 we'll finish setting up when you're online."
        onFinished()
    }
}
