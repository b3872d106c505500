package app.garvenex

import androidx.compose.runtime.MutableState
import app.assess.ui.buildLetterDraft
import app.util.error.ErrorMapper
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore

/**
 * Builds a draft from the form fields, fills a template letter with the user's full name,
 * role, company and hiring manager, and saves it as a "manual" letter. The saved result goes
 * to [onCreated], a failure's message to [errorMessage]; [isSaving] is cleared either way.
 */
private suspend fun generateLetterCoroutine4(
    repository: CoverLetterStore,
    jobId: String,
    jobTitleState: MutableState<String>,
    companyState: MutableState<String?>,
    hiringManagerState: MutableState<String?>,
    motivationState: MutableState<String?>,
    toneState: MutableState<String?>,
    lengthState: MutableState<String?>,
    languageState: MutableState<String?>,
    themeState: MutableState<String?>,
    onCreated: (String) -> Unit,
    errorMessage: MutableState<String?>,
    isSaving: MutableState<Boolean>
) {
    try {
        // runCatching catches any Throwable from these three steps, so every failure, including
        // one from loading the name, ends up as a message in errorMessage instead of propagating.
        runCatching {
            val row = buildLetterDraft(
                jobId,
                jobTitleState,
                companyState,
                hiringManagerState,
                motivationState,
                toneState,
                lengthState,
                languageState,
                themeState
            )
            val fullName = repository.loadFullName()
            val body = LetterTextParser.buildTemplateLetter(
                fullName, row.company, row.role, row.manager
            )
            repository.createLetter(row, body, method = "manual", jobDescription = null)
        }.onSuccess(onCreated).onFailure { errorMessage.value = ErrorMapper.from(it).message }
    } finally {
        // Cleared in finally because onCreated and the error mapping run outside runCatching; if
        // either throws, the saving flag must still drop.
        isSaving.value = false
    }
}
