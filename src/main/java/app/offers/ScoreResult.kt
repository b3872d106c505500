package app.offers

/**
 * One factor's score of an offer, 0..1, as OfferScorer builds it: the low-high [Interval] (a known
 * factor has low == high; an unknown one spans the range, with a note on why).
 */
typealias FactorScore = Interval

/** The names the desk's ranking reads (RankOffersViewModel's factor leaders). */
val Interval.available: Boolean get() = known
val Interval.value: Double get() = low

/**
 * An offer's ranking (written from OfferScorer.evaluateOffer's result): the score range and its
 * middle in hundredths of a percent point, the share of the weight that is known, and why it
 * isn't actionable ([hardRejects]).
 */
data class ScoreResult(
    val offerId: String,
    val company: String,
    val actionable: Boolean,
    val deadlineUnknown: Boolean,
    val hardRejects: List<String>,
    val factors: Map<ScoreFactor, FactorScore>,
    val lowScoreHundredths: Double,
    val highScoreHundredths: Double,
    val displayScoreHundredths: Double,
    val confidenceHundredths: Double,
    val paySourceNote: String?,
) {
    /** The names RankOffersViewModel and the desk's comparators read. */
    val scoreId: String get() = offerId
    val eligible: Boolean get() = actionable
    val provisional: Boolean get() = deadlineUnknown
    val exclusions: List<String> get() = hardRejects
    val criteria: Map<ScoreFactor, FactorScore> get() = factors
    val rangeLow: Double get() = lowScoreHundredths
    val rangeHigh: Double get() = highScoreHundredths
    val low: Double get() = lowScoreHundredths
}

/**
 * The desk's ranking (written from RankOffersViewModel's result): the actionable offers best
 * first, those to review (no known deadline), those excluded, whether the order is robust and
 * what that means, each factor's leader and the offers no other one beats on every factor.
 */
data class RankResult(
    val scores: List<ScoreResult>,
    val review: List<ScoreResult>,
    val excluded: List<ScoreResult>,
    val robust: Boolean,
    val distinction: String,
    val factorLeaders: Map<ScoreFactor, String>,
    val pareto: List<String>,
)
