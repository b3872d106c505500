package app.offers

/** The factors an offer is ranked on; each has a weight in [RankPrefs]. */
enum class ScoreFactor {
    GUARANTEED_PAY, ROLE_ALIGNMENT, GROWTH, WORK_MODEL, LOCATION, SCHEDULE, BENEFITS, JOINING_FEASIBILITY, CONTRACT_CONCERNS,
}

/** The ranking preferences' name for [ScoreFactor]. */
typealias ActionContent = ScoreFactor
