/*
 * Loads the user's offers and ranks them against saved preferences. loadData refreshes the
 * repository's functions, loads the offers and the preference and rate context, converts each row
 * to a RankOffer and scores every offer. The results are split into ranked, review and excluded
 * lists. It then tests whether the order holds when the weights are perturbed, finds the
 * Pareto-undominated offers and the per-factor leaders, and returns everything as OffersData. The
 * currency is read only when the context loads, so a change takes effect on the next load.
 */
package app.offers

import app.data.remote.AppContainer
import com.fenlelix.onecareer.feature.jobs.common.JobsViewModel
import java.time.LocalDate
import kotlin.math.max
import kotlinx.coroutines.flow.StateFlow

class RankOffersViewModel(c: AppContainer) : JobsViewModel() {
    private val repository: OfferRepository = OfferRepository(c)

    /** Comparison currency. */
    var currency: String = "INR"

    /**
     * Exposes the same state that loadData refreshes first.
     */
    val ratesFlow: StateFlow<Map<String, Double>?> = repository.functions.stateFlow

    /** Refreshes, loads the offers and the ranking context, then ranks the offers. */
    override suspend fun loadData(): OffersData {
        repository.functions.refresh()
        val offers: List<OfferRow> = repository.loadMyOffers()
        val context: Pair<RankPrefs, Map<String, RateInfo>> = repository.loadOfferContext(currency)
        val prefs = context.component1()
        val rates = context.component2()

        // One date is captured so every evaluation, including the sensitivity reruns, scores
        // against the same day.
        val asOf = LocalDate.now()
        val offers2 = offers.map { row: OfferRow ->
            val o = row.offer
            // Pay period and basis default to year and gross. openFindingsTotal adds strengths to
            // open findings. growthSignal scales the score by 1/100, so 72 becomes 0.72.
            RankOffer(
                id = o.id,
                company = o.company,
                role = o.role,
                currency = o.currency,
                payPeriod = o.payPeriod ?: "year",
                payBasis = o.payBasis ?: "gross",
                fixed = o.fixed,
                ctcTotal = o.ctcTotal,
                variable = o.variable,
                joiningBonus = o.joiningBonus,
                workMode = o.workMode,
                location = o.location,
                noticeDays = o.noticeDays,
                probationMonths = o.probationMonths,
                joiningDate = o.joiningDate?.let {
                    // A joining date that cannot be parsed becomes null instead of failing the
                    // whole load.
                    runCatching { LocalDate.parse(it.take(10)) }.getOrNull()
                },
                benefits = o.benefits,
                eligibility = row.eligibility,
                openConcerns = row.openFindings,
                openFindingsTotal = row.openFindings + row.strengths,
                growthSignal = o.score?.let { it / 100.0 },
            )
        }

        val effective = OfferScorer.normalizeWeights(prefs.weights)
        val result = offers2.map { o: RankOffer
            -> OfferScorer.evaluateOffer(o, prefs, effective, rates, asOf) }
        val ranked = result.filter { s -> s.eligible }.sortedWith(OfferScorer.comparator)
        // Review holds provisional results without exclusions. Excluded holds ineligible results
        // that are either not provisional or carry exclusions.
        val review =
            result.filter { it.provisional && it.exclusions.isEmpty() }
        val excluded =
            result.filter { !it.eligible && (!it.provisional || it.exclusions.isNotEmpty()) }

        val rankedIds = ranked.map { s: ScoreResult -> s.scoreId }
        // Sensitivity: each weight moved by ±10 % must keep the order, and neighbouring score ranges must not overlap.
        val robust: Boolean = if (ranked.size >= 2) {
            // Besides the weight test, each adjacent pair must have the lower offer's rangeHigh
            // below the upper offer's rangeLow. Ranges 70–80 then 60–69 pass, while 70–80 then
            // 65–72 fail. Fewer than two ranked offers count as robust.
            ScoreFactor.entries.all { factor: ScoreFactor ->
                listOf(-0.1, 0.1).all { delta: Double ->
                    val w = effective.toMutableMap()
                    // Each factor's weight is scaled by 0.9 and then 1.1, so 0.25 becomes 0.225 or
                    // 0.275, and the set is renormalised before the ranked offers are scored
                    // again.
                    w[factor] = max(0.0, (1 + delta) * (effective[factor] ?: 0.0))
                    val eff = OfferScorer.normalizeWeights(w)
                    val order = offers2.filter { it.id in rankedIds }
                        .map { OfferScorer.evaluateOffer(it, prefs, eff, rates, asOf) }
                        .sortedWith(OfferScorer.comparator)
                        .map { s: ScoreResult -> s.scoreId }
                    // List equality needs the same ids in the same order.
                    order == rankedIds
                }
            } && (0 until ranked.size - 1).none { i -> ranked[i + 1].rangeHigh >= ranked[i].rangeLow }
        } else true
        // Pareto: ranked offers that no other ranked offer dominates.
        val pareto = ranked.filter { a: ScoreResult ->
            ranked.none { b: ScoreResult
                -> b !== a && ScoreFactor.entries.all { factor -> OfferScorer.factorWeight(b, factor) >= OfferScorer.factorWeight(a, factor)
                } && ScoreFactor.entries.any { factor -> OfferScorer.factorWeight(b, factor) > OfferScorer.factorWeight(a, factor) } }
        }.map { s: ScoreResult -> s.scoreId }

        // Per-factor leaders: the ranked offer strictly ahead of the next one on each factor.
        val factorLeaders = ScoreFactor.entries.mapNotNull { factor: ScoreFactor
            -> val top = ranked.filter { it.criteria.getValue(factor).available }.sortedWith(SortComparator(14, factor)); if (top.size >= 2 && top[0].criteria.getValue(factor).value > top[1].criteria.getValue(factor).value) factor to top[0].scoreId else null }.toMap()

        // The size check comes first because robust is also true for short lists. An empty ranking
        // gets this message too.
        val distinction = when {
            ranked.size < 2 -> "Only one actionable offer."
            robust -> "The order holds under ±10 % changes to your weights."
            else -> "The order changes under small preference changes or the score ranges overlap — the choice depends on unresolved information or your priorities."
        }
        // A factor has a leader only when at least two ranked offers have it available and the top
        // value is strictly higher, so a tie at the top leaves the factor out.
        val ranking = RankResult(ranked, review, excluded, robust, distinction, factorLeaders, pareto)
        // The returned currency comes from the preferences, not from the currency field used for
        // the context.
        return OffersData(offers, ranking, prefs.comparisonCurrency, prefs)
    }
}
