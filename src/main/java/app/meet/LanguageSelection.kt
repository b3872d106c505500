/*
 * Applies a chosen language when its menu item is clicked, clearing the loading flag first.
 */
package app.meet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

// Mode 0 picks the speech language, any other mode the translation language.
internal class LanguageSelection(
    private val model: MeetViewModel,
    private val language: String,
    private val loading: MutableState<Boolean>,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        loading.value = false
        if (mode == 0) {
            model.state.update { it.copy(speechLang = language) }
            // The old speech helper is stopped and dropped before updateTranscription runs, so it
            // does not keep the previous language.
            model.speechHelper?.stop()
            model.speechHelper = null
            model.updateTranscription()
        } else {
            // seenIds is emptied and every caption loses its translation, so no line keeps text
            // from the previous language; the code is reduced by primaryLanguage before it is
            // stored.
            model.seenIds.clear()
            model.state.update {
                it.copy(
                    translatedLang = LocaleUtils.primaryLanguage(language),
                    captions = it.captions.map { line -> line.withTranslation(null) },
                )
            }
        }
    }
}
