/*
 * Builds a ranked comparison of the user's offers for the screen state. fetchData clears the table
 * cache, loads the offers plus preferences and exchange rates for the current currency, and turns
 * each offer into a RankOffer that RankingEngine scores. Scored offers are split into feasible,
 * conditional and inadmissible groups. Only the feasible group is checked for ordering stability,
 * Pareto non-dominance and per-criterion leaders before everything is packed into a RankingState.
 */
package app.offers

import app.di.AppContainer
import com.fenlelix.onecareer.feature.jobs.common.ActionViewModel
import java.time.LocalDate
import kotlin.math.sign

class OfferIntelligenceAgent(
    c: AppContainer,
) : ActionViewModel<RankingState>() {

    val service = OfferRepository(c)
    /**
     * Passed to the rate loading in fetchData, so changing it before a fetch changes the rates
     * used.
     */
    var currency = "INR"
    val updates = service.tableClient.updates

    override suspend fun fetchData(): RankingState {
        // Cleared first so the listing below is not served from earlier cached results.
        service.tableClient.clearCache()
        val offers = service.listMyOffers()
        val loaded = service.loadPreferencesAndRates(currency)
        val prefs = loaded.first
        val rates = loaded.second

        val today = LocalDate.now()
        val ranked = offers.map { o ->
            val x = o.offer
            // Missing pay period and basis default to "year" and "gross". Only the first 10
            // characters of the joining date are parsed, so "2024-07-01T09:00" becomes 2024-07-01,
            // and an unparseable date becomes null. A score of 85 gives a growth signal of 0.85.
            RankOffer(
                id = x.id, company = x.company, role = x.role,
                currency = x.currency,
                payPeriod = x.payPeriod ?: "year",
                payBasis = x.payBasis ?: "gross",
                fixed = x.fixed, ctcTotal = x.ctcTotal,
                variable = x.variable, joiningBonus = x.joiningBonus,
                workMode = x.workMode, location = x.location,
                noticeDays = x.noticeDays,
                probationMonths = x.probationMonths,
                joiningDate = x.joiningDate?.let { d -> runCatching { LocalDate.parse(d.take(10)) }.getOrNull() },
                benefits = x.benefits,
                eligibility = o.eligibility, openConcerns = o.openFindings, openFindingsTotal = o.strengths + o.openFindings,
                growthSignal = x.score?.let { s -> s.toDouble() / 100.0 },
            )
        }

        val normalized = RankingEngine.normalizeWeights(prefs.weights)
        val allScored = ranked.map { RankingEngine.score(it, prefs, normalized, rates, today) }
        val feasible = allScored.filter { it.eligible }.sortedWith(RankingEngine.ORDER)
        // Conditional offers are the provisional ones with no exclusions.
        val conditional = allScored.filter { it.provisional && it.exclusions.isEmpty() }
        val inadmissible = allScored.filter { !it.eligible && (!it.provisional || it.exclusions.isNotEmpty()) }

        val topIds = feasible.map { it.preparedAt }
        // The order is robust if nudging any single weight by ±10 % leaves it unchanged.
        val rankingStable = feasible.size < 2 || CommandContent.entries.all { key ->
            listOf(-0.10, 0.10).all { delta ->
                val w = LinkedHashMap(normalized)
                // A 0.30 weight becomes 0.27 or 0.33 and is floored at zero, then renormalised
                // below.
                w[key] = maxOf(0.0, (w[key] ?: 0.0) * (1 + delta))
                val nw = RankingEngine.normalizeWeights(w)
                val order = ranked.filter { it.id in topIds }
                    .map { RankingEngine.score(it, prefs, nw, rates, today) }
                    .sortedWith(RankingEngine.ORDER).map { it.preparedAt }
                order == topIds
            }
        }
        var pairwiseStable = true
        // Adjacent score ranges must not overlap: a next high of 74 against a current low of 72
        // marks the order unstable.
        for (i in 0 until feasible.size - 1) if (feasible[i + 1].high >= feasible[i].low) { pairwiseStable = false; break }
        val stable = rankingStable && pairwiseStable

        // An offer is kept unless another feasible offer is at least as good on every criterion
        // and strictly better on one.
        val paretoOptimalIds = feasible.filter { a ->
            !feasible.any { b -> b !== a && CommandContent.entries.all { k -> RankingEngine.criterion(b, k) >= RankingEngine.criterion(a, k) } && CommandContent.entries.any { k -> RankingEngine.criterion(b, k) > RankingEngine.criterion(a, k) } }
        }.map { it.preparedAt }

        val dominance = LinkedHashMap<CommandContent, String>()
        CommandContent.entries.forEach { key ->
            val eligible = feasible.filter { it.criteria.getValue(key).eligible }.sortedWith { a, b ->
                val va = a.criteria[key]!!.value; val vb = b.criteria[key]!!.value
                // Sorts descending by criterion value, with non-finite values last.
                when { !va.isFinite() && !vb.isFinite() -> 0; !va.isFinite() -> 1; !vb.isFinite() -> -1; vb != va -> (vb - va).sign.toInt(); else -> 0 }
            }
            // A leader is recorded only when it strictly beats the runner-up, so ties give no
            // entry.
            if (eligible.size >= 2 && eligible[0].criteria.getValue(key).value > eligible[1].criteria.getValue(key).value) dominance[key] = eligible[0].preparedAt
        }

        val ranking = RankResult(
            ranked = feasible, provisional = conditional, inadmissible = inadmissible,
            stable = stable,
            note = when {
                feasible.size < 2 -> "Only one actionable offer."
                stable -> "The order holds under ±10 % changes to your weights."
                else -> "The order changes under small preference changes or the score ranges overlap — the choice depends on unresolved information or your priorities."
            },
            dominance = dominance, paretoNonDominated = paretoOptimalIds,
        )
        // Currency comes from the loaded preferences, not the field.
        return RankingState(offers = offers, ranking = ranking, currency = prefs.currency, prefs = prefs)
    }
}
