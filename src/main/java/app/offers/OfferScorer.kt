/*
 * Turns one offer and the user's preferences into a weighted score range. evaluateOffer builds a
 * FactorScore for each ScoreFactor, and an input it cannot assess becomes the full 0..1 range,
 * which widens the result instead of guessing a value. It then sums the low and high ends by
 * weight and reports the weight held by known factors as confidence. Hard preference failures and
 * a non-open eligibility become rejection reasons, and any reason makes the result not actionable.
 * With weights from normalizeWeights, which sum to 1, every sum stays within 0..1.
 */
package app.offers

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

/**
 * Deterministic, preference-aware scorer. Pure function of the offer, the user's preferences,
 * the weights, the reference date and the exchange-rate table.
 */
object OfferScorer {
    /**
     * Converts one pay period to a year. Day and hour assume 260 working days and 2080 hours. A
     * period missing from this map is treated as yearly.
     */
    val periodsPerYear = mapOf("year" to 1.0, "month" to 12.0, "week" to 52.0, "day" to 260.0, "hour" to 2080.0)

    fun evaluateOffer(
        offer: RankOffer,
        prefs: RankPrefs,
        weights: Map<ScoreFactor, Double>,
        rates: Map<String, RateInfo>,
        today: LocalDate,
    ): ScoreResult {
        val hardFails = mutableListOf<String>()

        // ---- Guaranteed pay → minor units/year (integer). ------------------------------------
        val (gAnnualMinor, paySource) = when {
            offer.payBasis == "net" -> null to "Stated as net pay; not comparable with gross offers"
            // Minor units per year. For example, fixed 5000 with period "month" gives 5000 × 12 ×
            // 100 = 6,000,000.
            offer.fixed != null -> (offer.fixed * (periodsPerYear[offer.payPeriod] ?: 1.0) * 100).roundToLong() to null
            offer.ctcTotal != null -> {
                // A missing variable or joining bonus counts as 0, so the guaranteed part may be
                // overstated when those are unlisted.
                val g = offer.ctcTotal - (offer.variable ?: 0.0) - (offer.joiningBonus ?: 0.0)
                (g * (periodsPerYear[offer.payPeriod] ?: 1.0) * 100).roundToLong() to "Derived from CTC minus variable and one-time pay"
            }
            else -> null to "Guaranteed pay unknown"
        }
        // The pay score and the pay converted into the comparison currency.
        val (payScore, comparablePay) = if (gAnnualMinor == null) {
            FactorScore(low = 0.0, high = 1.0, known = false, note = paySource ?: "unknown") to null
        } else {
            // Both rates are taken against one common base. A rate of 2.0 for the offer currency
            // and 1.0 for the comparison currency turns 6,000,000 into 3,000,000. A missing or
            // non-positive rate leaves the pay unconvertible.
            val converted: Long? = if (offer.currency == prefs.comparisonCurrency) gAnnualMinor else {
                val fromR = rates[offer.currency]; val toR = rates[prefs.comparisonCurrency]
                if (fromR == null || toR == null || fromR.rate <= 0.0 || toR.rate <= 0.0) null
                else (gAnnualMinor / fromR.rate * toR.rate).roundToLong()
            }
            if (converted == null) {
                FactorScore(0.0, 1.0, known = false, note = "No exchange rate for ${offer.currency} → ${prefs.comparisonCurrency}") to null
            } else {
                val anchor = prefs.payAnchor
                if (anchor != null && !(anchor <= 0.0)) {
                    val anchorMinor = (anchor * 100).roundToLong().toDouble()
                    // The score is 0 at half the anchor and reaches 1 at 1.5 times the anchor.
                    // With an anchor of 50,000 (5,000,000 minor units), pay of 5,000,000 scores
                    // 0.5 and pay of 7,500,000 or more scores 1.
                    val s = clamp01((converted - anchorMinor * 0.5) / anchorMinor)
                    FactorScore(s, s) to converted
                } else {
                    FactorScore(0.0, 1.0, known = false, note = "Set your pay anchor (current or expected pay) to score pay") to converted
                }
            }
        }

        // ---- Role fit and growth. -------------------------------------------------------------
        val alignment = scoreOf("Role fit not assessed", offer.roleAlignment)
        val growth = scoreOf("Growth not assessed", offer.growthSignal)

        // ---- Work model preference. -----------------------------------------------------------
        val work = when (val wm = offer.workMode) {
            null -> FactorScore(0.0, 1.0, known = false, note = "Work mode unknown")
            else -> {
                // The position in the ordered preference list sets the fit. First is 1.0, second
                // 0.6, third 0.3, and later or absent is 0.
                val fitness = when (prefs.preferredWorkMode.indexOf(wm)) { 0 -> 1.0; 1 -> 0.6; 2 -> 0.3; -1 -> 0.0; else -> 0.0 }
                // An empty preference list counts as known and neutral, so it adds to confidence.
                if (prefs.preferredWorkMode.isEmpty()) FactorScore(0.5, 0.5, known = true, note = "No preference set")
                else FactorScore(fitness, fitness)
            }
        }

        // ---- Location. ------------------------------------------------------------------------
        val prefLocs = prefs.preferredLocations.map { it.lowercase().trim() }.filter { it.isNotEmpty() }
        val loc = offer.location
        // The branch order matters. With no preferences the score is neutral even when a location
        // is given, and "remote" counts only when the offer has no location.
        val location = when {
            prefLocs.isEmpty() -> FactorScore(0.5, 0.5, known = true, note = "No preference set")
            loc != null -> {
                val l = loc.lowercase()
                // Matching runs both ways on substrings. The preference "berlin" matches "Berlin,
                // Germany", and the preference "berlin, germany" matches "Berlin".
                val ok = prefLocs.any { l.contains(it) || it.contains(l) }
                val s = if (ok) 1.0 else 0.0; FactorScore(s, s)
            }
            offer.workMode == "remote" -> FactorScore(1.0, 1.0, known = true, note = "Remote")
            else -> FactorScore(0.0, 1.0, known = false, note = "Location unknown")
        }

        // ---- Notice / probation. --------------------------------------------------------------
        val notice = offer.noticeDays
        val prob = offer.probationMonths
        val schedule = if (notice == null && prob == null) FactorScore(0.0, 1.0, known = false, note = "Notice/probation unknown")
        else {
            // Notice falls from 1 at 0 days to 0 at 120 days or more. Probation falls from 1 at 0
            // months to 0 at 12 months. A missing side counts as 0.5. With 60 days and 6 months:
            // 0.5 × 0.7 + 0.5 × 0.3 = 0.5.
            val n = notice?.let { clamp01(1 - it / 120.0) } ?: 0.5
            val p = prob?.let { clamp01(1 - it / 12.0) } ?: 0.5
            val s = roundHundredths(n * 0.7 + p * 0.3); FactorScore(s, s)
        }

        // ---- Benefits — a transparent count-based heuristic, NOT semantic. ---------------------
        val benefits = if (offer.benefits.isEmpty()) FactorScore(0.0, 1.0, known = false, note = "Benefits not listed")
        else { val s = clamp01(offer.benefits.size / 6.0); FactorScore(s, s, known = true, note = "Count of listed benefits (6+ → 1)") }

        // ---- Joining-date feasibility. --------------------------------------------------------
        val joining = offer.joiningDate
        val joinScore = when {
            joining == null -> FactorScore(0.0, 1.0, known = false, note = "Joining date unknown")
            prefs.currentNoticeDays == null -> FactorScore(0.5, 1.0, known = false, note = "Your current notice period is not set")
            else -> {
                val notice2 = prefs.currentNoticeDays
                // The gap is negative when the joining date is already past, and the clamp then
                // scores 0.
                val days = ChronoUnit.DAYS.between(today, joining)
                if (days >= notice2) FactorScore(1.0, 1.0)
                else { val s = clamp01(days.toDouble() / maxOf(1, notice2)); FactorScore(s, s, known = true, note = "Joining in $days days but your notice is $notice2 days") }
            }
        }

        // ---- Contract concerns (penalty). Unanalysed → unknown. --------------------------------
        val concerns = when {
            // When there are zero findings and zero concerns the factor stays unknown. That holds
            // even for an offer that was analysed and came back clean.
            offer.openFindingsTotal == 0 && offer.openConcerns == 0 ->
                FactorScore(0.0, 1.0, known = false, note = "Not analysed yet")
            else -> { val s = clamp01(1 - offer.openConcerns / 5.0); FactorScore(s, s) }
        }

        // Every ScoreFactor entry needs a key here, because getValue below throws on a missing
        // one.
        val factors = mapOf(
            ScoreFactor.GUARANTEED_PAY to payScore,
            ScoreFactor.ROLE_ALIGNMENT to alignment,
            ScoreFactor.GROWTH to growth,
            ScoreFactor.WORK_MODEL to work,
            ScoreFactor.LOCATION to location,
            ScoreFactor.SCHEDULE to schedule,
            ScoreFactor.BENEFITS to benefits,
            ScoreFactor.JOINING_FEASIBILITY to joinScore,
            ScoreFactor.CONTRACT_CONCERNS to concerns,
        )

        // A factor missing from weights adds nothing. knownWeight is the share of weight whose
        // factor was actually assessed.
        var low = 0.0; var high = 0.0; var knownWeight = 0.0
        ScoreFactor.entries.forEach {
            val c = factors.getValue(it); val w = weights[it] ?: 0.0
            low += c.low * w; high += c.high * w
            if (c.known) knownWeight += w
        }

        // ---- Hard rejections. -----------------------------------------------------------------
        if (prefs.hardWorkMode.isNotEmpty() && offer.workMode != null && offer.workMode !in prefs.hardWorkMode)
            hardFails.add("Work mode ${offer.workMode} is outside your must-have (${prefs.hardWorkMode.joinToString("/")})")
        prefs.maxNoticeDays?.let { mx -> if (notice != null && notice > mx) hardFails.add("Notice $notice days exceeds your maximum $mx") }
        // The minimum is compared in minor units of the comparison currency. Pay that is unknown
        // or unconvertible never triggers this rejection.
        prefs.minGuaranteedPay?.let { mn -> if (comparablePay != null && comparablePay < (mn * 100).roundToLong()) hardFails.add("Guaranteed pay is below your minimum") }
        // Remote offers skip this check. Unlike the soft location score, only the offer location
        // containing an allowed entry counts as a match.
        if (prefs.hardLocations.isNotEmpty() && loc != null && offer.workMode != "remote") {
            val l = loc.lowercase()
            if (prefs.hardLocations.none { l.contains(it.lowercase()) }) hardFails.add("Location $loc is outside your allowed locations")
        }

        // Actionability follows the offer's eligibility. Why an inactive offer is not actionable is put
        // before any preference rejections.
        val open = offer.eligibility in OfferStatus.OPEN
        val deadlineUnknown = offer.eligibility == "deadline_unknown"
        val rejects = hardFails.toMutableList()
        // Inserting at index 0 puts the eligibility reason ahead of the preference failures.
        if (!open && !deadlineUnknown) {
            rejects.add(0, when (offer.eligibility) {
                "expired" -> "Reply date passed (expired) — ask for an extension or a renewed offer"
                "withdrawn" -> "Withdrawn by the employer"
                "declined" -> "You declined it"
                "accepted" -> "Already accepted"
                "signed" -> "Already signed"
                "archived" -> "Archived"
                "superseded" -> "Superseded by a newer version"
                else -> "Not actionable (${offer.eligibility})"
            })
        }
        // An offer needs an open eligibility and no reasons at all to be actionable.
        val actionable = open && rejects.isEmpty()

        // Scores are on 0..100. For example, low 0.4 and high 0.8 give a display of 60.0. The
        // derived-pay note is shown only when pay was converted; otherwise the pay factor's own
        // note is used.
        return ScoreResult(
            offerId = offer.id, company = offer.company, actionable = actionable, deadlineUnknown = deadlineUnknown, hardRejects = rejects,
            factors = factors,
            lowScoreHundredths = roundHundredths(low * 100),
            highScoreHundredths = roundHundredths(high * 100),
            displayScoreHundredths = roundHundredths((low + high) / 2 * 100),
            confidenceHundredths = roundHundredths(knownWeight * 100),
            paySourceNote = if (comparablePay != null && paySource != null) paySource else payScore.note,
        )
    }

