/*
 * Builds a letter request from the form states, has the repository generate a letter, and saves it
 * with source "ai". All of this runs inside runCatching, so an exception at any step goes to the
 * failure branch. On success it confirms haptic feedback, shows a snackbar when a host is given,
 * and passes saveNewLetter's string to onDraftReady. On failure it rejects and stores o_2.h's
 * result in errorState.
 */
package app.coverletter.ui

import A0.o_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import form.buildLetterDraft
import app.ai.ui.HapticHelper

internal suspend fun draftLetter(
    coverLetterService: CoverLetterRepository,
    prompt: String,
    company: MutableState<String>,
    role: MutableState<String>,
    manager: MutableState<String>,
    motivation: MutableState<String>,
    jobDescription: MutableState<String>,
    tone: MutableState<String>,
    resumeId: MutableState<String>,
    language: MutableState<String>,
    progressHandle: HapticHelper,
    snackbarHost: SnackbarHostState?,
    onDraftReady: (String) -> Unit,
    errorState: MutableState<String?>,
    loadingState: MutableState<Boolean>
) {
    runCatching {
        val brief = buildLetterDraft(
            prompt = prompt,
            company = company,
            role = role,
            manager = manager,
            motivation = motivation,
            jobDescription = jobDescription,
            tone = tone,
            resumeId = resumeId,
            language = language
        )
        // The generated object is passed to saveNewLetter twice: its body as the letter text, and
        // the whole object as generatedLetter.
        val generated = coverLetterService.generateLetter(brief)
        coverLetterService.saveNewLetter(
            request = brief,
            body = generated.body,
            source = "ai",
            generatedLetter = generated
        )
    }.fold(
        onSuccess = {
            progressHandle.confirm()
            snackbarHost?.showSnackbar("Draft ready. Read it and make it sound like you.")
            onDraftReady(it)
        },
        onFailure = { error ->
            progressHandle.reject()
            errorState.value = o_2.h(ChatException, error)
        }
    )
    // This runs after either fold branch finishes, so loadingState is cleared whether the draft
    // succeeded or failed.
    loadingState.value = false
}
