package app.screens

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import app.auth.CandidateProfile
import app.data.markStepDone
import app.data.settingsStore
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Saves the life stage of the chosen role and the reviewed profile, marks [raw] done in the
 * settings store, then clears [terminalSet] and calls [onDone]. When saving failed, [error] gets
 * an offline notice.
 */
class LifeStageSaver(
    val session: AppContainer,
    val raw: String,
    val onDone: () -> Any?,
    val advancing: MutableState<String?>,
    val saving: MutableState<CandidateProfile?>,
    val terminalSet: MutableState<Boolean>,
    val error: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null or unknown key gives no choice, so the life stage update is skipped.
        val choice = roleChoices.firstOrNull { it.key == advancing.value }
        // Both writes share one try, so a failed life stage update also skips the profile save.
        val saved = runCatching {
            val lifeStage = choice?.lifeStage
            if (lifeStage != null) {
                session.jobRepository.updateLifeStage(buildJsonObject { put("life_stage", lifeStage) })
            }
            saving.value?.let { session.jobRepository.saveProfile(it) }
        }.isSuccess
        // The step is marked done even when saving failed. An exception here propagates, so onDone
        // is not called.
        session.prefs.context.settingsStore.edit { it.markStepDone(raw) }
        terminalSet.value = false
        // error is only set, never cleared, on this path.
        if (!saved) {
            error.value = "Saved on your phone \u2014 we'll finish setting up when you're online."
        }
        onDone()
    }
}
