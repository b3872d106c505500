/*
 * Loads the decision screen's data for one offer and records the user's response. fetchData finds
 * the offer by id in the full offer list. The offer itself, readiness and the user name are
 * required, while findings, the analysis run and events fall back to empty or null on failure.
 */
package app.offers

import androidx.compose.runtime.mutableStateOf
import app.di.AppContainer
import app.errors.RestException
import com.fenlelix.onecareer.feature.jobs.common.ActionViewModel
import com.fenlelix.onecareer.feature.offers.OfferDto

class OfferDecision(container: AppContainer, private val id: String) : ActionViewModel() {
    private val repository = OfferRepository(container)
    val state = mutableStateOf<OfferPage?>(null)
    @JvmField
    var loaded = false

    override suspend fun fetchData(): OfferPage {
        val intake = repository.listOffers()
        // An id not found in the list fails the whole load.
        val dto = intake.firstOrNull { it.id == id } ?: throw RestException()
        val readiness = repository.getOfferReadiness(id)
        val findings = runCatching { repository.listOfferFindings(id) }.getOrDefault(emptyList())
        val analysisRun = runCatching { repository.getLatestAnalysisRun(id) }.getOrNull()
        val events = runCatching {
            // Events of this offer and, if it has one, of its parent offer.
            repository.listOfferEvents(
                listOf(id) + (dto.parentId?.let { listOf(it) } ?: emptyList())
            )
        }.getOrDefault(emptyList())
        val myName = repository.getCurrentUserName()
        return OfferPage(dto, intake, readiness, findings, analysisRun, events, myName)
    }

    fun recordDecision(offer: OfferDto, decision: String, reason: String) {
        // Any value other than "accept" gets the declined label.
        val label = if (decision == "accept")
            "🎉 Decision recorded: you accept. Nothing was sent to anyone."
        else "Decision recorded: declined."
        runAction(decision, label) { repository.respondToOffer(offer.id, decision, reason) }
    }
}
