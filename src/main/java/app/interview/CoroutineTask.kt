/*
 * Builds click handlers that update Compose state right away and then launch the real work in the
 * caller's coroutine scope. The note handler searches roundNotes for the entry whose "id" equals
 * selectedRoundId; if none matches, it does nothing. The note and deletion handlers set their busy
 * flag and clear the error before launching. They then pass those same states to the launched
 * function, which finishes the job. The share handler plays haptic feedback and launches the share
 * call.
 */
package app.interview

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.data.remote.AppContainer
import app.feature.Navigator
import app.records.shareCareerPost
import com.fenlelix.onecareer.feature.jobs.common.CareerEntityRepository
import com.fenlelix.onecareer.feature.jobs.common.JobSelection
import com.fenlelix.onecareer.feature.jobs.common.submitJobDeletion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * Saves the dictated note into the selected interview round, if that round is still listed.
 */
fun saveNoteAction(
    voiceInput: VoiceInput,
    scope: CoroutineScope,
    roundNotes: MutableState<List<JsonObject>?>,
    selectedRoundId: MutableState<String?>,
    isSaving: MutableState<Boolean>,
    error: MutableState<String?>,
    container: AppContainer,
    noteDraft: MutableState<String?>,
    haptics: HapticHelper,
    snackbarHostState: SnackbarHostState?,
    navigator: Navigator,
): () -> Unit = {
    val notes = roundNotes.value ?: emptyList()
    val round = notes.firstOrNull { jsonString("id", it) == selectedRoundId.value }
    if (round != null) {
        voiceInput.stop()
        // These flags are set on the calling thread before launch, so the UI shows the save at
        // once; saveNote sets isSaving back to false after success or failure.
        isSaving.value = true
        error.value = null
        scope.launch {
            saveNote(round, container, noteDraft, haptics, voiceInput, snackbarHostState, navigator, error, isSaving)
        }
    }
}

fun shareCareerPostAction(
    haptics: HapticHelper,
    scope: CoroutineScope,
    context: Context,
    postId: String,
    title: String,
    shareUrl: String,
    extra: B7.m_2,
    summary: String,
    imageUrl: String,
    company: String,
    location: String,
): () -> Unit = {
    haptics.perform(1)
    scope.launch {
        // Arguments follow shareCareerPost's own order, not this function's: summary comes before
        // extra, and shareUrl moves to the end.
        shareCareerPost(context, postId, title, summary, extra, imageUrl, company, location, shareUrl)
    }
}

fun submitJobDeletionAction(
    scope: CoroutineScope,
    isDeleting: MutableState<Boolean>,
    error: MutableState<String?>,
    repository: CareerEntityRepository,
    selection: JobSelection,
    entityName: String,
    onResult: Function1<*, *>,
    listState: MutableState<*>,
    detailState: MutableState<*>,
    dialogState: MutableState<*>,
    messageState: MutableState<*>,
): () -> Unit = {
    isDeleting.value = true
    error.value = null
    scope.launch {
        // The same error and isDeleting states set above are handed over last, after the four
        // untyped states, which are passed through unchanged.
        submitJobDeletion(
            repository,
            selection,
            entityName,
            onResult,
            listState,
            detailState,
            dialogState,
            messageState,
            error,
            isDeleting
        )
    }
}
