/*
 * Clears the busy flag, then either applies a new speech language and restarts recognition (kind
 * 0) or, for any other kind, sets a new caption translation target and drops the existing
 * translations.
 */
package app.meet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

class LanguageResetTask(
    val owner: MeetViewModel,
    val lang: String,
    val busy: MutableState<Boolean>,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        if (kind == 0) {
        busy.value = false
        owner.uiState.update {
            it.copy(speechLang = lang)
        }
        // Runs after uiState already holds the new speechLang, so the old session is dropped only
        // once the new language is in state.
        owner.sessionJob?.cancel()
        owner.sessionJob = null
        owner.updateSpeechRecognition()
        } else {
        busy.value = false
        // Emptied together with nulling every caption's translation, so no captions keep a
        // translation from the old target.
        owner.lastMessageId.clear()
        owner.uiState.update { state ->
            state.copy(
                captionTarget = primaryLanguage(lang),
                captions = state.captions.map { CaptionLine.withTranslation(it, null) },
            )
        }
        }
    }
}
