/*
 * Does the round update inside runCatching. On success it gives haptic feedback, clears the voice
 * input, shows a snackbar and navigates back. On failure it stores a user-facing error message and
 * plays failure haptics. isSaving is reset at the end in both cases.
 */
package app.interview

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import app.ai.chat.userMessage
import app.ai.ui.HapticHelper
import app.data.OutboxSpec
import app.data.remote.AppContainer
import app.feature.Navigator
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.LocalDate

/**
 * Appends the dictated note to the round, stores it offline and queues the update for sync.
 */
suspend fun saveNote(
    round: JsonObject,
    container: AppContainer,
    noteDraft: MutableState<String?>,
    haptics: HapticHelper,
    voiceInput: VoiceInput,
    snackbarHostState: SnackbarHostState?,
    navigator: Navigator,
    error: MutableState<String?>,
    isSaving: MutableState<Boolean>,
) {
    val result = runCatching {
        // A round without an "id" makes !! throw inside runCatching, which sends it down the
        // failure path.
        val id = jsonString("id", round)!!
        val note = VoiceNoteFormatter.formatNote(jsonString("notes", round), noteDraft.value, LocalDate.now())
        val notesUpdate = buildJsonObject {
            put("notes", note)
        }
        // The local row is the round merged with notesUpdate, and the right side wins, so "notes"
        // is replaced. The outbox entry carries only the notes patch, filtered by id.
        container.offlineRepository.upsert(
            "interview_rounds",
            id,
            JsonObject(round + notesUpdate),
            arrayOf(OutboxSpec("update", "interview_rounds", "id=eq.$id", notesUpdate)),
            interviewSyncPolicy,
            jsonString("application_id", round),
        )
    }
    if (result.isSuccess) {
        haptics.success()
        voiceInput.clear()
        if (snackbarHostState != null) {
            // showSnackbar suspends until the message is dismissed, so navigateBack waits for it.
            snackbarHostState.showSnackbar("Note added to your interview. It syncs when you're online.")
        }
        navigator.navigateBack()
    }
    result.exceptionOrNull()?.let { e ->
        error.value = ChatException.userMessage(e)
        haptics.failure()
    }
    isSaving.value = false
}