    fun clamp01(d: Double) = max(0.0, min(1.0, d))

    /**
     * A null raw value becomes the unknown range. A known value is clamped, so 1.3 scores 1.
     */
    fun scoreOf(unknownNote: String, raw: Double?): FactorScore =
        if (raw == null) FactorScore(0.0, 1.0, known = false, note = unknownNote) else FactorScore(clamp01(raw), clamp01(raw))

    /** Clamps weights to non-negative values and scales them to sum to 1; equal weights if none is positive. */
    fun normalizeWeights(w: Map<ScoreFactor, Double>): Map<ScoreFactor, Double> {
        // Negative and missing weights become 0. For example, {pay: 3, location: 1} normalizes to
        // 0.75 and 0.25.
        val clean = ScoreFactor.entries.associateWith { maxOf(0.0, w[it] ?: 0.0) }
        val sum = clean.values.sum()
        // Each factor gets 1/n, where n is the number of ScoreFactor entries.
        if (sum <= 0.0) return ScoreFactor.entries.associateWith { 1.0 / ScoreFactor.entries.size }
        return clean.mapValues { it.value / sum }
    }

    /**
     * A known factor contributes its low end, which equals its high end for every known score
     * built here. An unknown factor contributes the midpoint 0.5.
     */
    fun factorWeight(e: ScoreResult, f: ScoreFactor): Double = e.factors.getValue(f).let { c -> if (c.known) c.low else 0.5 }

    /**
     * Rounds half up to two decimals, so 61.234 becomes 61.23 and 0.455 becomes 0.46.
     */
    fun roundHundredths(d: Double): Double = (d * 100).roundToLong() / 100.0

    /**
     * Orders rate entries by ascending rate.
     */
    val ratesCache: Comparator<RateInfo> = compareBy { it.rate }

    /**
     * The ranking order (RankOffersViewModel): the middle score first, then the higher low end
     * (as app.ui.SortComparator's kind 15 breaks ties), then the company.
     */
    val comparator: Comparator<ScoreResult> =
        compareByDescending<ScoreResult> { it.displayScoreHundredths }.thenByDescending { it.low }.thenBy { it.company }
}
