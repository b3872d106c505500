package app.career

import com.fenlelix.onecareer.feature.jobs.common.Chip

/** A matched job opening with its score, chips and display line. */
data class JobMatch(
    val openingId: String,
    val tier: String,
    val score: Int,
    val chips: List<Chip>,
    val title: String,
    val meta: String,
)
