package coach

/**
 * Scores a practice negotiation from the user's replies ([turns]) with [CoachPrompts]' patterns,
 * each score the share of replies, 0 to 100:
 * - anchoring: replies that name a number or a range/target;
 * - justification: replies that give a reason or a measured result;
 * - concessions: replies that trade (an exchange or a perk) less those that give in (accept,
 *   "whatever you offer", or a bare "ok" without a counter number);
 * - tone: each reply counts 100, an apologetic one 60, a threatening one 0.
 * Overall is their mean; a tip is added for each score under 50.
 * Written for the debrief: the first commit's own scorer is kind 20 of the R8 lambda group
 * alumni/ActionRunner.kt (left out: it needs ~200 classes of other parts, and its pattern names
 * differ from CoachPrompts'); point endAndDebrief at it and drop this file when that file joins.
 */
fun scoreNegotiation(turns: List<String>): Debrief {
    val n = turns.size
    if (n == 0) return Debrief(0, 0, 0, 0, 0, emptyList(), 0)
    val lower = turns.map { it.lowercase() }
    fun share(count: Int) = CoachPrompts.roundPercent(100.0 * count / n)
    val anchoring = share(lower.count { CoachPrompts.numberPattern.containsMatchIn(it) || CoachPrompts.rangePattern.containsMatchIn(it) })
    val justification = share(lower.count { CoachPrompts.justificationPattern.containsMatchIn(it) || CoachPrompts.impactPattern.containsMatchIn(it) })
    val trades = lower.count { CoachPrompts.exchangePattern.containsMatchIn(it) || CoachPrompts.perkPattern.containsMatchIn(it) }
    val givesIn = lower.count {
        CoachPrompts.concessionPattern.containsMatchIn(it) || CoachPrompts.acceptPattern.containsMatchIn(it) ||
            (CoachPrompts.agreementPattern.containsMatchIn(it) && !CoachPrompts.numberPattern.containsMatchIn(it))
    }
    val concessions = share(trades - givesIn)
    val tone = CoachPrompts.roundPercent(lower.sumOf {
        when {
            CoachPrompts.threatPattern.containsMatchIn(it) -> 0.0
            CoachPrompts.apologyPattern.containsMatchIn(it) && !CoachPrompts.gratitudePattern.containsMatchIn(it) -> 60.0
            else -> 100.0
        }
    } / n)
    val overall = CoachPrompts.roundPercent((anchoring + justification + concessions + tone) / 4.0)
    val tips = listOfNotNull(
        "Name a number or a range before the recruiter does.".takeIf { anchoring < 50 },
        "Back each ask with your results, skills or the market.".takeIf { justification < 50 },
        "Trade instead of giving in: ask for something in return.".takeIf { concessions < 50 },
        "Stay warm and firm; drop apologies and ultimatums.".takeIf { tone < 50 },
    )
    return Debrief(anchoring, justification, concessions, tone, overall, tips, n)
}
