package app.career

/** The Jobs overview: next step, pipeline, matches and counts. */
data class JobsOverview(
    val next: NextState,
    val pipeline: List<ActionType>,
    val matches: List<JobMatch>,
    val upcoming: Int,
    val active: Int,
    val validOffers: Int,
    val expiring: Int,
    val expired: Int,
)
