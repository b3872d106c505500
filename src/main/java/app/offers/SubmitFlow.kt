/*
 * Submits an offer: it uploads the letter if there is one, creates the offer, runs analysis if
 * enabled and then opens the offer. Progress is 0 during upload and creation, 1 when analysis
 * starts and higher as StepAnimator advances, and is always reset to -1 at the end. A failure
 * before the offer exists shows an error message; a later failure still opens the created offer.
 */
package app.offers

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.offers.OfferRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitFlow(
    private val repository: OfferRepository,
    private val navigator: Navigator,
    private val progress: MutableState<Int>,
    private val uploadState: MutableState<Letter?>,
    private val kindState: MutableState<String>,
    private val formState: MutableState<OfferForm>,
    private val envelopeIdState: MutableState<String>,
    private val errorState: MutableState<String?>
) {
    suspend fun submit(scope: CoroutineScope) {
        var offerId: String? = null
        try {
            progress.setProgress(0)
            var letterUri: String? = null
            val letter = uploadState.value
            // The letter is uploaded only in "upload" mode, even if a letter is held in other
            // modes.
            if (letter != null && kindState.value == "upload") {
                letterUri = repository.uploadOfferLetter(letter.bytes, letter.mime, formState.value.company)
            }
            // Only "form" mode keeps the full form; other modes keep company, role and deadline,
            // and the other fields take OfferForm defaults.
            val form = if (kindState.value == "form") {
                formState.value
            } else {
                OfferForm(
                    company = formState.value.company,
                    role = formState.value.role,
                    deadline = formState.value.deadline
                )
            }
            offerId = repository.createJobOffer(form, envelopeIdState.value, letterUri)

            val autoAnalyse = repository.isAutoAnalyseEnabled()
            // Analysis runs only when it is enabled and there is an uploaded letter or form data
            // to analyse.
            if (autoAnalyse && (letterUri != null || kindState.value == "form")) {
                progress.setProgress(1)
                // The animator runs alongside the analysis in the caller's scope and is cancelled
                // whether the analysis succeeds or throws.
                val animating = scope.launch {
                    StepAnimator(progress).animate()
                }
                try {
                    repository.runOfferAnalysis(offerId, null)
                } finally {
                    animating.cancel()
                }
            }
            navigator.openHome()
            navigator.openRoute(OfferRoute(offerId = offerId))
        } catch (t: Throwable) {
            val message = ErrorMapper.toAppException(t).message
            // A non-null id means creation succeeded, so the offer is opened instead of showing
            // the error.
            if (offerId != null) {
                navigator.openHome()
                navigator.openRoute(OfferRoute(offerId = offerId))
            } else {
                errorState.value = message
            }
        } finally {
            progress.setProgress(-1)
        }
    }
}
