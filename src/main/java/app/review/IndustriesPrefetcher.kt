package app.review

import app.ui.semantics.StateCollector

/** Loads the industry list for the grade board and collects it into [owner]. */
class IndustriesPrefetcher(
    val owner: GradesViewModel,
) {
    suspend fun prefetch() {
        val repository = owner.repository
        // Fetches through the client cache under a fixed key. 21,600,000 ms is 6 × 3,600,000 ms.
        ca.x_2(
            repository.client.cache().fetch(
                IndustriesLoader(repository, null),
                "explore:grades:industries",
                // six hours
                21_600_000L,
            ),
            WebRtcSession(3, null, 0),
        ).collect(StateCollector(3, owner))
    }
}
