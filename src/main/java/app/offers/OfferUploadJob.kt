/*
 * Saves a job offer from either an uploaded letter or a filled form, optionally runs analysis
 * while animating progress steps, and then replaces the current screen with the offer's route. The
 * step index is 0 while saving, 1 during analysis and -1 at the end on every outcome. An error
 * message shows only when no offer was created.
 */
package app.offers

import app.menu.NavController
import app.network.ErrorMapper
import com.fenlelix.onecareer.feature.offers.OfferRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

private suspend fun CoroutineScope.offerUploadJob(
    repository: OfferRepository,
    navController: NavController,
    stepIndex: MutableState<Int>,
    document: MutableState<UploadedFile?>,
    mode: MutableState<String>,
    form: MutableState<OfferForm>,
    inputMode: MutableState<String>,
    error: MutableState<String?>,
) {
    var createdId: String? = null
    try {
        OfferLetterSupport.updateStep(stepIndex, 0)
        // Only upload mode sends the document, and a null document also leaves path null.
        val file = if (mode.value == "upload") document.value else null
        val path = file?.let {
            repository.uploadOfferLetter(it.rawBytes, it.fileName, form.value.company)
        }
        // Outside form mode, only company, role and currency are saved.
        val saveForm = if (mode.value == "form") form.value
            else OfferForm(company = form.value.company, role = form.value.role, currency = form.value.currency)
        val id = repository.saveJobOffer(saveForm, inputMode.value, path)
        createdId = id
        // Analysis runs only if it is enabled and there is either an uploaded letter or form data.
        if (repository.isAutoAnalyseEnabled() && (path != null || mode.value == "form")) {
            OfferLetterSupport.updateStep(stepIndex, 1)
            // The step animation runs as a sibling coroutine and is cancelled whether analysis
            // finishes or throws.
            val jobId = launch { OfferLetterSupport.playSteps(stepIndex) }
            try {
                repository.runOfferAnalysis(id, null)
            } finally {
                jobId.cancel()
            }
        }
        navController.popBackStack()
        navController.navigate(OfferRoute(id))
    } catch (e: Throwable) {
        val detail = ErrorMapper.map(e).message
        val existingId = createdId
        // A failure after the save, such as in analysis, still opens the saved offer instead of
        // showing the error.
        if (existingId != null) {
            navController.popBackStack()
            navController.navigate(OfferRoute(existingId))
        } else {
            error.value = detail
        }
    } finally {
        OfferLetterSupport.updateStep(stepIndex, -1)
    }
}
