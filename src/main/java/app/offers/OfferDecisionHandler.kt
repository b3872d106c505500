package app.offers

import androidx.compose.runtime.mutableStateOf
import app.ai.chat.NotFoundException
import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.jobs.common.JobsViewModel
import com.fenlelix.onecareer.feature.offers.OfferDto

/** Offer decision screen: loads the offer with its sections and records an accept/decline decision. */
class OfferDecisionHandler(c: AppContainer, val id: String) : JobsViewModel() {
    val repository = OfferRepository(c)
    var pending = false
        private set
    val decisionState = mutableStateOf<Any?>(null)

    /** Looks the offer up by id in the offer list (throws [NotFoundException] when absent), then loads its
     *  readiness, findings, analysis status, the events of this offer and its parent, and your name.
     *  Findings, analysis status and events are best-effort: a failed call yields empty/null instead of
     *  failing the whole page. */
    override suspend fun loadData(): OfferPage {
        val offers = repository.loadJobOffers()
        // The full list is fetched once because the page needs both the matched offer and the
        // whole list.
        val offer = offers.firstOrNull { it.id == id } ?: throw NotFoundException()
        // Readiness and the full name are not wrapped in runCatching, so a failure in either fails
        // the whole load.
        val readiness = repository.loadOfferReadiness(id)
        val findings = runCatching { repository.loadOfferFindings(id) }.getOrElse { emptyList() }
        val analysisStatus = runCatching { repository.loadAnalysisStatus(id) }.getOrNull()
        val parentId = offer.parentId
        val event = runCatching {
            // One id when the offer has no parent; otherwise this offer's id followed by its
            // parent's.
            repository.loadOfferEvents(buildList { add(id); if (parentId != null) add(parentId) })
        }.getOrElse { emptyList() }
        val userName = repository.loadFullName()
        return OfferPage(offer, offers, readiness, findings, analysisStatus, event, userName)
    }

    fun recordDecision(o: OfferDto, action: String, reason: String) {
        // Any action other than exactly "accept" gets the declined title.
        val title = if (action == "accept") "🎉 Decision recorded: you accept. Nothing was sent to anyone."
                    else "Decision recorded: declined."
        launchAction(action, title) { repository.postOfferDecision(o, action, reason) }
    }
}
