/*
 * Builds the same request as draftLetter but skips generation. It saves a fallback body from
 * LetterBody.buildFallbackBody with source "manual" and no generated letter. There is no haptic
 * feedback, snackbar or loading reset here.
 */
package app.coverletter.ui

import A0.o_2
import androidx.compose.runtime.MutableState
import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import form.buildLetterDraft

internal suspend fun manualLetter(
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
    onManualReady: (String) -> Unit,
    errorState: MutableState<String?>
) {
    runCatching {
        val request =
            buildLetterDraft(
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
        // The name lookup sits inside runCatching, so if it fails nothing is saved and errorState
        // is set.
        val candidateName = coverLetterService.fetchUserFullName()
        val skeleton =
            LetterBody.buildFallbackBody(candidateName, request.company, request.role, request.manager)
        coverLetterService.saveNewLetter(
            request = request,
            body = skeleton,
            source = "manual",
            generatedLetter = null
        )
    }.fold(
        onSuccess = onManualReady,
        onFailure = { errorState.value = o_2.h(ChatException, it) }
    )
}
