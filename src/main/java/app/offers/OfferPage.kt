package app.offers

import com.fenlelix.onecareer.feature.offers.OfferDto

/** Everything the offer page shows, loaded together. */
internal data class OfferPage(
    val offer: OfferDto,
    val all: List<OfferDto>,
    val readiness: ReadinessDto?,
    val findings: List<CompetencyGapDto>,
    val run: Pair<MatchRunDto, List<JobMatchDto>>?,
    val events: List<NegotiationEventDto>,
    val myName: String,
) {
    /** The offer's chain, top-most ancestor first then down the chain. */
    fun ancestry(): List<OfferDto> {
        val byId = all.associateBy { it.id }
        var root = offer
        // The climb stops at a parent id missing from all, so the root is the oldest ancestor that
        // was loaded.
        while (root.parentId != null && byId[root.parentId] != null) root = byId[root.parentId]!!
        val chain = mutableListOf<OfferDto>()
        var cur: OfferDto? = root
        while (cur != null) {
            chain += cur
            // Only the first child found is followed, so when an offer has several revisions the
            // chain takes one branch.
            cur = all.firstOrNull { it.parentId == cur!!.id }
        }
        return chain
    }

    /** The readiness eligibility, or "valid" when there is none. */
    val readinessStatus: String get() = readiness?.eligibility ?: "valid"

    /** Open offers other than this one that have no revision and are not
     *  in this offer's chain. */
    fun pendingLeaves(): List<OfferDto> = all.filter { o ->
        o.id != offer.id && o.status in listOf("received", "negotiating", "revised") &&
            all.none { it.parentId == o.id } &&
            ancestry().none { it.id == o.id }
    }
}
